package com.valvatec.events;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.oath.OathAgent;
import com.valvatec.core.HeaderProvider;
import com.valvatec.core.LifecycleRegistry;
import com.valvatec.core.PrivacyTelemetry;
import com.valvatec.events.AnalyticsConstants.ActionParams;
import com.valvatec.events.AnalyticsConstants.Category;
import com.valvatec.events.AnalyticsConstants.EventType;
import com.valvatec.events.AnalyticsConstants.ObservationParams;
import com.valvatec.events.AnalyticsConstants.ReasonCode;
import com.valvatec.events.model.DefaultEventBuilder;
import com.valvatec.events.model.PrivacyEventBuilder;
import com.valvatec.events.model.PrivacyTrapBuilder;
import com.yahoo.mobile.client.android.snoopy.EventForwarder;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.android.snoopy.TimedEndEvent;
import com.yahoo.mobile.client.share.telemetry.TimeableEventTask;
import com.yahoo.mobile.client.share.telemetry.NetworkEventTask;
import com.yahoo.mobile.client.share.telemetry.TimedNetworkEventTask;
import com.yahoo.mobile.client.share.telemetry.ResourceIds;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Privacy Core.
 */
public final class PrivacyCore implements HeaderProvider {
  /**
   * instance and initialized are written only inside synchronized initialize(). getInstance() and
   * isValidName() read them without locking.
   */
  private static PrivacyCore instance;
  private static boolean initialized = false;
  private static Telemetry telemetry = Telemetry.getInstance();
  protected Context context;
  PrivacyCacheBase consent;
  private String guid;

  /**
   * Instantiates a new Privacy core.
   */
  PrivacyCore() {}

  /**
   * Gets instance.
   *
   * @return the instance
   *
   * @throws IllegalStateException if not initialized
   */
  public static PrivacyCore getInstance() {
    // Fails loudly rather than returning null before initialize() has completed.
    if (!initialized) {
      throw new IllegalStateException("Analytics not initialized!");
    }

    return instance;
  }

  /**
   * Initialize.
   *
   * @param builder the builder
   */
  public static synchronized void initialize(final PrivacyEvents.SnoopyConfigBuilder builder) {
    // Later calls are ignored, so the first builder's configuration stays in effect.
    if (!initialized) {
      instance = new PrivacyCore();
      instance.context = builder.config.get(SnoopyTracker.ConfigKeys.keyApplication);

      // A builder-supplied cache takes precedence; otherwise a ConsentObserver built on the
      // context is used.
      instance.consent = (builder.cache != null) ? builder.cache : new ConsentObserver(instance.context);
      // The value stored under keyFlurryPulse is true only when builder.enabled is set and
      // isConsentGranted() is false.
      final boolean enabled = builder.enabled && !instance.consent.isConsentGranted();
      builder.config.put(SnoopyTracker.ConfigKeys.keyFlurryPulse, enabled);
      builder.config.put(SnoopyTracker.ConfigKeys.keyConsent, instance.consent.buildConsent());

      final SnoopyTracker.NonNullConfig config = builder.config;

      SnoopyTracker.getInstance().start(config);
      OathAgent.registerGUIDFetchListener(instance.guidListener);
      PrivacyTelemetry.setListener(new TrackingListener());
      LifecycleRegistry.register(instance);
      // The flag is set only after every setup call returns. If one throws, it stays false and a
      // later call rebuilds instance.
      initialized = true;
      SnoopyTracker.getInstance().setStringParam("oasdkver", "4.6.1");
    }
  }

    /**
     * Handle event.
     *
     * @param eventName the event name.
     * @param eventType the event type.
     * @param category the category.
     * @param builder the event input parameters.
     */
  static void handleEvent(
        String eventName, EventType eventType, Category category, PrivacyTrapBuilder builder) {
    // If get returns null for userInteraction or spaceId, unboxing throws NullPointerException. A
    // null reasonCode fails at reasonCode.bitmask.
    boolean userInteraction = builder.get(ActionParams.userInteraction);
    ReasonCode reasonCode = builder.get(ActionParams.reasonCode);
    long spaceId = builder.get(ActionParams.spaceId);
    String sdkName = builder.get(ActionParams.sdkName);
    List<Map<String, String>> linkedViews = builder.get(ActionParams.linkedViews);
    Map<String, ?> customParams = builder.get(ActionParams.customParams);
    List<String> paramPriority = builder.get(ActionParams.paramPriority);

    // TIMED_END ends the running timed event instead of logging a new one.
    SnoopyTracker tracker = SnoopyTracker.getInstance();
    SnoopyTracker.EventType snoopyType = eventType.snoopyType;
    int bitmask = reasonCode.bitmask;
    SnoopyTracker.EventCategory eventCategory = category.snoopyCategory;

    switch (snoopyType) {
      case TIMED_START:
        // A null name, or tracker.isInitialized() returning false, drops the event without any log.
        if (eventName != null && tracker.isInitialized()) {
          // Names beginning with "app_" are dropped, leaving only a debug log.
          if (eventName.startsWith("app_")) {
            Log.debug("$NPY", "Not log event name which starts with app_");
            return;
          }
          Map<String, Object> newParams;
          // A null customParams becomes an empty map, so the timed event always has a params map.
          if (customParams == null) {
            newParams = new HashMap<>();
          } else {
            newParams = SnoopyTracker.copyMap((Map<String, Object>) customParams);
          }
          // The defaults APP and LAUNCHING apply only while tracker.lifecycleTracker is null.
          String formFactor = com.yahoo.mobile.client.android.snoopy.DeviceInfo.FormFactor.APP.toString();
          String appState = com.yahoo.mobile.client.android.snoopy.LifecycleTracker.AppState.LAUNCHING.toString();
          if (tracker.lifecycleTracker != null) {
            formFactor = tracker.lifecycleTracker.getFormFactor();
            appState = tracker.lifecycleTracker.getAppState();
          }
          // tracker.eventCounter.getAndIncrement() gives each event its own sequence number, even
          // under concurrent calls.
          TimedEndEvent timedEvent = new TimedEndEvent(
              SnoopyTracker.EventType.TIMED_START,
              eventName,
              spaceId,
              newParams,
              formFactor,
              appState,
              sdkName,
              tracker.eventCounter.getAndIncrement(),
              eventCategory,
              paramPriority);
          // The start time is stamped in wall-clock milliseconds after the event is built.
          timedEvent.duration = System.currentTimeMillis();
          for (EventForwarder forwarder : tracker.modules) {
            // An event goes only to forwarders whose getVersion() shares a bit with the reason
            // bitmask.
            // Bitmask 8 reaches a forwarder returning 9 (1001) but not one returning 2.
            if ((forwarder.getVersion() & bitmask) != 0x0) {
              forwarder.logEvent(timedEvent);
            }
          }
        }
        break;
      case TIMED_END:
        tracker.endTimedEvent(eventName, (Map<String, Object>) customParams, bitmask, sdkName, eventCategory, paramPriority);
        break;
      // LIFECYCLE events are not logged here.
      case LIFECYCLE: break;
      case NOTIFICATION:
        // Uncategorized notifications are relabelled NOTIFICATION, and any other category is kept.
        if (eventCategory == SnoopyTracker.EventCategory.UNCATEGORIZED) {
          eventCategory = SnoopyTracker.EventCategory.NOTIFICATION;
        }
        tracker.logEvent(
            eventName,
            spaceId,
            snoopyType,
            userInteraction,
            (Map<String, Object>) customParams,
            linkedViews,
            bitmask,
            sdkName,
            eventCategory,
            paramPriority);
        break;
      // The remaining types use the same call as NOTIFICATION, but their category is left
      // unchanged.
      default:
        tracker.logEvent(
            eventName,
            spaceId,
            snoopyType,
            userInteraction,
            (Map<String, Object>) customParams,
            linkedViews,
            bitmask,
            sdkName,
            eventCategory,
            paramPriority);
    }
  }

  /**
   * Log event.
   *
   * @param eventName the event name.
   * @param builder the input parameters.
   */
  public static void logEvent(String eventName, PrivacyTrapBuilder builder) {
    // This ignores event type and reason code; only customParams and logDirectHostName are read
    // from the builder.
    SnoopyTracker.getInstance().logDirect(
        eventName,
        (Map<String, Object>) builder.get(ActionParams.customParams),
        builder.get(ActionParams.logDirectHostName)
    );
  }

  /**
   * Log network request.
   *
   * @param serviceName the service name.
   * @param sdkName the sdk name.
   * @param builder the event input parameters.
   */
  static void logNetworkRequest(String serviceName, String sdkName, DefaultEventBuilder builder) {
    // The branch depends on whether the key is present, not on its value. An appState entry of
    // false still takes the first branch.
    final boolean yi13n = builder.values.containsKey(ObservationParams.appState.name);
    final boolean appState = yi13n ? builder.get(ObservationParams.appState) : false;
    boolean ignoreSampling = builder.get(ObservationParams.ignoreSampling);
    int numberOfRetries = builder.get(ObservationParams.numberOfRetries);
    long startInMillis = builder.get(ObservationParams.startInMillis);
    long bytesReceived = builder.get(ObservationParams.bytesReceived);
    long bytesSent = builder.get(ObservationParams.bytesSent);
    long connectMilliseconds = builder.get(ObservationParams.connectMilliseconds);
    long sslTimeMilliseconds = builder.get(ObservationParams.sslTimeMilliseconds);
    long dnsResolutionMilliseconds = builder.get(ObservationParams.dnsResolutionMilliseconds);
    long firstByteMilliseconds = builder.get(ObservationParams.firstByteMilliseconds);
    long uploadMilliseconds = builder.get(ObservationParams.uploadMilliseconds);
    String networkType = builder.get(ObservationParams.networkType);
    String requestId = builder.get(ObservationParams.requestId);
    String sessionId = builder.get(ObservationParams.sessionId);
    String serverIp = builder.get(ObservationParams.serverIp);
    Map<String, String> customParams = builder.get(ObservationParams.customParams);

    // Zero means unset, so start becomes now minus 100 ms. For example, now = 10,000 gives 9,900,
    // matching the 100L duration passed below.
    if (startInMillis == 0) {
      startInMillis = System.currentTimeMillis() - 100L;
    }

    // The status sent is always "200" in all three branches.
    if (yi13n) {
      telemetry.sendNetworkEvent(ignoreSampling, sessionId, requestId, serviceName, startInMillis, 100L,
          sdkName, bytesReceived, Integer.toString(200), numberOfRetries, networkType, appState,
          customParams);
    } else if (customParams != null) {
      Telemetry client = telemetry;
      String status = Integer.toString(200);
      // When client.shouldRecord(ignoreSampling, sdkName) returns false, nothing is queued.
      if (client.shouldRecord(ignoreSampling, sdkName)) {
        Map<String, String> params = Telemetry.copyParams(customParams);
        client.executor.execute(new NetworkEventTask(client, sessionId, requestId, serviceName, startInMillis,
            sdkName, bytesReceived, status, numberOfRetries, networkType, params, ignoreSampling));
      }
    } else {
      // Only this branch sends bytesSent, the SSL, DNS, connect, first-byte and upload timings,
      // and serverIp. The custom-params branch drops them.
      Telemetry client = telemetry;
      String status = Integer.toString(200);
      if (client.shouldRecord(ignoreSampling, sdkName)) {
        client.executor.execute(new TimedNetworkEventTask(client, sessionId, requestId, serviceName, startInMillis,
            sdkName, bytesReceived, status, numberOfRetries, networkType, bytesSent,
            sslTimeMilliseconds, dnsResolutionMilliseconds, connectMilliseconds, firstByteMilliseconds,
            uploadMilliseconds, serverIp, ignoreSampling));
      }
    }
  }

  /**
   * Log network response.
   *
   * @param url the url
   * @param responseTimeMs the response time ms
   * @param builder the builder
   */
  static void logNetworkResponse(String url, long responseTimeMs, PrivacyEventBuilder builder) {
    boolean ignoreSampling = builder.get(ObservationParams.ignoreSampling);
    String networkType = builder.get(ObservationParams.networkType);
    Map<String, String> customParams = builder.get(ObservationParams.customParams);

    Telemetry client = telemetry;
    // The sampling check is keyed by url here, not by sdk name.
    if (client.shouldRecord(ignoreSampling, url)) {
      Map<String, String> params = Telemetry.copyParams(customParams);
      client.executor.execute(new TimeableEventTask(client, url, responseTimeMs, networkType, params, ignoreSampling));
    }
  }

  /**
   * Configure telemetry.
   *
   * @param context the context
   */
  public static void configureTelemetry(Context context) {
    // A null context leaves telemetry.enabled unchanged.
    if (context != null) {
      telemetry.enabled = context.getResources().getBoolean(ResourceIds.BoolResourceIds.ENABLE_TELEMETRY);
    }
  }

    /**
     * Stores the GUID reported by Flurry.
     */
  final OathAgent.GUIDFetchListener guidListener = new OathAgent.GUIDFetchListener() {
    @Override
    public final void onGUIDFetched(final String guid) {
      // Each callback overwrites the stored guid, and getParams() uses the most recent one.
      PrivacyCore.this.guid = guid;
    }
  };

  @Override
  public final Map<String, String> getParams() {
    final Map<String, String> headers = new HashMap<>();
    // The header is omitted for a null or empty guid. The map returned may be empty but is never
    // null.
    if (guid != null && guid.length() > 0) {
      headers.put("flurry_guid", guid);
    }
    return headers;
  }

  /**
   * Checks if instance of PrivacyCore is initialized and the name is not empty or null
   *
   * @param name service name
   */
  public static boolean isValidName(String name) {
    // Before initialize(), every name is rejected.
    if (!initialized) {
      return false;
    }
    if (TextUtils.isEmpty(name)) {
      new IllegalArgumentException("The given value cannot be null or empty");
      return false;
    }
    return true;
  }
}
