// Stand-in for androidx.viewbinding:viewbinding's ViewBinding (not served here): the type of every generated binding.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
