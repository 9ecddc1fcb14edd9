/*
 * A single-value enum used as a payload where only the occurrence matters.
 */
package com.cytaza.binding.internal;

public enum Unit { INSTANCE }
