package com.valvatec.core.dashboard;

import android.content.Context;
import android.net.Uri;

/**
 * A request for the user's privacy dashboard: LifecycleRegistry.execute sends it to the privacy
 * server, and the callback gets the address of the dashboard page or the failure.
 */
public final class PrivacyDashboard {

    private PrivacyDashboard() {
    }

    /** Told on the request's worker thread how the request went. */
    public interface Callback {
        void onSuccess(Result result);

        void onFailure();
    }

    /** What the server answered: the page to open. */
    public static final class Result {
        public final Uri uri;

        public Result(Uri uri) {
            this.uri = uri;
        }
    }

    public static final class Request {
        public final Context context;
        public final String appId;
        /**
         * May be null; execute then only sends telemetry.
         */
        public final Callback callback;

        /**
         * The trailing byte is ignored; it only separates this public signature from the builder's
         * own fields.
         */
        public Request(final Builder builder, final byte unused) {
            // The builder's fields are copied here, so later changes to the builder do not reach
            // this request.
            this.context = builder.context;
            this.appId = builder.appId;
            this.callback = builder.callback;
        }

        public static Builder builder(final Context context) {
            return new Builder(context);
        }

        public static final class Builder {
            /**
             * Set only through builder(context). It holds the application context when there is
             * one.
             */
            final Context context;
            /**
             * When left null, JSONObject.put drops the key, so the request body has no "appId".
             */
            public String appId;
            public Callback callback;

            Builder(final Context context) {
                this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
        }
    }
}
