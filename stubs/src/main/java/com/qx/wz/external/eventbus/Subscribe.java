/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: marks a subscriber method of its event bus.
 */
package com.qx.wz.external.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
}
