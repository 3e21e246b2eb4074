/*
 * Forwards a view click to one shared callback along with the integer id fixed at construction, so
 * a single callback can tell its click sources apart.
 */
package app.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public interface ClickCallback {
        void _internalCallbackOnClick(int i, View view);
    }

    public ViewClickListener(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener._internalCallbackOnClick(this.sourceId, view);
    }
}
