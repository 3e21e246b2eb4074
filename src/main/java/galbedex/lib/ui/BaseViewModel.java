/*
 * Subclasses react to a page's lifecycle once bindLifecycle registers them as observers, and they
 * reach the page's context only through getContext.
 */
package galbedex.lib.ui;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

/**
 * View model base: it observes its page's lifecycle (subclasses override onCreate / onStop /
 * onDestroy(owner)) and keeps the page's context weakly.
 */
@Keep
public abstract class BaseViewModel extends ViewModel implements DefaultLifecycleObserver {
    /**
     * Held weakly, so a view model that outlives its page does not keep the page's context alive.
     */
    private WeakReference<Context> contextRef;

    public void bindLifecycle(@NonNull Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void setContext(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Nullable
    public Context getContext() {
        // Null both before setContext is called and after the context has been collected.
        return contextRef == null ? null : contextRef.get();
    }
}
