/*
 * Activity that hosts the library RefundFragment under a title bar. onCreate sets a fixed title,
 * makes the back button finish the activity, and puts the fragment into the container view.
 */
package xyz.talvenor.liddhe.ui.settings;

import android.view.View;

import galbedex.lib.ui.order.RefundFragment;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.databinding.RefundActivityBinding;

public final class RefundActivity extends galbedex.lib.ui.BaseSimpleBindingActivity<RefundActivityBinding> {
    
    public static void onBackClick(RefundActivity activity, View view) {
        activity.finish();
    }
    
    public static final void onNavigationClick(RefundActivity activity, View view) {
        activity.finish();
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        return ResourceIds.layout.refund_activity;
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle) {
        super.onCreate(bundle);
        binding.titleBar.titleText.setText("\u670d\u52a1\u9000\u8ba2");
        binding.titleBar.backButton.setOnClickListener(view -> onBackClick(this, view));
        // replace removes any fragment already in the container before adding the new one, so the
        // container never holds two RefundFragments. commit only schedules the change and does not
        // apply it at once.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.id.container, new RefundFragment()).commit();
    }
    
    public RefundActivity() {
        super();
    }
}
