/*
 * Delivers a cookie state change once the provider's first run has produced a B cookie. Each run
 * first checks whether the deferred queue can be released and first-run cleared. It then rebuilds
 * an AppInfo from the provider state and hands it to one callback or to every registered observer.
 */
package com.yahoo.bcookie.provider;

import android.util.Log;

import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.CookieProvider;

final class NotifyStateCallbacksRunnable implements Runnable
{
	final CookieProviderImpl owner;
	final CookieProvider.StateCallback callback;
	final CookieProviderImpl other;

	NotifyStateCallbacksRunnable(CookieProviderImpl owner, CookieProvider.StateCallback callback, CookieProviderImpl other)
	{
		this.owner = owner;
		this.callback = callback;
		this.other = other;
	}

	@Override
	public final void run()
	{
		Log.d("BCookieProvider", "Cookie did change notification received");

		// The queue is resumed once the state holds a B cookie. While it stays paused, the
		// early return below skips every notification.
		if (owner.state.bCookie != null && owner.firstRun)
		{

			owner.deferredQueue.release();
			// Cleared after the release so the check below sees firstRun false and this same run
			// goes on to notify.
			CookieProviderImpl.clearFirstRun(owner);
			Log.d("BCookieProvider", "Cookies available queue resumed");
		}

		if (owner.firstRun)
		{
			Log.d("BCookieProvider", "Cookies available queue is still paused");
			return;
		}

		// Rebuilt on every notification, so all observers in one broadcast receive the same info
		// object.
		AppInfo info = owner.rebuildState(owner.state);
		// A null callback means broadcast to every external observer. A non-null callback is
		// notified alone and the observers are skipped.
		if (callback == null)
		{
			for (CookieProvider.StateCallback item : owner.stateCallbacks)
			{
				Log.d("BCookieProvider", "Going through the external observers to send out notifications");
				item.onState(info);
			}

			return;
		}

		callback.onState(info);
	}
}
