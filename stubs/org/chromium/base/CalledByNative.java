// Stand-in for org.chromium.base.CalledByNative (Chromium base library, not served by any registry):
// marks Java methods that the native side calls through JNI.
package org.chromium.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    /** The inner class name when the method is in an inner class. */
    String value() default "";
}
