/*
 * Activity that shows the help layout under a title bar whose back button finishes the activity.
 */
package xyz.talvenor.liddhe.ui.settings;

import android.view.View;

import xyz.talvenor.liddhe.ResourceIds;
import xyz.talvenor.liddhe.databinding.HelpActivityBinding;

public final class HelpActivity extends galbedex.lib.ui.BaseSimpleBindingActivity<HelpActivityBinding> {
    
    public static void onBackClick(HelpActivity activity, View view) {
        activity.finish();
    }
    
    public static final void onNavigationClick(HelpActivity activity, View view) {
        activity.finish();
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        // Tells the base class which layout to use for this activity's binding.
        return ResourceIds.layout.help_activity;
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle) {
        super.onCreate(bundle);
        // The lambda passes this activity to the static onBackClick, which only calls finish, so
        // back in the title bar closes the screen.
        binding.titleBar.backButton.setOnClickListener(view -> onBackClick(this, view));
        // The title text is a fixed string set in code, not a resource.
        binding.titleBar.titleText.setText("\u4f7f\u7528\u6559\u7a0b");
    }
    
    public HelpActivity() {
        super();
    }
}
