// Stand-in for the native side of com.yahoo.iris.lib.Session (native chat engine, not available):
// a Robolectric shadow that keeps the session state in ChatStore and runs engine jobs on the data thread.
package standin.chatcore;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.internal.Dispatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;

@Implements(Session.class)
public class ShadowSession {
    static final int OPENING = 0, OPEN = 1, CLOSING = 2, CLOSED = 3;

    @Implementation
    protected static void nativeInitEnvironment() {
    }

    @Implementation
    protected static long nativeInit(String endpoint, String userAgent, String deviceVersion, String pushToken, String locale) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            store.endpointName = endpoint;
            store.sessionState = CLOSED;
            return store.handle(store);
        }
    }

    @Implementation
    protected int nativeGetSessionState(long ref) {
        return ChatStore.get().sessionState;
    }

    @Implementation
    protected int nativeGetConnectionState(long ref) {
        return ChatStore.get().connectionState;
    }

    @Implementation
    protected long nativeGetGlobals(long ref) {
        ChatStore store = ChatStore.get();
        int state = store.sessionState;
        return state == OPEN || state == CLOSING ? store.handle(store.globals) : 0;
    }

    @Implementation
    protected void nativeSetEndpoint(long ref, String endpointName, String serviceUrl, String webUrl,
                                     int maxConnections, boolean allowInsecureCertificates) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            store.endpointName = endpointName;
            store.serviceUrl = serviceUrl;
            store.webUrl = webUrl;
        }
    }

    @Implementation
    protected String nativeGetEndpointName(long ref) {
        return ChatStore.get().endpointName;
    }

    /**
     * The service URL set, unless the standin.chatcore.serviceUrl system property points the
     * engine's service calls (RpcRequest) at a stand-in service on this machine's loopback, such as
     * stubs/standin/search.
     */
    @Implementation
    protected String nativeGetEndpointServiceUrl(long ref) {
        String standIn = System.getProperty("standin.chatcore.serviceUrl");
        return standIn != null && !standIn.isEmpty() ? standIn : ChatStore.get().serviceUrl;
    }

    @Implementation
    protected String nativeGetEndpointWebUrl(long ref) {
        return ChatStore.get().webUrl;
    }

    @Implementation
    protected void nativeSetCookie(long ref, String value) {
        ChatStore.get().cookie = value;
    }

    @Implementation
    protected String nativeGetCookie(long ref) {
        return ChatStore.get().cookie;
    }

    @Implementation
    protected String nativeGetCrumb(long ref) {
        return ChatStore.get().crumb;
    }

    @Implementation
    protected void nativeSetCrumb(long ref, String crumb) {
        ChatStore.get().crumb = crumb;
    }

    @Implementation
    protected boolean nativeGetHasLocalChanges(long ref) {
        return false;
    }

    /**
     * Opening signs in the user the cookie names (the local user "me" without one) and reports
     * OPEN with status OK on the data thread.
     */
    @Implementation
    protected void nativeOpen(long ref, StatusCallback cb) {
        ChatStore store = ChatStore.get();
        store.sessionState = OPENING;
        store.connectionState = 2;
        Dispatch.data.post(() -> {
            synchronized (store) {
                if (store.me == null) {
                    String id = store.cookie != null && !store.cookie.isEmpty() ? userOf(store.cookie) : "me";
                    store.me = store.user(id, null);
                    store.me.props.put("isMe", true);
                }
                store.sessionState = OPEN;
                store.connectionState = 5;
                store.globals.props.put("initialSyncComplete", true);
            }
            store.mutated();
            if (cb != null) {
                invokeCallback(cb, 0);
            }
            store.flush();
        });
    }

    /**
     * The user a sign-in cookie names, as the service knows its users: the login (l=) or else the
     * user (n=) of its Y cookie; a cookie without them stands for a user of its own.
     */
    static String userOf(String cookie) {
        for (String field : new String[] {"&l=", "&n="}) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(field + "([^&;\\s]+)").matcher(cookie);
            if (m.find()) {
                return m.group(1);
            }
        }
        return Integer.toHexString(cookie.hashCode());
    }

    @Implementation
    protected void nativeClose(long ref, Action0 cb) {
        ChatStore store = ChatStore.get();
        store.sessionState = CLOSING;
        Dispatch.data.post(() -> {
            store.sessionState = CLOSED;
            store.connectionState = 1;
            if (cb != null) {
                invokeAction(cb);
            }
        });
    }

    @Implementation
    protected void nativeFinishClosing(long ref) {
        ChatStore.get().sessionState = CLOSED;
    }

    @Implementation
    protected void nativeSyncNow(long ref, StatusCallback cb) {
        if (cb != null) {
            Dispatch.data.post(() -> invokeCallback(cb, ChatStore.get().sessionState == OPEN ? 0 : 3));
        }
    }

    @Implementation
    protected static void nativeSendCallback(Action0 job) {
        runJob(job);
    }

    @Implementation
    protected static void nativeAddCallback(Action0 job) {
        runJob(job);
    }

    /** Runs a job on the data thread, then lets observers see what it changed. */
    static void runJob(Action0 job) {
        Dispatch.data.post(() -> {
            invokeAction(job);
            ChatStore.get().flush();
        });
    }

    static void invokeAction(Action0 job) {
        call("invokeAction", Action0.class, job);
    }

    static void invokeCallback(StatusCallback cb, int code) {
        try {
            Method m = Session.class.getDeclaredMethod("invokeCallback", StatusCallback.class, int.class);
            m.setAccessible(true);
            m.invoke(null, cb, code);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(String name, Class<?> type, Object arg) {
        try {
            Method m = Session.class.getDeclaredMethod(name, type);
            m.setAccessible(true);
            m.invoke(null, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
