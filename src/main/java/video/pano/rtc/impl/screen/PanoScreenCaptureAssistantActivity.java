/*
 * Obtains the user's consent for screen capture through an activity with no title bar. onCreate
 * asks MediaProjectionManager for the system consent intent and launches it. onActivityResult
 * stores a granted result intent in the static ScreenCapturer.projectionIntent, reports success or
 * failure to the static resultListener, and then finishes.
 */
package video.pano.rtc.impl.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import video.pano.rtc.impl.PLogger;

public class PanoScreenCaptureAssistantActivity extends Activity {

    private static final String TAG = "ScreenCapture";
    private static final int REQUEST_CODE = 100;
    /**
     * Static, so it is shared by every instance of the activity. It must be set before the consent
     * result arrives, or the outcome goes unreported.
     */
    public static ScreenCaptureResultListener resultListener = null;

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();

        // If the consent screen cannot be launched, the activity closes without calling
        // resultListener.
        try {
            startActivityForResult(captureIntent, REQUEST_CODE);
        } catch (Exception exp) {
            Log.e(TAG, "Start screen capture activity error : " + exp.getMessage());
            PLogger.logWarn(TAG, "Start screen capture activity error : " + exp.getMessage());
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled consent, or a result for another request code, reports false and leaves any
        // earlier projectionIntent unchanged.
        boolean isSuccess = false;

        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Keep the granted projection intent for the capturer.
            ScreenCapturer.projectionIntent = data;
            isSuccess = true;
        }
        if (resultListener != null) {
            resultListener.onScreenCaptureResult(isSuccess);
        }
        finish();
    }
}
