/*
 * Lets a page name the BaseViewModel subclass it wants, as a Class that the provider can
 * instantiate.
 */
package galbedex.lib.ui;

import androidx.annotation.NonNull;

/**
 * A page that gets its view model of this class from a ViewModelProvider.
 */
public interface ViewModelPage<VM extends BaseViewModel> {
    @NonNull
    Class<VM> getViewModelClass();
}
