package com.yahoo.comet;

import android.app.Application;
import android.content.Context;

import com.yahoo.push.client.NotificationListener;
import com.yahoo.push.client.PushRegistration;
import com.yahoo.push.client.model.Credentials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds state for Comet clients, one instance per client name.
 */
public final class CometClient {
    public String name;

    /**
     * List of push registrations.
     */
    public final List<PushRegistration> registrations= Collections.synchronizedList(new ArrayList<PushRegistration>());

    // Application context, populated via init() call if this is the first use.
    public static Context appContext;

    /**
     * One client per name, kept for the life of the process.
     */
    private static ConcurrentHashMap<String, CometClient> clients= new ConcurrentHashMap<String, CometClient>();

    private static AtomicBoolean initialized = new AtomicBoolean();

    private CometClient(String n) {
        name= n;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Get instance of a client for a given client name.
     *
     * @param name Client name, instances Comet clients on different users if needed.
     *
     * @return CometClient instance.
     */
    public static synchronized CometClient getInstance(String name) {
        // The check-then-put is atomic only because the method is synchronized.
        if (!clients.containsKey(name)) {
            clients.put(name, new CometClient(name));
        }

        return clients.get(name);
    }

    /**
     * Initialize Comet Client Manager with app context.
     *
     * @param appCxt Application context.
     * @param logLevel Log level, determines the logging verbosity.
     */
    public static void init(Context appCxt, CometLog.LogLevel logLevel) {
        // Only the first call has any effect. If that call throws on a null context, later calls
        // are ignored and appContext stays null.
        if(initialized.compareAndSet(false, true)) {
            if (appCxt == null) {
                throw new IllegalArgumentException("appContext can not be null");
            }
            // Register activity lifecycle callbacks.
            appContext = appCxt;
            ((Application) appCxt).registerActivityLifecycleCallbacks(new ConnectivityUtil());
            CometLog.setLevel(logLevel);
        }
    }

    /**
     * Process paused all registrations.
     */
    static synchronized void pauseAll() {
        for(Map.Entry<String, CometClient> entry: clients.entrySet()) {
            CometClient client = entry.getValue();
            // Copies the list so the loop does not hold the list lock or fail if registrations
            // change during pause.
            List<PushRegistration> registrations = new ArrayList<PushRegistration>(client.registrations);
            for (PushRegistration reg : registrations) {
                reg.pushClient.pause();
            }
        }
    }

    /**
     * Process resumed all registrations.
     */
    static synchronized void resumeAll() {
        for(Map.Entry<String, CometClient> entry: clients.entrySet()) {
            CometClient client = entry.getValue();
            // Copies the list for the same reason as in pauseAll.
            List<PushRegistration> registrations = new ArrayList<PushRegistration>(client.registrations);
            for (PushRegistration reg : registrations) {
                reg.pushClient.resume();
            }
        }
    }

    /**
     * Get a registration in a given Comet client.
     *
     * @param credentials Credentials to match.
     *
     * @return PushRegistration, null if not found.
     */
    public PushRegistration findRegistration(Credentials credentials) {
        // Iterating a synchronized list requires holding its lock by hand. Matching is by identity
        // id alone.
        synchronized(registrations) {
            for (PushRegistration r : registrations) {
                if (r.credentials.identity.value.equals(credentials.identity.value)) {
                    return r;
                }
            }
        }

        return null;
    }

    /**
     * Adds a message listener for a given registration.
     *
     * @param registration PushRegistration.
     * @param listener Listener to add.
     */
    public static void addMessageListener(PushRegistration registration, NotificationListener listener) {
        if (registration == null) {
            // Only the registration is checked. A null listener is still added.
            throw new IllegalArgumentException("registration or registrationMessageListener can not be null");
        }

        synchronized(registration.listeners) {
            registration.listeners.add(listener);
        }
    }
}
