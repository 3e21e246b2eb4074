package cn.wandersnail.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A dialog built on the BaseDialog stand-in shows its view, sized and placed as its subclass set. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    static class MessageDialog extends BaseDialog<MessageDialog> {
        MessageDialog(AppCompatActivity activity, TextView view) {
            super(activity, view, 0);
            setSize(300, -2);
            setGravity(Gravity.BOTTOM);
            setCancelable(false);
        }
    }

    @Test
    public void showsItsViewAtTheSetSize() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView text = new TextView(activity);
        text.setText("已导出");
        new MessageDialog(activity, text).show();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(shown.getWindow().getDecorView(), text.getRootView());
        assertEquals(300, shown.getWindow().getAttributes().width);
        assertEquals(Gravity.BOTTOM, shown.getWindow().getAttributes().gravity);
    }
}
