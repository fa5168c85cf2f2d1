/*
 * Declares a method annotation kept at runtime, with a sticky flag that defaults to false and an
 * integer priority that defaults to 0; DebugLogData uses the external library's Subscribe instead
 * of this one.
 */
package com.cyrenex.android.common.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    boolean sticky() default false;

    int priority() default 0;
}
