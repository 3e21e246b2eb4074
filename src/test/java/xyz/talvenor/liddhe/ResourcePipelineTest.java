package xyz.talvenor.liddhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own layout, inflated through the built R, carries the ids that ResourceIds pins. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void titleViewInflatesWithPinnedIds() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.title_view, null);
        assertEquals(ResourceIds.Layout.title_view, R.layout.title_view);
        TextView title = root.findViewById(ResourceIds.Id.tvTitle);
        assertNotNull(title);
        assertNotNull(root.findViewById(ResourceIds.Id.ivBack));
        assertEquals("layout/title_view_0", root.getTag());
    }
}
