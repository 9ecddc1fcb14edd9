/*
 * Keeps one cached AppInfo holding the B cookie, the AO cookie, the Google Play ad id and the
 * privacy cookie list, built from four actors and a shared disk cache. Each actor answers through
 * callbacks, and the provider moves the work back onto its own executor with submit before it
 * touches provider fields. Multi-step operations collect partial results in a BCookieState and
 * count finished callbacks in a synchronized one-element array; the last callback submits a
 * completion runnable that merges the results into state, rebuilds the CookieStore and notifies
 * listeners only if a value changed. Callers read values through execute, updateCookie and
 * getStateSnapshot go through the child deferredQueue, and a consent change refetches the cookie
 * list.
 */
package com.yahoo.bcookie.provider;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.valvatec.core.ConsentChangeListener;
import com.valvatec.core.ContextRegistry;
import com.valvatec.core.LifecycleRegistry;
import com.yahoo.actor.TaskQueue;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.CookieProvider;
import com.yahoo.cookie.model.Base32Alphabet;
import com.yahoo.cookie.model.BCookieState;
import com.yahoo.cookie.model.CookieCallbacks;
import com.yahoo.cookie.util.CookieUtils;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The core bcookie provider that is responsible for the following stuff:
 * <br>1. Retrieve the Google advertising id
 * <br>2. Retrieve the bcookie that will be used by the app
 * <br>3. Retrieve the am-o cookie
 * <br>4. Provide the current state of {bcookie, am-o, etc} to external sdk developer.
 */
public class CookieProviderImpl extends ThreadBoundExecutor implements CookieProvider {

    /**
     * Log tag shared by every message this provider writes.
     */
    private static final String TAG = "BCookieProvider";

    /** Cache the current cookie state */
    AppInfo state = new AppInfo();
    /**
     * Set by getStateSnapshot once it finds every field of state filled; after that the snapshot
     * skips its completeness check and no longer starts a refresh.
     */
    boolean ready = false;

    /**
     * Package-visible; sets or refreshes the B cookie, passing the Google Play ad id it should be
     * tied to.
     */
    BCookieActor bcookieActor;
    private AoCookieActor aoActor;
    private GooglePlayAdIdActor googleActor;
    private PrivacyCookieActor privacyActor;

    private Context context;
    private ConsentChangeListener consentListener;

    /**
     * Callers waiting on the running force refresh; a non-empty list means a refresh is in
     * progress. The completion runnable reports to every entry and then clears the list. It is
     * only touched inside submitted tasks.
     */
    private ArrayList<CookieProvider.RefreshCallback> refreshCallbacks = new ArrayList<CookieProvider.RefreshCallback>();

    private BCookieDiskCache diskCache;

    /**
     * Listeners for state changes; addStateCallback adds to it on the executor.
     */
    protected List<CookieProvider.StateCallback> stateCallbacks;
    /**
     * Shared by the consent listener; it delivers a new privacy string and cookie list.
     */
    private CookieCallbacks.CookieListCallback listCallback;

    /** Queue that serves the state snapshot api */
    SuspendableExecutor deferredQueue;

    /**
     * These three stay empty strings in the shown code, but every rebuilt AppInfo copies them.
     */
    String appId = "";
    String appVersion = "";
    String osVersion = "";
    /**
     * Replaced, together with cookieList, each time the privacy actor reports; every rebuilt
     * CookieStore adds the current cookieList.
     */
    String privacyString = "";
    List<HttpCookie> cookieList = new ArrayList<HttpCookie>();

    /** Flag indicating whether this is the first run */
    boolean firstRun;

    /**
     * Read when a refresh runs and in isTargetingOptOut; setProperties swaps it on the executor.
     */
    private Properties properties;

    /**
     * Static helper that clears firstRun on the given provider; it returns false whatever the
     * prior value.
     */
    static boolean clearFirstRun(CookieProviderImpl provider) {
        provider.firstRun = false;
        return false;
    }

    /**
     * Uses empty Properties, so ConfigOptionTargetingOptOut falls back to "0" and targeting
     * opt-out stays off.
     */
    public CookieProviderImpl(Context context) {
        this(context, new Properties());
    }
    
    public CookieProviderImpl(Context context, Properties properties) {
        this(context, properties, (byte) 0);
    }
    
    /**
     * super must run first in Java, so the executor and its queue exist before the null check on
     * context throws. Nothing is registered if that throws.
     */
    private CookieProviderImpl(Context context, Properties properties, byte defaultFlag) {
        super("BCookieProvider constructor", new TaskQueue("Executor queue for bcookie provider"));
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }
        stateCallbacks = new ArrayList<CookieProvider.StateCallback>();
        // Child queue that updateCookie and getStateSnapshot run their work on.
        deferredQueue = createChild("CookiesAvailable deferred queue");
        firstRun = true;
        this.properties = properties;

        // A single disk cache is shared by the AO, B cookie and privacy actors and by
        // getCurrentState, so anything one of them writes to disk is what getCurrentState reads
        // back.
        this.diskCache = new BCookieDiskCache(parent, context);
        this.googleActor = new GooglePlayAdIdActor(parent, context);
        this.aoActor = new AoCookieActor(parent, this.diskCache, properties);
        this.bcookieActor = new BCookieActor(parent, this.diskCache, context.getApplicationContext());
        this.privacyActor = new PrivacyCookieActor(parent, this.context, this.diskCache);

        // Actors may call this from their own thread, so the field writes, the state rebuild and
        // the notification are all submitted to this executor rather than run in place.
        listCallback = new CookieCallbacks.CookieListCallback() {

            @Override
            public void onCookieList(final String privacyString, final List<HttpCookie> cookieList) {
                submit(new Runnable() {

                    @Override
                    public void run() {
                        CookieProviderImpl.this.privacyString = privacyString;
                        CookieProviderImpl.this.cookieList = cookieList;
                        // Only the privacy string and the cookie store change here; the cookies
                        // and ids in state are carried over.
                        state = rebuildState(state);
                        // Passes null, while addStateCallback passes the listener it has just
                        // added.
                        notifyStateCallbacks(null);
                    }
                });
            }
        };

        // A consent change only refetches the cookie list; the result comes back through
        // listCallback, which rebuilds state and notifies listeners.
        consentListener = new ConsentChangeListener() {
            @Override
            public void onConsentChanged() {
                /** Upon consent change, retrieve the cookie list again */
                privacyActor.fetchCookies(listCallback);
            }
        };

        // Registration comes last so that a callback arriving early finds the actors and
        // listCallback already set.
        LifecycleRegistry.register(this);
        ContextRegistry.getInstance(this.context).addListener(consentListener);
    }

    /**
     * Build a new state from the given one, using the current privacy string and cookie list.
     */
    AppInfo rebuildState(AppInfo current) {
        // Builds a new AppInfo that keeps every cookie and id field of current, and takes the app,
        // OS and privacy fields from this provider. The store holds the AO cookie, then the B
        // cookie, then each entry of cookieList, and null cookies are skipped. With a B cookie, no
        // AO cookie and a list of two, the store holds three cookies.
        HttpCookie aoCookie = current.aoCookie;
        HttpCookie bCookie = current.bCookie;
        // A new CookieManager each time gives an empty store, so cookies from an earlier state do
        // not carry over into the new one.
        CookieStore cStore = new CookieManager().getCookieStore();
        if (aoCookie != null) {
            cStore.add(null, aoCookie);
        }
        if (bCookie != null) {
            cStore.add(null, bCookie);
        }
        // A null list adds nothing, so the store then holds at most the AO and B cookies.
        if (this.cookieList != null) {
            for (HttpCookie httpCookie : this.cookieList) {
                cStore.add(null, httpCookie);
            }
        }
        return new AppInfo(bCookie, aoCookie, current.targeting, current.frequency, current.limitedAdTracking, current.googlePlayAdId, current.sha1GooglePlayAdId, current.bgurid, current.sha1Bgurid, current.bigNum, current.pv4, current.video, current.urid, appId, appVersion, osVersion, this.privacyString, cStore);
    }

    /**
     * Submitted instead of run in place, so the listeners run after the current task has finished
     * updating state.
     */
    private void notifyStateCallbacks(CookieProvider.StateCallback callback) {
        submit(new NotifyStateCallbacksRunnable(this, callback, this));
    }

    /**
     * Get current state of {bcookie, am-o, etc} from the disk cache.
     */
    @Override
    public final AppInfo getCurrentState() {
        // Without a disk cache this logs and returns an empty AppInfo instead of throwing.
        if (diskCache == null) {
            Log.e(TAG, "BCookie provider not initialized");
            return new AppInfo();
        }
        // Reads from disk, not the in-memory state, so it can differ from what getStateSnapshot
        // returns while a refresh is still running.
        return diskCache.loadCookieState();
    }

    /**
     * Set the given {bcookie, am-o cookie}.
     * The callback gets status 0 when both cookies were set, otherwise 1.
     */
    @Override
    public final void updateCookie(final HttpCookie bcookie, final HttpCookie aoc, final CookieProvider.RefreshCallback callback) {
        // Runs on deferredQueue; the two actor calls below report asynchronously and finish
        // through complete.
        deferredQueue.submit(new Runnable() {
            @Override
            public void run() {
                // Taken when the task starts and passed to bcookieActor.setCookie. A retry reads
                // state.googlePlayAdId again after the forced refresh has run.
                final String existingGoogleAdId = state.googlePlayAdId;

                final BCookieState updatedState = new BCookieState();
                // Counts the two sides, B cookie and AO cookie. Each side adds exactly one, so the
                // second arrival, whichever it is, submits complete. A one-element array lets the
                // anonymous callbacks change it, and the lock covers callbacks that arrive on
                // different threads.
                final int[] countDown = new int[1];
                /** Runs once both the bcookie and the am-o cookie were handled */
                final Runnable complete = new Runnable() {
                    @Override
                    public void run() {

                        assert (drain() == CookieProviderImpl.this);

                        // 获取旧值
                        HttpCookie oldAmO = state.aoCookie;
                        HttpCookie oldBCookie = state.bCookie;
                        boolean changed = false;
                        Boolean oldTargeting = state.targeting;
                        String oldFrequency = state.frequency;
                        Boolean oldLimitedAdTracking = state.limitedAdTracking;
                        String oldGoogleAdId = state.googlePlayAdId;
                        String oldSha1GooglePlayAdId = state.sha1GooglePlayAdId;
                        String oldBgurid = state.bgurid;
                        String oldUrid = state.urid;
                        String oldSha1Bgurid = state.sha1Bgurid;
                        String oldBigNum = state.bigNum;
                        int oldPv4 = state.pv4;
                        Boolean oldVideo = state.video;

                        // 使用要更新的值
                        if (updatedState.bCookie != null && !CookieUtils.cookiesEqual(updatedState.bCookie, oldBCookie)) {
                            oldBCookie = updatedState.bCookie;
                            changed = true;
                        }
                        if (updatedState.aoCookie != null) {
                            if (!changed && !CookieUtils.cookiesEqual(updatedState.aoCookie, oldAmO)) {
                                changed = true;
                            }
                            oldAmO = updatedState.aoCookie;
                        }
                        if (updatedState.frequency != null) {
                            if (!changed && !updatedState.frequency.equals(oldFrequency)) {
                                changed = true;
                            }
                            oldFrequency = updatedState.frequency;
                        }
                        if (updatedState.targeting != null) {
                            if (!changed && !updatedState.targeting.equals(oldTargeting)) {
                                changed = true;
                            }
                            oldTargeting = updatedState.targeting;
                        }
                        if (updatedState.video != null) {
                            if (!changed && !updatedState.video.equals(oldVideo)) {
                                changed = true;
                            }
                            oldVideo = updatedState.video;
                        }

                        // The store is rebuilt the same way as in rebuildState, but from the
                        // merged cookies.
                        CookieStore cStore = new CookieManager().getCookieStore();
                        if (oldAmO != null) {
                            cStore.add(null, oldAmO);
                        }
                        if (oldBCookie != null) {
                            cStore.add(null, oldBCookie);
                        }
                        if(CookieProviderImpl.this.cookieList != null){
                            for (HttpCookie httpCookie : CookieProviderImpl.this.cookieList) {
                                cStore.add(null, httpCookie);
                            }
                        }

                        // Replaces state in one assignment, so code reading state sees either the
                        // old snapshot or the new one.
                        state = new AppInfo(oldBCookie, oldAmO, oldTargeting, oldFrequency, oldLimitedAdTracking, oldGoogleAdId, oldSha1GooglePlayAdId, oldBgurid, oldSha1Bgurid, oldBigNum, oldPv4, oldVideo, oldUrid, appId, appVersion, osVersion, CookieProviderImpl.this.privacyString, cStore);

                        if (callback != null) {
                            Log.d(TAG, "External Cookie set callback triggered");
                            // Status 0 needs both set flags. Example: the B cookie is rejected
                            // with code 4 and AO succeeds, so the caller gets 1.
                            if (updatedState.aoCookieSet && updatedState.bCookieSet) {
                                callback.onRefresh(0, CookieProviderImpl.this);
                            } else {
                                callback.onRefresh(1, CookieProviderImpl.this);
                            }
                        }

                        /** Trigger state snapshot callback */
                        if (changed) {
                            // Listeners hear about it only when a merged value actually differed
                            // from the previous state.
                            notifyStateCallbacks(null);
                        }
                    }
                };

                // Error code 0 means the cookie was set and arg holds its value; 4 means the
                // incoming B cookie is invalid; any other code leads to one retry after a forced
                // refresh.
                bcookieActor.setCookie(bcookie, new CookieCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int errCode, String arg) {
                        if (errCode == 0) {
                            updatedState.bCookieSet = true;
                            // Wraps the returned value as a cookie named "B" with the shared
                            // default attributes.
                            HttpCookie b = CookieUtils.createCookie("B", arg, Base32Alphabet.COOKIE_DEFAULTS);
                            updatedState.bCookie = b;
                        } else if (errCode == 4) {
                            // No retry here; the countdown below still counts this side, and
                            // bCookieSet stays false, so the caller gets status 1.
                            Log.d(TAG, "Incoming bcookie is not valid. Will not try to refresh the google play ad id");
                        } else {
                            /** Retry once after a force refresh */
                            addRefreshCallback(new CookieProvider.RefreshCallback() {
                                @Override
                                public void onRefresh(int status, CookieProvider provider) {
                                    assert (drain() == CookieProviderImpl.this);
                                    bcookieActor.setCookie(bcookie, new CookieCallbacks.ErrorCallback() {
                                        @Override
                                        public void onError(int errCode, String arg) {
                                            if (errCode == 0) {
                                                updatedState.bCookieSet = true;
                                                HttpCookie b = CookieUtils.createCookie("B", arg, Base32Alphabet.COOKIE_DEFAULTS);
                                                updatedState.bCookie = b;
                                                Log.d(TAG, "Successfully set bcookie after 2nd attempt");
                                            }
                                            Log.d(TAG, "BCookie set callback triggered");
                                            // The retry counts down whether it worked or not, so
                                            // complete always runs once the AO side has also
                                            // answered.
                                            synchronized (countDown) {
                                                ++countDown[0];
                                                if (countDown[0] == 2) {
                                                    submit(complete);
                                                }
                                            }
                                        }
                                    }, state.googlePlayAdId);
                                }
                            });
                            return;
                        }
                        Log.d(TAG, "BCookie set callback triggered");
                        synchronized (countDown) {
                            ++countDown[0];
                            if (countDown[0] == 2) {
                                submit(complete);
                            }
                        }
                    }
                }, existingGoogleAdId);
                
                // On code 0 the AO cookie value, frequency (m), targeting (v) and video (o) are
                // recorded; on any code the AO side counts down once.
                aoActor.setCookie(aoc, new CookieCallbacks.StatusCallback() {

					@Override
					public void onStatus(int errCode, String aoCookie, String m, boolean v, boolean o) {
						if (errCode == 0) {
                            updatedState.aoCookieSet = true;
                            updatedState.aoCookie = CookieUtils.createCookie("AO", aoCookie, Base32Alphabet.COOKIE_DEFAULTS);
                            updatedState.frequency = m;
                            updatedState.targeting = v;
                            updatedState.video = o;
                        }
                        Log.d(TAG, "AOCookie set callback triggered");
                        synchronized (countDown) {
                            ++countDown[0];
                            if (countDown[0] == 2) {
                                submit(complete);
                            }
                        }
					}
                	
                });
            }
        });
    }

    /**
     * Force refresh of {am-o, b cookie, google play ad id, cookie list}.
     * The callback, if any, is called once the refresh finished.
     */
    @Override
    public final void addRefreshCallback(final CookieProvider.RefreshCallback callback) {
        // Shared by the three lookups started below; complete merges whatever they put in it into
        // state.
        final BCookieState updatedState = new BCookieState();
        // Keeps a reference to the provider to pass to the refresh callbacks in complete.
        final CookieProviderImpl that = this;
        final Runnable complete = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Async force refresh finished");

                boolean changed = false;
                HttpCookie oldAoCookie = state.aoCookie;
                HttpCookie oldBCookie = state.bCookie;
                Boolean oldTargeting = state.targeting;
                String oldFrequency = state.frequency;
                Boolean oldLimitedAdTracking = state.limitedAdTracking;
                String oldGoogleAdId = state.googlePlayAdId;
                String oldSha1GooglePlayAdId = state.sha1GooglePlayAdId;
                String oldBgurid = state.bgurid;
                String oldUrid = state.urid;
                String oldSha1Bgurid = state.sha1Bgurid;
                String oldBigNum = state.bigNum;
                int oldPv4 = state.pv4;
                Boolean oldVideo = state.video;
                String oldPrivacyString = state.privacyString;

                // Same merge rule as updateCookie, over more fields: the B cookie must be non-null
                // and differ, and every other field is taken whenever the lookup supplied a
                // non-null value. A lookup that was skipped leaves its fields null, so the old
                // values stay.
                if (updatedState.bCookie != null && !CookieUtils.cookiesEqual(updatedState.bCookie, oldBCookie)){
                    oldBCookie = updatedState.bCookie;
                    changed = true;
                }
                if (updatedState.aoCookie != null) {
                    if (!changed && !CookieUtils.cookiesEqual(updatedState.aoCookie, oldAoCookie)) {
                        changed = true;
                    }
                    oldAoCookie = updatedState.aoCookie;
                }
                if (updatedState.googlePlayAdId != null) {
                    if (!changed && !updatedState.googlePlayAdId.equals(oldGoogleAdId)) {
                        changed = true;
                    }
                    oldGoogleAdId = updatedState.googlePlayAdId;
                    // The hash is recomputed whenever an ad id arrives; an empty ad id gives an
                    // empty hash, not the hash of "".
                    oldSha1GooglePlayAdId = CookieUtils.isEmpty(oldGoogleAdId) ? "" : CookieUtils.sha1Hex(oldGoogleAdId); // Generate sha1(play-adid)
                }
                if (updatedState.limitedAdTracking != null) {
                    if (!changed && !updatedState.limitedAdTracking.equals(oldLimitedAdTracking)) {
                        changed = true;
                    }
                    oldLimitedAdTracking = updatedState.limitedAdTracking;
                }
                if (updatedState.targeting != null) {
                    if (!changed && !updatedState.targeting.equals(oldTargeting)) {
                        changed = true;
                    }
                    oldTargeting = updatedState.targeting;
                }
                if (updatedState.frequency != null) {
                    if (!changed && !updatedState.frequency.equals(oldFrequency)) {
                        changed = true;
                    }
                    oldFrequency = updatedState.frequency;
                }

                if (updatedState.bgurid != null) {
                    if (!changed && !updatedState.bgurid.equals(oldBgurid)) {
                        changed = true;
                    }
                    oldBgurid = updatedState.bgurid;
                    // As with the ad id, an empty bgurid gives an empty hash string.
                    oldSha1Bgurid = CookieUtils.isEmpty(oldBgurid) ? "" : CookieUtils.sha1Hex(oldBgurid); // Generate sha1(bgurid)
                }
                if (updatedState.urid != null) {
                    if (!changed && !updatedState.urid.equals(oldUrid)) {
                        changed = true;
                    }
                    oldUrid = updatedState.urid;
                }
                if (updatedState.bigNum != null) {
                    if (!changed && !updatedState.bigNum.equals(oldBigNum)) {
                        changed = true;
                    }
                    oldBigNum = updatedState.bigNum;
                }
                /** 0 means no new value */
                if (updatedState.pv4 != 0) {
                    if (!changed && updatedState.pv4 != oldPv4) {
                        changed = true;
                    }
                    oldPv4 = updatedState.pv4;
                }
                if (updatedState.video != null) {
                    if (!changed && !updatedState.video.equals(oldVideo)) {
                        changed = true;
                    }
                    oldVideo = updatedState.video;
                }
                // Only affects the changed flag; the value comes from the privacyString field,
                // which the privacy callback has already set before complete runs.
                if (updatedState.privacyString != null) {
                    if (!changed && !updatedState.privacyString.equals(oldPrivacyString)) {
                        changed = true;
                    }
                }

                CookieStore cStore = new CookieManager().getCookieStore();
                if (oldAoCookie != null) {
                    cStore.add(null, oldAoCookie);
                }
                if (oldBCookie != null) {
                    cStore.add(null, oldBCookie);
                }
                if(CookieProviderImpl.this.cookieList != null){
                    for (HttpCookie httpCookie : CookieProviderImpl.this.cookieList) {
                        cStore.add(null, httpCookie);
                    }
                }

                // The cookie store uses the provider's cookieList, which the privacy callback has
                // just replaced.
                state = new AppInfo(oldBCookie, oldAoCookie, oldTargeting, oldFrequency, oldLimitedAdTracking, oldGoogleAdId, oldSha1GooglePlayAdId, oldBgurid, oldSha1Bgurid, oldBigNum, oldPv4, oldVideo, oldUrid, appId, appVersion, osVersion, CookieProviderImpl.this.privacyString, cStore);

                if (refreshCallbacks != null) {
                    /** Always report success to the waiting callers */
                    Log.d(TAG, "Force refresh finished. Callback triggered.");
                    // Every waiter gets 0 whether or not the lookups changed anything;
                    // updateCookie retries start their second setCookie from here.
                    for (RefreshCallback refreshCallback : refreshCallbacks) {
                        refreshCallback.onRefresh(0, that);
                    }
                }
                // Emptying the list lets the next addRefreshCallback start a new refresh instead
                // of waiting on this one.
                refreshCallbacks.clear();

                if (changed) {
                    notifyStateCallbacks(null);
                }
            }
        };

        submit(new Runnable() {
            @Override
            public void run() {
                // A null callback, as getStateSnapshot passes, registers no waiter, so nothing is
                // reported back for it.
                if (callback != null) {
                    refreshCallbacks.add(callback);
                }
                /** A refresh is already ongoing; its completion serves this callback too */
                if (refreshCallbacks.size() > 1) {
                    Log.d(TAG, "Another refresh is coming in while one in ongoing");
                    return;
                }

                /** Each of the three lookups counts down once; the third one completes the refresh */
                final int[] countDown = new int[1];
                // The callback hops onto this executor and updates both the provider fields and
                // updatedState before counting down.
                privacyActor.forceRefresh(new CookieCallbacks.CookieListCallback() {
					@Override
					public void onCookieList(final String privacyString, final List<HttpCookie> cookieList) {
						submit(new Runnable() {
							
							@Override
							public void run() {
								CookieProviderImpl.this.privacyString = privacyString;
								CookieProviderImpl.this.cookieList = cookieList;
								updatedState.privacyString = privacyString;
								updatedState.cookieList = cookieList;
								
								synchronized (countDown) {
                                    ++countDown[0];
                                    if (countDown[0] == 3) {
                                        submit(complete);
                                    }
                                }
							}
						});
					}
                });
                
                // Both branches below use this answer: the ad id decides the B cookie refresh and
                // the limited tracking flag decides the AO refresh.
                googleActor.requestAdvertiserInfo(new CookieCallbacks.BooleanCallback() {

                    @Override
                    public void onBoolean(final String googlePlayId, final Boolean limitedAdTracking) {
                        Log.d(TAG, "GP force refresh callback triggered");

                        // Submitted so that state is read on this executor and not on the
                        // callback's thread.
                        submit(new Runnable() {
                            @Override
                            public void run() {
                                final String newGooglePlayAdId = googlePlayId;
                                final String existingGooglePlayAdId = state.googlePlayAdId; // 获取old值

                                /** Refresh the bcookie on a new ad id, but never replace a known ad id with an empty one */
                                if (!newGooglePlayAdId.equals(existingGooglePlayAdId) && (CookieUtils.isEmpty(existingGooglePlayAdId) || !CookieUtils.isEmpty(newGooglePlayAdId))) {
                                    updatedState.googlePlayAdId = googlePlayId;

                                    // The B cookie is refreshed for the new ad id. bgtm becomes
                                    // bgurid and bgtmCookie becomes bigNum, along with urid and
                                    // pv4.
                                    bcookieActor.forceRefresh(new CookieCallbacks.EventCallback() {
                                        @Override
                                        public void onEvent(String bcookieId, String bgtmCookie, String bgtm, String urid, int pv4) {
                                            updatedState.bCookie = CookieUtils.createCookie("B", bcookieId, Base32Alphabet.COOKIE_DEFAULTS);
                                            updatedState.bgurid = bgtm;
                                            updatedState.bigNum = bgtmCookie;
                                            updatedState.urid = urid;
                                            updatedState.pv4 = pv4;
                                            Log.d(TAG, "BCookie force refresh callback triggered");
                                            synchronized (countDown) {
                                                ++countDown[0];
                                                if (countDown[0] == 3) {
                                                    submit(complete);
                                                }
                                            }
                                        }
                                    }, newGooglePlayAdId);
                                } else {
                                    // With no new ad id the B cookie is not refreshed, but this
                                    // branch still counts its share.
                                    synchronized (countDown) {
                                        ++countDown[0];
                                        if (countDown[0] == 3) {
                                            submit(complete);
                                        }
                                    }
                                }
                            }
                        });//end inner submit

                        /** Refresh the am-o cookie when the opt-out state changed */
                        submit(new Runnable() {
                            @Override
                            public void run() {
                                // Read at each refresh, so a value set through setProperties takes
                                // effect from the next refresh onward.
                                String configOptTargeting = properties.getProperty("ConfigOptionTargetingOptOut", "0");
                                boolean optingOut = configOptTargeting.equalsIgnoreCase("1") || configOptTargeting.equalsIgnoreCase("true");

                                final Boolean existingGooglePlayOptOutFlag = state.limitedAdTracking;
                                // Refreshes when no flag is known yet, when a non-null new flag
                                // differs, or when the config opts out. Example: stored false and
                                // new true refresh; stored false and new null skip unless opting
                                // out.
                                if (existingGooglePlayOptOutFlag == null || (!existingGooglePlayOptOutFlag.equals(limitedAdTracking) && limitedAdTracking != null) || optingOut) {
                                    // A missing flag is treated as false for both the stored value
                                    // and the actor call.
                                    final boolean limitAdTracking = limitedAdTracking != null ? limitedAdTracking : false;
                                    updatedState.limitedAdTracking = limitAdTracking;

                                    // The AO refresh also takes the config opt-out; its callback
                                    // records the AO cookie, frequency, targeting and video.
                                    aoActor.forceRefresh(new CookieCallbacks.ConsentCallback() {
                                        @Override
                                        public void onConsent(String amoCookie, String consentArg, boolean optOutFlag, boolean videoFlag) {
                                            updatedState.aoCookie = CookieUtils.createCookie("AO", amoCookie, Base32Alphabet.COOKIE_DEFAULTS);
                                            updatedState.frequency = consentArg;
                                            updatedState.targeting = optOutFlag;
                                            updatedState.video = videoFlag;
                                            Log.d(TAG, "AOCookie force refresh callback triggered");
                                            synchronized (countDown) {
                                                ++countDown[0];
                                                if (countDown[0] == 3) {
                                                    submit(complete);
                                                }
                                            }
                                        }
                                    }, limitAdTracking, optingOut);
                                } else {
                                    synchronized (countDown) {
                                        ++countDown[0];
                                        if (countDown[0] == 3) {
                                            submit(complete);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Register callback to get notified on cookie state (am-o and b cookie) changes.
     */
    @Override
    public final void addStateCallback(final CookieProvider.StateCallback callback) {
        // A null callback is ignored without touching the executor.
        if (callback == null) {
            return;
        }

        // Adding and notifying inside one task means the new listener gets a notification even if
        // state never changes again.
        execute(new Runnable() {
            @Override
            public void run() {
                stateCallbacks.add(callback);
                notifyStateCallbacks(callback);
            }
        });
    }
    
    /**
     * Get the cached cookie state. Must not be called from the main ui thread.
     * Triggers a force refresh when the cached state is not complete yet.
     */
    @Override
    public final AppInfo getStateSnapshot() {
        // Throws on the main thread because the method waits for queued tasks before it returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("Get cookie data should not be triggered from main ui thread");
        }
        // A local one-element array, separate from the ready field, so the task can hand its
        // answer back.
        final boolean[] ready = new boolean[1];
        execute(new Runnable() {
            @Override
            public void run() {
                // Once the field is true it is never reset in the shown code, so later snapshots
                // skip the check.
                if (CookieProviderImpl.this.ready) {
                    ready[0] = true;
                    return;
                }
                AppInfo info = CookieProviderImpl.this.state;
                // Any missing field, including pv4 equal to 0, counts as incomplete and leads to a
                // forced refresh.
                if (info.bCookie == null || info.aoCookie == null
                        || info.targeting == null || info.frequency == null || info.limitedAdTracking == null || info.googlePlayAdId == null
                        || info.sha1GooglePlayAdId == null || info.bgurid == null || info.sha1Bgurid == null || info.bigNum == null|| info.pv4 == 0 || info.video == null
                        || info.urid == null || info.privacyString == null) {
                    ready[0] = false;
                    return;
                }
                CookieProviderImpl.this.ready = true;
                ready[0] = true;
            }
        });

        if (!ready[0]) {
            /** Trigger force refresh */
            addRefreshCallback((CookieProvider.RefreshCallback) null);
        }

        final AppInfo[] info = new AppInfo[1];
        // The result is read right after execute returns, so this relies on execute having run the
        // task by then.
        deferredQueue.execute(new Runnable() {
            @Override
            public void run() {
                info[0] = state;
            }
        });
        return info[0];
    }

    /**
     * "1" or "true" in any letter case means opted out; anything else, including the default "0",
     * means not opted out. Example: "TRUE" gives true and "yes" gives false.
     */
    public final boolean isTargetingOptOut(){
        final boolean[] flag = new boolean[1];

        execute(new Runnable() {
            @Override
            public void run() {
                String configOptTargeting = properties.getProperty("ConfigOptionTargetingOptOut", "0");
                if (configOptTargeting.equalsIgnoreCase("1") || configOptTargeting.equalsIgnoreCase("true")) {
                    flag[0] = true;
                } else {
                    flag[0] = false;
                }
            }
        });
        return flag[0];
    }

    /**
     * 用于外部重新set Properties
     * @param properties
     */
    public final void setProperties(final Properties properties){
        // Submitted, so a refresh task that is already running may still read the old properties;
        // tasks queued later read the new ones.
        submit(new Runnable() {
            @Override
            public void run() {
               CookieProviderImpl.this.properties = properties;
            }
        });
    }
    
    @Override
    public final Map<String, String> getParams() {
    	// Key "bcookie" holds the B cookie value. The in-memory state is tried first and the disk
    	// cache second; if neither has a B cookie, the map comes back empty.
    	Map<String, String> params = new HashMap<String, String>();
        final AppInfo[] keep = new AppInfo[1];
        execute(new Runnable() {
            @Override
            public void run() {
                keep[0] = state;
            }
        });

        // keep[0] is read after execute returns, which relies on the task having run by then.
        if (keep[0].bCookie != null) {
        	params.put("bcookie", keep[0].bCookie.getValue());
        	return params;
        } else {
            // Falls back to disk, which may hold a B cookie from an earlier run before this
            // provider's in-memory state is filled.
            AppInfo info = getCurrentState();
            if (info != null && info.bCookie != null) {
                params.put("bcookie", info.bCookie.getValue());
            }
        }
        return params;
    }
    
}
