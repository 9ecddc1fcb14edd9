/*
 * Each initialization check snapshots carrier, country, operator and connectivity into
 * transferClient, then notifies listeners; reinitialize queues that check on the executor.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.analytics.util.AppSettings;
import com.yahoo.analytics.util.Utils;

import java.util.Properties;

public final class TransferConfigurator extends TransferBase {

	public TransferConfigurator(String name, BaseExecutor parent, Properties properties, Context context) {
		super(name, parent, properties, context);
	}

	@Override
	protected final void checkInitialized() {
		super.checkInitialized();

		// Rebuilt on every check, so listeners see state read during this call.
		transferClient = new AppSettings(
				Utils.getCarrierName(context),
				Utils.getCountry(),
				Utils.getNetworkOperator(context),
				Utils.getNetworkType(context),
				Utils.getActiveNetworkType(context),
				Utils.isNetworkConnected(context),
				Utils.isWifiConnected(context));
		notifyListeners();
	}

	protected final void reinitialize() {
		// Hands the check to execute as a Runnable rather than calling it inline.
		execute(new Runnable() {
			@Override public final void run() {
				checkInitialized();
			}
		});
	}
}
