/*
 * Base for delivery executors: it holds the context, the configuration, a current Event and a list
 * of upload listeners. Listener registration and notification run as tasks on the executor, so
 * list changes happen in those tasks. notifyListeners sends this instance and transferClient to
 * each listener, which lets a receiver such as TransferManager tell senders apart by their type.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.Event;
import com.yahoo.analytics.util.Listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class TransferBase extends ThreadBoundExecutor {

	protected final Context context;
	protected Event transferClient;
	protected final Properties properties;
	protected List<Listeners.UploadListener> listeners = new ArrayList<>();
	static final boolean assertionsDisabled = true;

	public TransferBase(String name, BaseExecutor parent, Properties properties, Context context) {
		super(name, parent);
		this.properties = properties;
		this.context = context;
	}

	/**
	 * Throws AssertionError when drain() returns an executor other than this one; the check runs
	 * only while assertionsDisabled is false.
	 */
	protected void checkInitialized() {
		if (!assertionsDisabled) {
			if (ThreadBoundExecutor.drain() != this) {
				throw new AssertionError();
			}
		}
	}
	protected final void notifyListeners() {
		submit(new Runnable() {
			@Override public final void run() {
				for (Listeners.UploadListener listener : listeners) {
					listener.onNotification(TransferBase.this, transferClient);
				}
			}
		});
	}
	protected final void addListener(final Listeners.UploadListener listener) {
		// A null listener is ignored rather than queued.
		if (listener == null) {
			return;
		}
		
		execute(new Runnable() {

            @Override
            public final void run() {
                listeners.add(listener);
            }
        } );
	}
	/**
	 * The default refresh only runs the thread check and then the optional callback;
	 * TransferManager overrides it to load and process files.
	 */
	protected void refresh(final DataCallbacks.DoneCallback callback) {
		submit(new Runnable() {
			@Override public final void run() {
				checkInitialized();
				if (callback != null) {
					callback.onDone();
				}
			}
		});
	}
	public final Event getClient() {
		// The one-element array is a holder the anonymous Runnable can write into, since it cannot
		// assign a local variable.
		final Event[] client = new Event[1];
		execute(new Runnable() {
			@Override public final void run() {
				client[0] = transferClient;
			}
		});
		return client[0];
	}
}
