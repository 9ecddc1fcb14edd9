package com.valvatec.events;

import com.flurry.android.FlurryAgent;
import com.flurry.android.oath.OathConsent;

import java.util.Map;

public abstract class PrivacyCacheBase {
  /**
   * Passes the current consent to Flurry.
   *
   * @return the result of the Flurry consent update.
   */
  public final boolean updateConsent() {
    // Builds a fresh consent on each call, so the current subclass values are what get passed to
    // Flurry.
    return FlurryAgent.updateFlurryConsent(buildConsent());
  }

  /**
   * Builds the consent from the current values.
   *
   * @return an OathConsent.
   */
  final OathConsent buildConsent() {
    // The first argument is always true; only the granted flag and params vary.
    return new OathConsent(true, isConsentGranted(), getConsentParams());
  }

  protected abstract boolean isConsentGranted();

  protected abstract Map<String, String> getConsentParams();
}
