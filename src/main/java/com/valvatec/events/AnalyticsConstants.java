package com.valvatec.events;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.android.snoopy.util.Attributes;

import java.util.List;
import java.util.Map;

/**
 * This AnalyticsConstants class is used to enforce the various
 * parameters and actions of the Observation interfaces.
 */
public final class AnalyticsConstants {

  /**
   * Each constant wraps a SnoopyTracker.EventType, and handleEvent switches on that wrapped value
   * rather than on the enum.
   */
  public enum EventType {
    STANDARD(SnoopyTracker.EventType.STANDARD),
    SCREEN_VIEW(SnoopyTracker.EventType.SCREENVIEW),
    TIMED_START(SnoopyTracker.EventType.TIMED_START),
    TIMED_END(SnoopyTracker.EventType.TIMED_END),
    NOTIFICATION(SnoopyTracker.EventType.NOTIFICATION);

    final SnoopyTracker.EventType snoopyType;

    /**
     * Instantiates a new Event type.
     *
     * @param snoopyType the snoopy type.
     */
    EventType(SnoopyTracker.EventType snoopyType) {
      this.snoopyType = snoopyType;
    }
  }

  /**
   * toString() returns the label, so NO_CONTENT prints as "cold_start_no_content".
   */
  public enum ColdStartType {
    FRESH_CONTENT("cold_start_fresh_content"),
    NO_CONTENT("cold_start_no_content"),
    STALE_CONTENT("cold_start_stale_content");
    private String label;

    ColdStartType(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
  }

  /**
   * The enum Md reason code.
   */
  public enum ReasonCode {
    /**
     * Personalization md reason code.
     */
    PERSONALIZATION(2),
    /**
     * This shares bitmask 2 with PERSONALIZATION and ALWAYS_YI13N, so all three reach the same
     * forwarders.
     */
    PUSH_NOTIFICATION(2),
    /**
     * Telemetry md reason code.
     */
    TELEMETRY(8),
    /**
     * Same bitmask as PERSONALIZATION, so handleEvent routes them identically.
     */
    ALWAYS_YI13N(2),
    /**
     * 3 sets bits 1 and 2, so this reaches forwarders matching either bit, including those
     * matching 2.
     */
    USER_ANALYTICS(3);

    /**
     * The Bitmask.
     */
    public final int bitmask;

    /**
     * Instantiates a new Md reason code
     *
     * @param bitmask the bitmask
     */
    ReasonCode(int bitmask) {
      this.bitmask = bitmask;
    }
  }

  /**
   * toString() delegates to the wrapped environment, so both print the same text.
   */
  public enum ServerStage {
    /**
     * Development server stage.
     */
    DEVELOPMENT(SnoopyTracker.Flavor.DEVELOPMENT),
    /**
     * Dogfood server stage.
     */
    DOGFOOD(SnoopyTracker.Flavor.DOGFOOD),
    /**
     * Production server stage.
     */
    PRODUCTION(SnoopyTracker.Flavor.PRODUCTION);

    /**
     * The Snoopy environment.
     */
    public final SnoopyTracker.Flavor snoopyEnvironment;

    /**
     * Instantiates a new Server stage.
     *
     * @param snoopyEnvironment the snoopy environment
     */
    ServerStage(SnoopyTracker.Flavor snoopyEnvironment) {
      this.snoopyEnvironment = snoopyEnvironment;
    }

    @Override
    public final String toString() {
      return snoopyEnvironment.toString();
    }
  }

  /**
   * Same pattern as ServerStage, wrapping SnoopyTracker.Environment instead of SnoopyTracker.Flavor.
   */
  public enum FlurryStage {
    DEVELOPMENT(SnoopyTracker.Environment.DEVELOPMENT),
    DOGFOOD(SnoopyTracker.Environment.DOGFOOD),
    PRODUCTION(SnoopyTracker.Environment.PRODUCTION);

    public final SnoopyTracker.Environment snoopyEnvironment;

    FlurryStage(SnoopyTracker.Environment snoopyEnvironment) {
      this.snoopyEnvironment = snoopyEnvironment;
    }

    @Override
    public final String toString() {
      return snoopyEnvironment.toString();
    }
  }

  /**
   * handleEvent swaps UNCATEGORIZED for NOTIFICATION on notification events, so that pairing never
   * reaches the tracker.
   */
  public enum Category {
    LIFECYCLE(SnoopyTracker.EventCategory.LIFECYCLE),
    SCROLL(SnoopyTracker.EventCategory.SCROLL),
    SWIPE(SnoopyTracker.EventCategory.SWIPE),
    ZOOM(SnoopyTracker.EventCategory.ZOOM),
    ROTATE_SCREEN(SnoopyTracker.EventCategory.ROTATE_SCREEN),
    TAP(SnoopyTracker.EventCategory.TAP),
    SCREEN_VIEW(SnoopyTracker.EventCategory.SCREEN_VIEW),
    NOTIFICATION(SnoopyTracker.EventCategory.NOTIFICATION),
    UNCATEGORIZED(SnoopyTracker.EventCategory.UNCATEGORIZED);

    final SnoopyTracker.EventCategory snoopyCategory;

    Category(SnoopyTracker.EventCategory snoopyCategory) {
      this.snoopyCategory = snoopyCategory;
    }

    @Override
    public final String toString() {
      return snoopyCategory.toString();
    }
  }

  /**
   * Each level wraps the matching SnoopyTracker.LogLevel value unchanged.
   */
  public enum LogLevel {
    NONE(SnoopyTracker.LogLevel.YSNLogLevelNone),
    BASIC(SnoopyTracker.LogLevel.YSNLogLevelBasic),
    VERBOSE(SnoopyTracker.LogLevel.YSNLogLevelVerbose);

    public final SnoopyTracker.LogLevel snoopyLevel;

    LogLevel(SnoopyTracker.LogLevel snoopyLevel) {
      this.snoopyLevel = snoopyLevel;
    }
  }

//
// Following are the attribute key constants used by the event
// logging functions.
//

  /**
   * The type Action params.
   */
  public static final class ActionParams {
    /**
     * The User interaction.
     */
    public static final Attributes.Key<Boolean> userInteraction =
        Attributes.Key.of("userInteraction");
    /**
     * The Reason code.
     */
    public static final Attributes.Key<ReasonCode> reasonCode =
        Attributes.Key.of("reasonCode");
    /**
     * The Space id.
     */
    public static final Attributes.Key<Long> spaceId =
        Attributes.Key.of("spaceId");
    /**
     * The Sdkname.
     */
    public static final Attributes.Key<String> sdkName =
        Attributes.Key.of("sdkName");
    /**
     * The Linked views.
     */
    public static final Attributes.Key<List<Map<String, String>>> linkedViews =
        Attributes.Key.of("linkedViews");
    /**
     * The Custom params.
     */
    public static final Attributes.Key<Map<String, ?>> customParams =
        Attributes.Key.of("custom_params");
    /**
     * Only logEvent reads this key. customParams above uses key "custom_params", the same key
     * ObservationParams.customParams uses with a String-valued map.
     */
    public static final Attributes.Key<String> logDirectHostName =
        Attributes.Key.of("log_direct_host_name");
    /**
     * handleEvent passes this list through to the tracker unchanged.
     */
    public static final Attributes.Key<List<String>> paramPriority =
        Attributes.Key.of("paramPriority");
  }

  /**
   * The type Observation params.
   */
  public static final class ObservationParams {
    /**
     * The App state.
     */
    public static final Attributes.Key<Boolean> appState =
        Attributes.Key.of("appstate");
    /**
     * The Ignore sampling.
     */
    public static final Attributes.Key<Boolean> ignoreSampling =
        Attributes.Key.of("ignoreSampling");
    /**
     * The Bytes received.
     */
    public static final Attributes.Key<Long> bytesReceived =
        Attributes.Key.of("bytesReceived");
    /**
     * The Bytes sent.
     */
    public static final Attributes.Key<Long> bytesSent =
        Attributes.Key.of("bytesSent");
    /**
     * The Connect time.
     */
    public static final Attributes.Key<Long> connectMilliseconds =
        Attributes.Key.of("connectMilliseconds");
    /**
     * The Dns resolution time.
     */
    public static final Attributes.Key<Long> dnsResolutionMilliseconds =
        Attributes.Key.of("dnsResolutionMilliseconds");
    /**
     * The First byte time.
     */
    public static final Attributes.Key<Long> firstByteMilliseconds =
        Attributes.Key.of("firstByteMilliseconds");
    /**
     * The Number of retries.
     */
    public static final Attributes.Key<Integer> numberOfRetries =
        Attributes.Key.of("numberOfRetries");
    /**
     * The Ssl time.
     */
    public static final Attributes.Key<Long> sslTimeMilliseconds =
        Attributes.Key.of("sslTimeMilliseconds");
    /**
     * The Start.
     */
    public static final Attributes.Key<Long> startInMillis =
        Attributes.Key.of("startInMillis");
    /**
     * The Upload time.
     */
    public static final Attributes.Key<Long> uploadMilliseconds =
        Attributes.Key.of("uploadMilliseconds");
    /**
     * The Network type.
     */
    public static final Attributes.Key<String> networkType =
        Attributes.Key.of("networkType");
    /**
     * The Request id.
     */
    public static final Attributes.Key<String> requestId =
        Attributes.Key.of("requestId");
    /**
     * The Server ip.
     */
    public static final Attributes.Key<String> serverIp =
        Attributes.Key.of("serverip");
    /**
     * The Session id.
     */
    public static final Attributes.Key<String> sessionId =
        Attributes.Key.of("sessionId");
    /**
     * The Custom params.
     */
    public static final Attributes.Key<Map<String, String>> customParams =
        Attributes.Key.of("custom_params");
  }
}
