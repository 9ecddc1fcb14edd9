/*
 * A single callback with no arguments for consent changes, so whoever receives it must read the
 * new consent state again.
 */
package com.valvatec.core;

public interface ConsentChangeListener {

    void onConsentChanged();
}
