/*
 * Lets a page name the layout resource that its content is built from.
 */
package galbedex.lib.ui;

import androidx.annotation.LayoutRes;

/**
 * A page whose content is one layout.
 */
public interface LayoutIdProvider {
    @LayoutRes
    int getLayoutId();
}
