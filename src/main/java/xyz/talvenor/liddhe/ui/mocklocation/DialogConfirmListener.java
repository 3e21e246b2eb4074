/*
 * Dialog button listener that forwards every press, whatever the dialog or button, to
 * MockLocationFragment.onDialogConfirmed for the held fragment.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final MockLocationFragment fragment;
    
    public DialogConfirmListener(MockLocationFragment mockLocationFragment) {
        super();
        this.fragment = mockLocationFragment;
    }
    
    @java.lang.Override()
    public final void onClick(android.content.DialogInterface dialog, int which) {
        MockLocationFragment.onDialogConfirmed(fragment);
    }
}
