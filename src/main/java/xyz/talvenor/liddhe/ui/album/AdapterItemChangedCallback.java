/*
 * Kotlin one-argument callback that takes an item position and tells the held PrivateImageAdapter
 * to redraw only that item. The argument must be a non-null Integer, or the cast or unboxing
 * throws.
 */
package xyz.talvenor.liddhe.ui.album;

import kotlin.Unit;

public final class AdapterItemChangedCallback implements kotlin.jvm.functions.Function1 {
    public final PrivateImageAdapter adapter;
    
    public AdapterItemChangedCallback(PrivateImageAdapter privateImageAdapter) {
        super();
        this.adapter = privateImageAdapter;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object position) {
        adapter.notifyItemChanged(((java.lang.Integer) position).intValue());
        return Unit.INSTANCE;
    }
}
