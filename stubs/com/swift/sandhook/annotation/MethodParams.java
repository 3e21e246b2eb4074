// Stands in for com.swift.sandhook.annotation.MethodParams (SandHook, not served here): a marker read by a hook
// installer; hooking never runs on this host and nothing installs the hooks.
package com.swift.sandhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface MethodParams {
    Class<?>[] value();
}
