/*
 * Click listener that closes the PasswordDialog it was built with whenever its view is clicked;
 * the clicked view is ignored.
 */
package xyz.talvenor.liddhe.ui.album;

public final class DialogDismissListener implements android.view.View.OnClickListener {
    public final PasswordDialog dialog;
    
    public DialogDismissListener(PasswordDialog passwordDialog) {
        super();
        this.dialog = passwordDialog;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        dialog.dismiss();
    }
}
