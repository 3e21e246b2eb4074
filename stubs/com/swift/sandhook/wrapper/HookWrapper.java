// Stands in for com.swift.sandhook.wrapper.HookWrapper (SandHook, not served here): a hook's backup entry,
// which calls the original method. Nothing installs hooks on this host, so no entry is ever made.
package com.swift.sandhook.wrapper;

import java.lang.reflect.Method;

public final class HookWrapper {
    private HookWrapper() {
    }

    public static final class HookEntity {
        private final Method target;

        public HookEntity(Method target) {
            this.target = target;
        }

        public Object callOrigin(Object thiz, Object... args) throws Throwable {
            return target.invoke(thiz, args);
        }
    }
}
