/*
 * Works out what started an app session from the resumed activity. An explicit session-type extra
 * on the intent wins and is paired with the session-name extra. Otherwise the referrer decides: an
 * android-app referrer whose authority contains "launcher" marks a launcher session, any other
 * referrer marks a deep link, and no referrer leaves the type unknown with an empty name.
 * LifecycleTracker sends the resulting type label and name with app_act.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

final class SessionSource {
    SessionType type;
    String name;

    /**
     * Defaults returned unchanged when neither an extra nor a matching referrer is found.
     */
    SessionSource() {
        type = SessionType.UNKNOWN;
        name = "";
    }

    public static SessionSource fromActivity(Activity activity) {
        SessionSource info = new SessionSource();
        Uri uri = null;
        String src = null;
        Intent intent = activity.getIntent();

        if (intent != null) {
            src = intent.getStringExtra("com.oath.mobile.analytics.session_type");
        }

        if (src != null) {
            // An unrecognised label keeps UNKNOWN, but the name extra is still read and may be
            // null if it is absent.
            try {
                info.type = SessionType.fromLabel(src);
            } catch (IllegalArgumentException ex) {
            }
            info.name = intent.getStringExtra("com.oath.mobile.analytics.session_name");
        } else {
            // Activity.getReferrer exists from API 22; older devices read EXTRA_REFERRER, then
            // parse EXTRA_REFERRER_NAME as a fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                uri = activity.getReferrer();
            } else {
                intent = activity.getIntent();
                if (intent != null) {
                    uri = (Uri)intent.getParcelableExtra(Intent.EXTRA_REFERRER);
                    if (null == uri) {
                        String s = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
                        if (null != s) {
                            uri = Uri.parse(s);
                        }
                    }
                }
            }
            if ( uri != null ) {
                if ("android-app".equalsIgnoreCase(uri.getScheme())) {
                    String authority = uri.getAuthority();
                    if (authority != null && authority.contains("launcher")) {
                        info.type = SessionType.LAUNCHER;
                        info.name = uri.toString();
                    }
                } else {
                    info.type = SessionType.DEEP_LINK;
                    info.name = uri.toString();
                }
            }
        }

        return info;
    }

    public enum SessionType {
        UNKNOWN("unknown"),
        DEEP_LINK("deeplink"),
        LAUNCHER("launcher"),
        MULTITASK("multitask"),
        NOTIFICATION("notification"),
        WIDGET("widget");

        private final String label;

        SessionType(String l) {
            label = l;
        }

        /**
         * Matches the lowercase labels, not the constant names, and is case-sensitive: "deeplink"
         * gives DEEP_LINK, while "DEEP_LINK" throws.
         */
        static SessionType fromLabel(String s) {
            for (SessionType type : SessionType.values()) {
                if (type.toString().equals(s)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown type " + s);
        }

        @Override
        public final String toString() {
            return label;
        }
    }
}
