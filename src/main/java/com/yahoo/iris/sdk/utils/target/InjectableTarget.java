package com.yahoo.iris.sdk.utils.target;

/**
 * The type that ApplicationComponent.injectTarget takes. No injected members of it are named
 * anywhere in the SDK, so injecting one does nothing.
 */
public class InjectableTarget {
}
