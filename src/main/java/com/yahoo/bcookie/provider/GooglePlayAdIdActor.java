package com.yahoo.bcookie.provider;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.cookie.model.AdvertiserInfo;
import com.yahoo.cookie.model.CookieCallbacks;
import com.yahoo.cookie.util.CookieUtils;

/**
 * GooglePlayAdIdActor loads advertiserId and limitAdTracking from GooglePlay and
 * forwards them to the given callback.
 */
public final class GooglePlayAdIdActor extends ThreadBoundExecutor {
    /* Application context, used to call to google api. */
    private Context                   appContext;

    /**
     * Constructs GooglePlayAdIdActor.
     *
     * @param requester Parent actor.
     * @param appCxt Context whose application context is kept.
     *
     */
    public GooglePlayAdIdActor(final BaseExecutor requester, final Context appCxt) {
        // The application context is kept rather than the given one, so a passed Activity is not
        // held for the life of this actor.
        super("GooglePlayWrapper actor", requester);
        appContext= appCxt.getApplicationContext();
    }

    /**
     * Handles requests for advertiserId and limitAdTracking.
     *
     * @param callback Called with the loaded advertiserId and
     * limit_ad_tracking. Gets an advertiserId of empty string if
     * they can not be retrieved.
     */
    final protected void requestAdvertiserInfo(final CookieCallbacks.BooleanCallback callback) {
        // The load runs on this actor's thread, not the caller's. With a null callback nothing is
        // loaded.
        submit(new Runnable() {
            public final void run() {
                if (callback != null) {
                    AdvertiserInfo ad_info = loadAdvertiserInfo();
                    callback.onBoolean(ad_info.advertiserId, ad_info.limitAdTracking);
                }
            }
        });
    }

    /**
     * Loads advertiser Id and Boolean (limit_ad_tracking) from Google Play.
     *
     * If function doesn't get advertiser Id, `advertiserId`
     * field would be empty string (""). `limitAdTracking` stays NULL
     * unless it is retrieved.
     */
    private AdvertiserInfo loadAdvertiserInfo() {
        // Defaults returned on every failure path: an empty id and a null limit flag.
        String advertiserId = "";
        Boolean limitAdTracking = null;
        AdvertiserInfo adInfo = new AdvertiserInfo(advertiserId);

        try {
            int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext);
            // Any status other than SUCCESS returns the defaults without touching the advertising
            // id client.
            if (statusCode != ConnectionResult.SUCCESS) {
                return adInfo;
            }

            AdvertisingIdClient.Info info = null;
            try {
                Log.d("BCookieProvider", "Try to refresh google play advertiser id");
                // This call blocks, which is why it only runs inside the submitted task.
                info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
            } catch (Exception e) {
                Log.e("BCookieProvider", "GP refresh encountered exception : " + e.toString());
            }

            if (info != null) {
                try {
                    advertiserId = info.getId();
                    Log.d("BCookieProvider", "Advertiser id retrieved");
                } catch (Throwable e) {
                    Log.e("BCookieProvider", "Advertiser id retrieval encountered exception : " + e.toString());
                    // Resets the id so a failed read never leaves a partial value behind.
                    advertiserId = "";
                }
                try {
                    // Read separately from the id, so a failure here still keeps a retrieved id.
                    limitAdTracking = Boolean.valueOf(info.isLimitAdTrackingEnabled());
                    Log.d("BCookieProvider", "Limit ad tracking retrieved : " + limitAdTracking);
                } catch (Throwable e) {
                    Log.e("BCookieProvider", "Limit ad tracking retrieval encountered exception : " + e.toString());
                }
            }
        } catch (Throwable e) {
            // failures leave the advertiser id empty
        }
        // A null id from Google Play is turned into "", so callers only ever see an empty string,
        // never null.
        adInfo.advertiserId = CookieUtils.isEmpty(advertiserId) ? "" : advertiserId;
        adInfo.limitAdTracking = limitAdTracking;
        return adInfo;
    }
}
