/*
 * Declares the public push API: asynchronous subscribe, unsubscribe, tag and bulk calls that
 * report through ResponseCallback, plus listener registration for incoming notifications.
 * Subscriptions are small immutable value types, and every one needs a non-empty event type. User
 * subscriptions carry a cookie, a yid and a topic, while topic subscriptions carry a topic.
 * Subscription instances serve as map keys in the dispatcher, so their equals and hashCode decide
 * which notifications a listener gets.
 */
package com.yahoo.platform.mobile.crt.service.push;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Interface class to include the push service API
 */

public interface PushService {

    /**
     * Interface to receive events when subscribing and unsubscribing/
     * subscribeXXX/unsubscribeXXX has async implementation, so that app
     * developer use ResponseCallback to know the subscription result
     */
    public interface ResponseCallback {

        /**
         * Callback method triggered on subscribing and unsubscribing
         * @param error
         */
        public void onResponse(ErrorCode error);
    }

    /**
     * Interface to receive events when a notification is received.
     */
    public interface NotificationListener {

        /**
         * Callback method triggered on notification received.
         * @param topic topic of the notification
         * @param message message
         * @param info meta information
         */
        public void onNotification(String topic, String message, JSONObject info);
    }

    /**
     * USER is the type whose members subscribeAll requires to share a single yid.
     */
    public enum SubscriptionType {
        USER, TOPIC, QUERY
    }

    /**
     * Cookie, yid and topic are checked in the constructor, so the getters never return null.
     */
    final class UserTopicSubscription extends Subscription {
        private final String cookie, yid;
        public final String topic;

        public UserTopicSubscription(String eventType, String cookie, String yid) {
            // The empty topic marks a user subscription without a topic. The dispatcher compares a
            // notification's missing topic as empty, so such notifications still match.
            this(eventType, cookie, yid, "");
        }

        public UserTopicSubscription(String eventType, String cookie, String yid, String topic) {
            super(SubscriptionType.USER, eventType);
            if (cookie == null || cookie.isEmpty())
                throw new IllegalArgumentException("Y&T cookie can not be null or empty");
            if (yid == null || yid.isEmpty())
                throw new IllegalArgumentException("YID can not be null or empty");
            // A null topic is refused but an empty one is allowed, unlike in TopicSubscription.
            if (topic == null)
                throw new IllegalArgumentException(
                                "Topic can not be null, use constructor without topic parameter for user subscription without topic");

            this.cookie = cookie;
            this.yid = yid;

            this.topic = topic;
        }

        @Override
        public final String getCookie() {
            return cookie;
        }

        @Override
        public final String getYid() {
            return yid;
        }

        @Override
        public final String getTopic() {
            return topic;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof UserTopicSubscription) {
                UserTopicSubscription sub = (UserTopicSubscription) obj;
                // The cookie takes no part in equality, so the same event type, user and topic
                // with a different cookie is the same map key.
                return eventType.equals(sub.eventType) && yid.equals(sub.yid)
                                && topic.equals(sub.topic);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the string form, which holds every field that equals compares, so equal
            // subscriptions hash alike. For example, event e, yid u and topic "" give the string
            // USEReu.
            return toString().hashCode();
        }

        @Override
        public final String toString() {
            return type.toString() + eventType + yid + topic;
        }
    }

    /**
     * Extends SubscriptionBase rather than Subscription, and keeps Object's identity equality.
     */
    final class UserCookieSubscription extends SubscriptionBase {
        private final String cookie, yid;

        public UserCookieSubscription(String eventType, String cookie, String yid) {
            super(SubscriptionType.USER, eventType);
            if (cookie == null || cookie.isEmpty())
                throw new IllegalArgumentException("Y&T cookie can not be null or empty");
            if (yid == null || yid.isEmpty())
                throw new IllegalArgumentException("YID can not be null or empty");
            this.cookie = cookie;
            this.yid = yid;
        }

        @Override
        final String getCookie() {
            return cookie;
        }

        @Override
        final String getYid() {
            return yid;
        }
    }

    /**
     * Requires a non-empty topic, and getYid stays null from the base class, which the dispatcher
     * relies on when matching.
     */
    final class TopicSubscription extends Subscription {
        private final String topic;

        public TopicSubscription(String eventType, String topic) {
            super(SubscriptionType.TOPIC, eventType);
            if (topic == null || topic.isEmpty())
                throw new IllegalArgumentException("Topic can not be null or empty");
            this.topic = topic;
        }

        @Override
        public final String getTopic() {
            return topic;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof TopicSubscription) {
                TopicSubscription sub = (TopicSubscription) obj;
                return eventType.equals(sub.eventType) && topic.equals(sub.topic);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return toString().hashCode();
        }

        @Override
        public final String toString() {
            return type.toString() + eventType + topic;
        }
    }

    /**
     * Carries only an event type and, like the cookie subscription, is a SubscriptionBase.
     */
    final class TopicEventSubscription extends SubscriptionBase {
        public TopicEventSubscription(String eventType) {
            super(SubscriptionType.TOPIC, eventType);
        }
    }

    /**
     * Base of every subscription the API methods accept; getCookie and getYid default to null for
     * types without a user.
     */
    public abstract class Subscription {
        final SubscriptionType type;
        final String eventType;

        Subscription(SubscriptionType type, String eventType) {
            if (eventType == null || eventType.isEmpty())
                throw new IllegalArgumentException("Event type can not be null or empty");
            this.type = type;
            this.eventType = eventType;
        }

        public abstract String getTopic();

        public String getCookie() {
            return null;
        }

        public String getYid() {
            return null;
        }
    }

    /**
     * Same checks and defaults as Subscription, but without a topic and with package-private
     * getters.
     */
    abstract class SubscriptionBase {
        final SubscriptionType type;
        final String eventType;

        SubscriptionBase(SubscriptionType type, String eventType) {
            if (eventType == null || eventType.isEmpty())
                throw new IllegalArgumentException("Event type can not be null or empty");
            this.type = type;
            this.eventType = eventType;
        }

        String getCookie() {
            return null;
        }

        String getYid() {
            return null;
        }
    }

    void subscribe(Subscription subscription, ResponseCallback callback);

    void unsubscribe(Subscription subscription, ResponseCallback callback);

    void stopWatchNotifications(Subscription subscription, NotificationListener listener);

    void watchNotifications(Subscription subscription, NotificationListener listener);

    void watchNotifications(List<String> topics, NotificationListener listener);

    /**
     * Sets attributes for this app developer and this device.
     * @param attributes
     * @param callback
     */
    void registerTags(Map<String, String> attributes, ResponseCallback callback);

    /**
     * Takes a set whose members all share eventType and whose USER members share one yid;
     * PushServiceBase enforces both.
     */
    void subscribeAll(Set<Subscription> subscriptions, String eventType, ResponseCallback callback);
}
