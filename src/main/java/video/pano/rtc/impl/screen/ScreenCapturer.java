/*
 * Captures the device screen and hands each frame to native code as three I420 planes. Native code
 * drives the capturer through start, pause, resume, stop, setFrameRate and setMaxSize. start
 * builds a ScreenCapturerAndroid from the static projectionIntent, plus a SurfaceTextureHelper on
 * the shared EGL context. Frames are dropped unless status is RUNNING, and a frame that arrives
 * after a portrait/landscape switch triggers a resize.
 */
package video.pano.rtc.impl.screen;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import annotations.CalledByNative;
import utils.AppContextHolder;

import video.pano.CapturerObserver;
import video.pano.GlHelperFactory;
import video.pano.ScreenCapturerAndroid;
import video.pano.SurfaceTextureHelper;
import video.pano.VideoCapturer;
import video.pano.VideoFrame;

public class ScreenCapturer {

    /**
     * Describes a frame for nativeOnFrameCaptured; strides holds one entry per plane, in Y, U, V
     * order.
     */
    public static class ImageFormat {
        int pixelFormat = 0;
        int width = 0;
        int height = 0;
        int[] strides;
        int flags = 0;
    }

    public static Intent projectionIntent;

    private enum Status {
        IDLE,
        RUNNING,
        PAUSED
    }

    private int maxWidth;
    private int maxHeight;
    private int frameRate;
    private int captureWidth;
    private int captureHeight;
    /**
     * The last Display.getRotation value seen, compared on each frame to detect an orientation
     * switch.
     */
    private int rotation;

    private VideoCapturer capturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private final long nativeHandle;
    private Status status = Status.IDLE;
    private final Display display;

    public ScreenCapturer(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        this.display = ((WindowManager) AppContextHolder.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Returns -4 if already running and 0 once capture has started. Size and rate are taken from
     * maxWidth, maxHeight and frameRate as they were last set.
     */
    @CalledByNative
    public int start() {
        if (this.status == Status.RUNNING) {
            return -4;
        }
        // A paused capture is stopped first so that the new one replaces it.
        if (this.status == Status.PAUSED) {
            stop();
        }

        rotation = display.getRotation();

        // When the projection ends, the capturer field is cleared, so a later stop returns -9
        // after disposing the helper.
        capturer = new ScreenCapturerAndroid(projectionIntent, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                capturer = null;
            }
        });

        surfaceTextureHelper = SurfaceTextureHelper.create("ScreenCaptureThread", GlHelperFactory.getInstance().getEglContext(), false);

        capturer.initialize(surfaceTextureHelper, AppContextHolder.context, new CapturerObserver() {
            @Override
            public void onFrameCaptured(VideoFrame frame) {
                if (status != Status.RUNNING) {
                    return;
                }
                adjustForRotation();
                // The I420 buffer is released below, after the native call has read its planes.
                VideoFrame.I420Buffer buffer = frame.getBuffer().toI420();

                ByteBuffer[] planes = new ByteBuffer[3];
                planes[0] = buffer.getDataY();
                planes[1] = buffer.getDataU();
                planes[2] = buffer.getDataV();

                ImageFormat imageFormat = new ImageFormat();
                imageFormat.pixelFormat = 8;
                imageFormat.width = frame.getBuffer().getWidth();
                imageFormat.height = frame.getBuffer().getHeight();
                imageFormat.strides = new int[3];
                imageFormat.strides[0] = buffer.getStrideY();
                imageFormat.strides[1] = buffer.getStrideU();
                imageFormat.strides[2] = buffer.getStrideV();

                nativeOnFrameCaptured(nativeHandle, planes, imageFormat, 0);
                buffer.release();
            }

            @Override
            public void onCapturerStarted(boolean success) {
                nativeCapturerStarted(nativeHandle, success);

            }

            @Override
            public void onCapturerStopped() {
                nativeCapturerStopped(nativeHandle);
            }
        });


        updateCaptureSize();

        capturer.startCapture(captureWidth, captureHeight, frameRate);

        this.status = Status.RUNNING;
        return 0;
    }

    /**
     * Display rotations run from 0 to 3 in quarter turns, so an odd sum means a quarter-turn
     * change. From 0 to 1 the sum is 1 and the size is refitted. From 1 to 3 the sum is 4 and
     * nothing changes.
     */
    private void adjustForRotation() {
        int currentRotation = display.getRotation();
        // Switched between portrait and landscape.
        if ((rotation + currentRotation) % 2 == 1) {
            updateCaptureSize();
            capturer.changeCaptureFormat(captureWidth, captureHeight, frameRate);
        }
        rotation = currentRotation;
    }

    // Fits the capture size into the maximum size while keeping the display's aspect ratio.
    private void updateCaptureSize() {
        // Example: a 1080x2400 portrait display with max 1280x720 swaps the limits to 720x1280.
        // wRatio 1.5 is below hRatio 1.875, so the height stays 1280 and the width becomes
        // 1080*1280/2400 = 576.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        int dispW = displayMetrics.widthPixels;
        int dispH = displayMetrics.heightPixels;
        // Landscape pairs maxWidth with the display width; portrait swaps the limits so the longer
        // max side follows the longer display side.
        if (dispW >= dispH) {
            captureWidth = Math.min(this.maxWidth, dispW);
            captureHeight = Math.min(this.maxHeight, dispH);
        } else {
            captureWidth = Math.min(this.maxHeight, dispW);
            captureHeight = Math.min(this.maxWidth, dispH);
        }
        float wRatio = (float) dispW / (float) captureWidth;
        float hRatio = (float) dispH / (float) captureHeight;
        // The side with the larger shrink ratio keeps its capped value, and the other side is
        // scaled to the display's aspect ratio.
        if (wRatio >= hRatio) {
            captureHeight = (int) (dispH * captureWidth * 1.f / (float) dispW);
        } else {
            captureWidth = (int) (dispW * captureHeight * 1.f / (float) dispH);
        }
    }

    @CalledByNative
    public int pause() {
        this.status = Status.PAUSED;

        return 0;
    }

    @CalledByNative
    public int resume() {
        this.status = Status.RUNNING;

        return 0;
    }

    @CalledByNative
    public int stop() {
        this.status = Status.IDLE;
        if (capturer != null) {
            try {
                capturer.stopCapture();
                capturer.dispose();
                capturer = null;
                disposeSurfaceTextureHelper();
                return 0;
            } catch (InterruptedException e) {
                return -2;
            }
        } else {
            disposeSurfaceTextureHelper();
            return -9;
        }
    }

    private void disposeSurfaceTextureHelper() {
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
    }

    @CalledByNative
    public int setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        updateCaptureSize();
        if (capturer != null) {
            capturer.changeCaptureFormat(captureWidth, captureHeight, this.frameRate);
        }

        return 0;
    }

    @CalledByNative
    public int setMaxSize(int w, int h) {
        this.maxWidth = w;
        this.maxHeight = h;

        return 0;
    }

    private static native void nativeCapturerStarted(long nativeHandle, boolean success);
    private static native void nativeCapturerStopped(long nativeHandle);
    private static native void nativeCapturerError(long nativeHandle, int errorCode);
    private static native void nativeOnFrameCaptured(long nativeHandle, ByteBuffer[] yuvPlanes,
                                                     ImageFormat format, long timestamp);
}
