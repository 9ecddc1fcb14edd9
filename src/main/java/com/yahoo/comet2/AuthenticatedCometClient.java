package com.yahoo.comet2;

import android.content.Context;
import android.text.TextUtils;

import com.yahoo.sdk.comet.bayeux.client.CometClient.ClientIdStore;

/**
 * Comet client that authenticates with a YT cookie.
 */
public final class AuthenticatedCometClient extends CometClient {

    private final int authLevel;

    private AuthenticatedCometClient(
            String ytCookie, int authenticationLevel, ClientIdStore clientIdStore, Context context
    ) {
        // The base constructor runs first, so connection and transport exist before the cookie and
        // header are set below.
        // The system property com.yahoo.comet.url points the client at another endpoint, such as
        // the loopback stand-in of the Comet server.
        super(System.getProperty("com.yahoo.comet.url", "https://push.example/comet"), context, clientIdStore);
        if (TextUtils.isEmpty(ytCookie)) {
            throw new IllegalArgumentException("YTCookie is null or empty");
        }
        // Zero counts as unset; any other value, including ones outside AuthenticationLevel, is
        // accepted as is.
        if (authenticationLevel == 0) {
            throw new IllegalArgumentException("authenticationLevel is null");
        }
        if (TextUtils.isEmpty(ytCookie)) {
            throw new IllegalArgumentException("YTCookie is null or empty");
        }

        // The cookie and Origin header sit on the shared transport, so every request from this
        // client carries them.
        connection.transport.cookie = ytCookie;

        connection.transport.extraHeaders.put("Origin", "https://push.example");

        authLevel = authenticationLevel;
    }

    /**
     * Constructor for the Authenticated Comet client that defaults to Authentication level one.
     *
     * @param ytCookie       to use for authentication
     * @param clientIdStore  to use
     * @param appContext     to use
     */
    public AuthenticatedCometClient(
            String ytCookie, ClientIdStore clientIdStore, Context appContext
    ) {
        // LEVEL_ONE is 1, which passes the non-zero check.
        this(ytCookie, AuthenticationLevel.LEVEL_ONE, clientIdStore, appContext);
    }

    /**
     * Authentication Levels for the Authenticated Comet client.
     */
    public static final class AuthenticationLevel {
        /**
         * Auth Level One for the Authenticated Comet client.
         */
        public static final int LEVEL_ONE = 1;

        /**
         * Auth Level Two for the Authenticated Comet client.
         */
        public static final int LEVEL_TWO = LEVEL_ONE + 1;

        /**
         * LEVEL_TWO works out to 2, so VALUES holds {1, 2}.
         */
        private static final int[] VALUES = {LEVEL_ONE, LEVEL_TWO};

        // not meant to be instantiated.
        protected AuthenticationLevel() {
        }
    }
}
