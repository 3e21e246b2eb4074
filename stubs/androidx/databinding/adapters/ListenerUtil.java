// Stand-in for databinding-runtime's ListenerUtil (not served here): remembers the listener an adapter set on a
// view, so the next call can remove it.
package androidx.databinding.adapters;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

final class ListenerUtil {
    private static final Map<View, Object> sListeners = new WeakHashMap<>();

    private ListenerUtil() {
    }

    @SuppressWarnings("unchecked")
    static <T> T trackListener(View view, T listener) {
        // One remembered listener per view whatever its kind, unlike the library, whose
        // trackListener also takes a resource id to keep one per listener type.
        return (T) (listener == null ? sListeners.remove(view) : sListeners.put(view, listener));
    }
}
