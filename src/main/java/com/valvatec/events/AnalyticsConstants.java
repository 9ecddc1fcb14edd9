package com.valvatec.events;

import com.yahoo.mobile.client.android.snoopy.util.b_2;
import com.yahoo.mobile.client.android.snoopy.l;

import java.util.List;
import java.util.Map;

/**
 * This AnalyticsConstants class is used to enforce the various
 * parameters and actions of the Observation interfaces.
 */
public final class AnalyticsConstants {

  /**
   * Each constant wraps an l.d_2, and handleEvent switches on that wrapped value rather than on
   * the enum.
   */
  public enum EventType {
    STANDARD(l.d_2.STANDARD),
    SCREEN_VIEW(l.d_2.SCREENVIEW),
    TIMED_START(l.d_2.TIMED_START),
    TIMED_END(l.d_2.TIMED_END),
    NOTIFICATION(l.d_2.NOTIFICATION);

    final l.d_2 snoopyType;

    /**
     * Instantiates a new Event type.
     *
     * @param snoopyType the snoopy type.
     */
    EventType(l.d_2 snoopyType) {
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
    DEVELOPMENT(l.e_2.DEVELOPMENT),
    /**
     * Dogfood server stage.
     */
    DOGFOOD(l.e_2.DOGFOOD),
    /**
     * Production server stage.
     */
    PRODUCTION(l.e_2.PRODUCTION);

    /**
     * The Snoopy environment.
     */
    public final l.e_2 snoopyEnvironment;

    /**
     * Instantiates a new Server stage.
     *
     * @param snoopyEnvironment the snoopy environment
     */
    ServerStage(l.e_2 snoopyEnvironment) {
      this.snoopyEnvironment = snoopyEnvironment;
    }

    @Override
    public final String toString() {
      return snoopyEnvironment.toString();
    }
  }

  /**
   * Same pattern as ServerStage, wrapping l.b_2 instead of l.e_2.
   */
  public enum FlurryStage {
    DEVELOPMENT(l.b_2.DEVELOPMENT),
    DOGFOOD(l.b_2.DOGFOOD),
    PRODUCTION(l.b_2.PRODUCTION);

    public final l.b_2 snoopyEnvironment;

    FlurryStage(l.b_2 snoopyEnvironment) {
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
    LIFECYCLE(l.c_2.LIFECYCLE),
    SCROLL(l.c_2.SCROLL),
    SWIPE(l.c_2.SWIPE),
    ZOOM(l.c_2.ZOOM),
    ROTATE_SCREEN(l.c_2.ROTATE_SCREEN),
    TAP(l.c_2.TAP),
    SCREEN_VIEW(l.c_2.SCREEN_VIEW),
    NOTIFICATION(l.c_2.NOTIFICATION),
    UNCATEGORIZED(l.c_2.UNCATEGORIZED);

    final l.c_2 snoopyCategory;

    Category(l.c_2 snoopyCategory) {
      this.snoopyCategory = snoopyCategory;
    }

    @Override
    public final String toString() {
      return snoopyCategory.toString();
    }
  }

  /**
   * Each level wraps the matching l.f value unchanged.
   */
  public enum LogLevel {
    NONE(l.f.YSNLogLevelNone),
    BASIC(l.f.YSNLogLevelBasic),
    VERBOSE(l.f.YSNLogLevelVerbose);

    public final l.f snoopyLevel;

    LogLevel(l.f snoopyLevel) {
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
    public static final b_2.a_2<Boolean> userInteraction =
        b_2.a_2.a("userInteraction");
    /**
     * The Reason code.
     */
    public static final b_2.a_2<ReasonCode> reasonCode =
        b_2.a_2.a("reasonCode");
    /**
     * The Space id.
     */
    public static final b_2.a_2<Long> spaceId =
        b_2.a_2.a("spaceId");
    /**
     * The Sdkname.
     */
    public static final b_2.a_2<String> sdkName =
        b_2.a_2.a("sdkName");
    /**
     * The Linked views.
     */
    public static final b_2.a_2<List<Map<String, String>>> linkedViews =
        b_2.a_2.a("linkedViews");
    /**
     * The Custom params.
     */
    public static final b_2.a_2<Map<String, ?>> customParams =
        b_2.a_2.a("custom_params");
    /**
     * Only logEvent reads this key. customParams above uses key "custom_params", the same key
     * ObservationParams.customParams uses with a String-valued map.
     */
    public static final b_2.a_2<String> logDirectHostName =
        b_2.a_2.a("log_direct_host_name");
    /**
     * handleEvent passes this list through to the tracker unchanged.
     */
    public static final b_2.a_2<List<String>> paramPriority =
        b_2.a_2.a("paramPriority");
  }

  /**
   * The type Observation params.
   */
  public static final class ObservationParams {
    /**
     * The App state.
     */
    public static final b_2.a_2<Boolean> appState =
        b_2.a_2.a("appstate");
    /**
     * The Ignore sampling.
     */
    public static final b_2.a_2<Boolean> ignoreSampling =
        b_2.a_2.a("ignoreSampling");
    /**
     * The Bytes received.
     */
    public static final b_2.a_2<Long> bytesReceived =
        b_2.a_2.a("bytesReceived");
    /**
     * The Bytes sent.
     */
    public static final b_2.a_2<Long> bytesSent =
        b_2.a_2.a("bytesSent");
    /**
     * The Connect time.
     */
    public static final b_2.a_2<Long> connectMilliseconds =
        b_2.a_2.a("connectMilliseconds");
    /**
     * The Dns resolution time.
     */
    public static final b_2.a_2<Long> dnsResolutionMilliseconds =
        b_2.a_2.a("dnsResolutionMilliseconds");
    /**
     * The First byte time.
     */
    public static final b_2.a_2<Long> firstByteMilliseconds =
        b_2.a_2.a("firstByteMilliseconds");
    /**
     * The Number of retries.
     */
    public static final b_2.a_2<Integer> numberOfRetries =
        b_2.a_2.a("numberOfRetries");
    /**
     * The Ssl time.
     */
    public static final b_2.a_2<Long> sslTimeMilliseconds =
        b_2.a_2.a("sslTimeMilliseconds");
    /**
     * The Start.
     */
    public static final b_2.a_2<Long> startInMillis =
        b_2.a_2.a("startInMillis");
    /**
     * The Upload time.
     */
    public static final b_2.a_2<Long> uploadMilliseconds =
        b_2.a_2.a("uploadMilliseconds");
    /**
     * The Network type.
     */
    public static final b_2.a_2<String> networkType =
        b_2.a_2.a("networkType");
    /**
     * The Request id.
     */
    public static final b_2.a_2<String> requestId =
        b_2.a_2.a("requestId");
    /**
     * The Server ip.
     */
    public static final b_2.a_2<String> serverIp =
        b_2.a_2.a("serverip");
    /**
     * The Session id.
     */
    public static final b_2.a_2<String> sessionId =
        b_2.a_2.a("sessionId");
    /**
     * The Custom params.
     */
    public static final b_2.a_2<Map<String, String>> customParams =
        b_2.a_2.a("custom_params");
  }
}
