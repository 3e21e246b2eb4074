/*
 * No-op Kotlin callback with no arguments that only returns Unit; the int constructor ignores its
 * argument and acts like the plain one.
 */
package xyz.talvenor.liddhe.ui.album;

import kotlin.Unit;

public final class EmptyCallback implements kotlin.jvm.functions.Function0 {
    
    public EmptyCallback() {
        super();
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke() {
        return Unit.INSTANCE;
    }
    
    public EmptyCallback(int i) {
        super();
    }
}
