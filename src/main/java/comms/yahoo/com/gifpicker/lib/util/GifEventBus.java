package comms.yahoo.com.gifpicker.lib.util;

import android.net.Uri;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.gifpicker.lib.GifItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a synchronized map of event listeners that subscribe to certain types of events.
 */
public final class GifEventBus {
    /**
     * Access from subscribe, unsubscribe and post is synchronized on this map.
     */
    private static final Map<EventType, List<Listener>> listeners = new HashMap<>();

    /**
     * notify the listener of some types of event
     * @param listener store to respond to updates
     * @param eventTypes types to subscribe to
     */
    public static void subscribe(final Listener listener,
                                 final EventType... eventTypes) {
        synchronized (listeners) {
            for (final EventType eventType : eventTypes) {
                List<Listener> list = listeners.get(eventType);
                if (list == null) {
                    list = new ArrayList<>();
                    listeners.put(eventType, list);
                }
                // Subscribing the same listener twice for one type adds it twice, so it is
                // notified twice per event.
                list.add(listener);
            }
        }
    }

    /**
     * remove the listener
     */
    public static void unsubscribe(final Listener listener) {
        synchronized (listeners) {
            for (final List<Listener> l : listeners.values()) {
                // Removal covers every event type; List.remove drops only the first occurrence of
                // a duplicated listener.
                l.remove(listener);
            }
        }
    }

    /**
     * notify all listeners subscribed to this event on the main thread
     * @param eventType identifies the subscribed listeners to notify
     * @param event the event
     */
    public static void post(final EventType eventType, final Event event) {
        if (Log.logLevel <= android.util.Log.DEBUG) {
            Log.debug("GifEventNotifier", "notifying for event" + event.getName());
        }
        // The live list is captured and copied later on the main thread, so subscribing or
        // unsubscribing before that runnable executes changes who receives the event.
        final List<Listener> subscribers;
        final boolean hasSubscribers;
        synchronized (listeners) {
            subscribers = listeners.get(eventType);
            hasSubscribers = !Utils.isEmptyList(subscribers);
        }
        if (hasSubscribers) {
            // Delivery is always deferred to the main thread, even when post is called from the
            // main thread.
            MainThreadPoster.post(
                    new Runnable() {
                        @Override
                        public final void run() {
                            final List<Listener> snapshot;
                            synchronized (listeners) {
                                snapshot = new ArrayList<>(subscribers);
                            }
                            for (final Listener listener : snapshot) {
                                listener.onEvent(event);
                            }
                        }
                    });
        }
    }

    /**
     * Generic listener for any sort of gif-related event.
     */
    public interface Listener {
        /**
         * @param evt event thrown
         */
        void onEvent(Event evt);
    }

    /**
     * Types of events
     */
    public enum EventType {
        SEARCH_QUERY_CHANGED_EVENT,
        EXTERNAL_NOTIFICATION_EVENT,
        GIF_SEND_ITEM_EVENT,
        GIF_ITEM_PICKED_EVENT,
        GIF_CATEGORY_SELECTED_EVENT,
        GIF_CATEGORIES_FETCHED_EVENT,
        SEARCH_QUERY_STARTED_EVENT,
        SEARCH_QUERY_ENTER_EVENT,
        GIF_PAGE_LOADED_EVENT
    }

    /**
     * An event posted on the bus
     */
    public interface Event {
        /**
         * get event type for subscription
         */
        EventType getType();

        /**
         * return a human-readable name for debugging
         */
        String getName();
    }

    /**
     * notification about a clicked item
     */
    public final static class ClickedListEvent implements Event {
        public Uri uri;
        public boolean selected;

        @Override
        public final EventType getType() {
            return EventType.EXTERNAL_NOTIFICATION_EVENT;
        }

        @Override
        public final String getName() {
            return "GifNotifyListOfClickedEvent";
        }
    }

    /**
     * items have been selected to send
     */
    public final static class SendItemEvent implements Event {
        public final ArrayList<GifItem> items;

        public SendItemEvent(ArrayList<GifItem> items) {
            this.items = items;
        }

        @Override
        public final EventType getType() {
            return EventType.GIF_SEND_ITEM_EVENT;
        }

        @Override
        public final String getName() {
            return "GifSelectedToSendEvent";
        }
    }

    /**
     * item has been picked
     */
    public final static class ItemPickedEvent implements Event {
        public final GifItem item;
        public final boolean picked;

        public ItemPickedEvent(GifItem item, boolean picked) {
            this.item = item;
            this.picked = picked;
        }

        @Override
        public final EventType getType() {
            return EventType.GIF_ITEM_PICKED_EVENT;
        }

        @Override
        public final String getName() {
            return "ViewHolderSelectedEvent";
        }
    }

    public final static class QueryStartEvent implements Event {
        @Override
        public final EventType getType() {
            return EventType.SEARCH_QUERY_STARTED_EVENT;
        }

        @Override
        public final String getName() {
            return "GifSearchQueryStartEvent";
        }
    }

    public final static class QueryEnterEvent implements Event {
        public String query;

        public QueryEnterEvent(String query) {
            this.query = query;
        }

        @Override
        public final EventType getType() {
            return EventType.SEARCH_QUERY_ENTER_EVENT;
        }

        @Override
        public final String getName() {
            return "GifSearchQueryEnterEvent";
        }
    }

    public final static class QueryChangedEvent implements Event {
        public String query;

        public QueryChangedEvent(String query) {
            this.query = query;
        }

        @Override
        public final EventType getType() {
            return EventType.SEARCH_QUERY_CHANGED_EVENT;
        }

        @Override
        public final String getName() {
            return "GifSearchQueryChangedEvent";
        }
    }

    public final static class PageLoadedEvent implements Event {
        public final String pageUrl;

        public PageLoadedEvent(final String pageUrl) {
            this.pageUrl = pageUrl;
        }

        @Override
        public final EventType getType() {
            return EventType.GIF_PAGE_LOADED_EVENT;
        }

        @Override
        public final String getName() {
            return "GifSearchPageLoadedEvent";
        }
    }
}
