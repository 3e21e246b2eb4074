/*
 * Click listener that dismisses the ImageViewerDialog it holds, whichever view was clicked.
 */
package xyz.talvenor.liddhe.ui.album;

public final class SheetDismissListener implements android.view.View.OnClickListener {
    public final ImageViewerDialog dialog;
    
    public SheetDismissListener(ImageViewerDialog imageViewerDialog) {
        super();
        this.dialog = imageViewerDialog;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        dialog.dismiss();
    }
}
