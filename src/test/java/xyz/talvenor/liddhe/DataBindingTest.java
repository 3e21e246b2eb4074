package xyz.talvenor.liddhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.github.dormedor.databinding.PayMethodItemBindingImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import xyz.talvenor.liddhe.databinding.FeedbackActivityBinding;
import xyz.talvenor.liddhe.ui.feedback.FeedbackViewModel;

/** A committed binding class on the data-binding runtime, over its processed layout. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void changeShowsOnlyWhileTheOwnerIsStarted() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        View root = LayoutInflater.from(controller.get()).inflate(R.layout.pay_method_item, null);
        PayMethodItemBindingImpl binding = new PayMethodItemBindingImpl(null, root);
        binding.setLifecycleOwner(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付宝支付", binding.tvName.getText().toString());

        binding.setPayMethod(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.hasPendingBindings());
        assertEquals("支付宝支付", binding.tvName.getText().toString());

        controller.start();
        assertEquals("微信支付", binding.tvName.getText().toString());
        binding.setPayMethod(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付宝支付", binding.tvName.getText().toString());
    }

    @Test
    public void appLayoutThroughDataBindingUtilBindsBothWays() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedbackActivityBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.feedback_activity, null, false);
        FeedbackViewModel viewModel = new FeedbackViewModel();
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(activity);
        viewModel.getContent().setValue("from the model");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from the model", binding.etContent.getText().toString());

        binding.etContent.setText("typed by a person");
        assertEquals("typed by a person", viewModel.getContent().getValue());
    }
}
