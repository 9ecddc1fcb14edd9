/*
 * Fills BaseIrisActivity's three Lazy fields from Dagger Providers. create stores the providers,
 * and injectMembers wraps each one in DoubleCheck.lazy before assigning it to the matching
 * package-private field. Dependencies are therefore not built during injection but on the
 * activity's first get call.
 */
package com.yahoo.mobile.client.android.im;

import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseIrisActivityMembersInjector implements MembersInjector {
	/**
	 * Set to true in the static block, so the constructor's null checks never throw and the
	 * providers are stored as given.
	 */
	private static final boolean assertionsOff;
	private final Provider<ApplicationStateManager> accountProvider;
	private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
	private final Provider<TelemetryUtils> telemetryProvider;

	static {
		assertionsOff = true;
	}

	@Override
	public final void injectMembers(Object obj) {
		BaseIrisActivity baseIrisActivity = (BaseIrisActivity) obj;
		// The cast comes first, so an argument of another type fails with ClassCastException; null
		// casts without error and reaches the explicit NullPointerException.
		if (baseIrisActivity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each wrapper defers creating the dependency until its first get, then returns that same
		// instance on later calls.
		baseIrisActivity.accountProvider = dagger.internal.DoubleCheck.lazy(this.accountProvider);
		baseIrisActivity.connectivityMonitor = dagger.internal.DoubleCheck.lazy(this.connectivityMonitorProvider);
		baseIrisActivity.telemetryProvider = dagger.internal.DoubleCheck.lazy(this.telemetryProvider);
	}

	private BaseIrisActivityMembersInjector(Provider<ApplicationStateManager> accountManager, Provider<ConnectivityMonitor> connectivityMonitor, Provider<TelemetryUtils> telemetryUtils) {
		if (!assertionsOff && accountManager == null) {
			throw new AssertionError();
		} else {
			this.accountProvider = accountManager;
			if (!assertionsOff && connectivityMonitor == null) {
				throw new AssertionError();
			} else {
				this.connectivityMonitorProvider = connectivityMonitor;
				if (!assertionsOff && telemetryUtils == null) {
					throw new AssertionError();
				} else {
					this.telemetryProvider = telemetryUtils;
				}
			}
		}
	}

	public static MembersInjector<BaseIrisActivity> create(Provider<ApplicationStateManager> provider1, Provider<ConnectivityMonitor> provider2,
	                                                       Provider<TelemetryUtils> provider3) {
		return new BaseIrisActivityMembersInjector(provider1, provider2, provider3);
	}
}
