/*
 * Lists content providers, each with the identifier that toString returns and a flag for whether
 * it requires authentication.
 */
package com.yahoo.mobile.client.share.content;

public final class ContentProviders {
    public enum Provider {
        Flickr("flickr", false),
        GDrive("gdrive", true),
        Facebook("facebook", false),
        Dropbox("dropbox", true),
        YMail("ymail", false),
        Tumblr("www@tumblr", false),
        Tripod("tripod", false),
        Amazon("amazon", false),
        Tenor("www@tenor", false);

        private String name;
        private boolean requiresAuth = false;
        private Provider(String name, boolean requiresAuth) {
            this.name = name;
            this.requiresAuth = requiresAuth;
        }
        @Override
        public String toString() {
            // Compared against an item's "source": ContentItem.fromJson ignores case here, but
            // MediaItem does not.
            return this.name;
        }
    }

}
