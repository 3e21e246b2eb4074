/*
 * Abstract base for binding fragments with a view model. Each subclass must give a non-null title
 * and say whether the toolbar is shown.
 */
package xyz.talvenor.liddhe.ui.main;

public abstract class BaseFragment<VM extends galbedex.lib.ui.BaseViewModel, B extends androidx.databinding.ViewDataBinding> extends galbedex.lib.ui.BaseBindingFragment<VM, B> {
    
    public BaseFragment() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getTitle();
    
    public abstract boolean isToolbarVisible();
}
