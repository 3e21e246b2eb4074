/*
 * Runs each captured texture frame through optional GPU passes on a private handler thread.
 * onFrame runs on the caller's thread and starts the thread when none is running. Under the shared
 * lock it may copy the frame to a YUV byte array, then posts the built-in
 * beauty/transform/brightness pass followed by the external-filter pass. Both passes run on the
 * thread in that order and rewrite the same buffer's texture id and type. Setters store values on
 * the caller's thread and either post small update tasks or rebuild the column-major transform
 * matrix, from rotation/scale/translation values or from four corner points. stopFilterThread
 * posts the release of every GL object and the thread's exit, and the next frame joins that thread
 * and starts a new one.
 */
package com.welvavia.rtc.video;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;

import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.ExternalVideoFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import m0.VideoFrameListener;

import r0.TransformParams;
import r0.CornerParams;

import video.pano.RendererCommon;
import video.pano.VideoFrame;
import video.pano.YuvHelper;
import video.pano.android.gpuimage.util.GlUtil;
import video.pano.GlHelperFactory;
import video.pano.GlHelper;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.video.BrightnessFilter;
import video.pano.rtc.video.TransformFilter;
import video.pano.rtc.video.OesToRgbFilter;
import video.pano.TextureFrameBuffer;
import video.pano.HandlerUtils;

/**
 * 表情美颜：对采集到的纹理视频帧进行美颜、变换、亮度及外部滤镜处理。
 * 滤镜处理在内部的 "VideoFrameFilterThread" 线程中进行。
 */

public class CocoCaptureFrameObserver implements VideoFrameListener {
    private static final String TAG = "CocoCaptureFrameObserver";

    /**
     * Filter thread and its handler, created by onFrame on the first frame after construction or
     * after stopFilterThread; while the handler is null, setters skip posting their updates.
     */
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * GL context wrapper, created by whichever GL pass runs first on the filter thread and
     * released in releaseGlResources.
     */
    private GlHelper glHelper = null;
    // lock for external filter
    private final Object lock = new Object();
    // whether the GL context should be made current again before the next pass
    private boolean needsRefresh = false;
    // whether face beautify is enabled
    private boolean faceBeautifyEnabled = false;

    // beautify level between 0 and 1.0, defaults to 0.5
    private float beautifyLevel = 0.5f;

    // external video filter, optional
    private ExternalVideoFilter externalFilter = null;

    // the texture type expected by the external filter
    private Constants.TextureType textureType = Constants.TextureType.Texture2D;

    // set true if the external filter needs the frame's YUV data
    private boolean externalFilterNeedsCpu = false;

    // the buffer for copying texture to YUV, could be null if CPU-applied filter is not needed
    private ByteBuffer yuvBuffer = null;

    /** Filter for the RGB beauty pass. */
    private OesToRgbFilter rgbFilter;

    /**
     * Transform pass applied to the RGB output of the beauty pass.
     */
    private TransformFilter transformFilter;
    /**
     * Transform pass that samples the frame's texture directly with the OES fragment shader, used
     * when the beauty pass is off.
     */
    private TransformFilter transformOesFilter;
    /**
     * Two-pass brightness and whitening filter, used only when neither beauty nor transform is
     * enabled.
     */
    private BrightnessFilter brightnessFilter;
    /**
     * Converts non-RGB frames to a 2D texture for an external filter that asks for Texture2D.
     */
    private TransformFilter frameTransformFilter;

    /** Coordinate buffers used by the filter passes. */
    private final FloatBuffer vertexBuffer;
    /**
     * Holds TEXTURE_COORDS; the transform passes use it as the position array when the matrix came
     * from corner points.
     */
    private final FloatBuffer flippedTexCoordBuffer;
    /**
     * Holds GlUtil.DEFAULT_TEXCOORDS, the texture coordinates every pass samples with.
     */
    private final FloatBuffer texCoordBuffer;

    /** vertex coordinates in normalized form. (-1, -1) to (1, 1) */
    public static final float[] VERTEX_COORDS =
            new float[]{
                    -1.0f, -1.0f,
                    1.0f, -1.0f,
                    -1.0f, 1.0f,
                    1.0f, 1.0f
            };

    /** Texture coordinates in normalized form. (0, 0) to (1, 1) */
    public static final float[] TEXTURE_COORDS =
            new float[]{
                    0.0f, 0.0f,
                    1.0f, 0.0f,
                    0.0f, 1.0f,
                    1.0f, 1.0f
            };

    /**
     * Pass selectors read on the filter thread; applyBeautyFilters runs at most one branch,
     * checking RGB beauty first, then transform, then brightness.
     */
    private boolean rgbFilterEnabled = false;

    private boolean transformEnabled = false;

    private boolean brightnessEnabled = false;

    private GlHelper.ContextListener contextListener;

    private float brightness = 0.0f;

    /**
     * Holds 1 minus the value given to setWhitening; the brightness filter is seeded with whatever
     * value this holds when it is created.
     */
    private float whitening = 8.0f;
    /**
     * Transform state: applyTransform multiplies the scale factors and adds to the rotations
     * (degrees, as android.opengl.Matrix.rotateM takes them) and translations.
     */
    private float scale = 1.0f;
    private float scaleX = 1.0f;
    private float rotationX = 0.0f;
    private float rotationY = 0.0f;
    private float rotationZ = 0.0f;
    private float translateY = 0.0f;
    private float translateX = 0.0f;

    /**
     * Column-major 4x4 read by the transform passes. It is written by the transform setters and
     * the corner setters.
     */
    private float[] transformMatrix = new float[16];

    /**
     * Homography written by computeHomography for the current corners; the corner setters copy it
     * into transformMatrix when transform is enabled.
     */
    private float[] baseMatrix = new float[16];
    /**
     * Chooses the mirrored branch of applyCornerDelta; set by the corner setters.
     */
    private boolean mirrored = false;

    /**
     * Corner positions in texture space, defaulting to (1,0), (0,0), (1,1), (0,1) for corners 0 to
     * 3; computeHomography receives them in the order 0, 2, 1, 3.
     */
    private float cornerX0 = 1.0f, cornerY0 = 0.0f;
    private float cornerX1 = 0.0f, cornerY1 = 0.0f;
    private float cornerX2 = 1.0f, cornerY2 = 1.0f;
    private float cornerX3 = 0.0f, cornerY3 = 1.0f;

    /**
     * Source rectangle as x0, y0, x1, y1 for computeHomography; nothing in this class writes it,
     * so it stays the unit square.
     */
    private float[] textureRect = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
    /**
     * True after a corner-based setter, false after a parameter-based one; the transform passes
     * read it on each frame to choose their position array, but their flip flags take its value
     * only when each filter is created.
     */
    private boolean matrixOverridden = false;

    /**
     * Rotation of the most recent frame, written by onFrame; applyCornerDelta keys on it, and only
     * 0, 90, 180 and 270 change any corner.
     */
    private int rotation = 270;

    /**
     * The listener is handed to GlHelperFactory when the first GL pass on the filter thread
     * creates the context.
     */
    public CocoCaptureFrameObserver(GlHelper.ContextListener contextListener) {
        this.contextListener = contextListener;
        // Vertex coordinate data.
        ByteBuffer vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4);
        vertexBuffer.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexBuffer.asFloatBuffer();
        // put advances the position to the end, so it is rewound to 0; otherwise a draw would
        // start reading past the data.
        this.vertexBuffer.put(VERTEX_COORDS).position(0);

        // Texture coordinate data in [0, 1].
        ByteBuffer flippedTexCoordBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4);
        flippedTexCoordBuffer.order(ByteOrder.nativeOrder());
        this.flippedTexCoordBuffer = flippedTexCoordBuffer.asFloatBuffer();
        this.flippedTexCoordBuffer.put(TEXTURE_COORDS).position(0);

        // Texture coordinate data.
        ByteBuffer texCoordBuffer = ByteBuffer.allocateDirect(GlUtil.DEFAULT_TEXCOORDS.length * 4);
        texCoordBuffer.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = texCoordBuffer.asFloatBuffer();
        this.texCoordBuffer.put(GlUtil.DEFAULT_TEXCOORDS).position(0);

        // Both matrices stay identity until a transform or corner setter writes them.
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.setIdentityM(baseMatrix, 0);
    }

    /**
     * 处理摄像头采集到的视频帧。
     * @param videoFrame 采集到的视频帧
     */
    @Override
    public boolean onFrame(VideoFrame videoFrame) {
        // A null handler means either the first frame or a prior stopFilterThread.
        if (handler == null) {
            // The previous thread ends after its release task; wait for it before starting anew.
            if (handlerThread != null) {
                try {
                    handlerThread.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; a new thread is started even if the join was
                    // cut short.
                    Thread.currentThread().interrupt();
                }
            }
            handlerThread = new HandlerThread("VideoFrameFilterThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        VideoFrame.Buffer buffer = videoFrame.getBuffer();
        // Stored for applyCornerDelta even when the frame is not a texture.
        rotation = videoFrame.getRotation();
        // Frames with any other buffer type pass through untouched, and the method returns true
        // either way.
        if (buffer instanceof TextureFrameBuffer) {
            // Holding the lock keeps the external filter, its CPU flag and the face beautify flag
            // stable while the YUV copy is made and both passes are posted.
            synchronized (lock) {
                // convert texture to byte array synchronously,
                // then post the byte array to filter handler
                byte[] data = null;
                if (externalFilter != null && externalFilterNeedsCpu) {
                    VideoFrame.I420Buffer i420Buffer = buffer.toI420();
                    // Luma w*h plus two chroma planes of ceil(w/2)*ceil(h/2) each; for 640x480
                    // that is 307200 + 640*240 = 460800 bytes, and for 641x481 it is 308321 +
                    // 642*241 = 463043.
                    int yuvSize = (i420Buffer.getWidth() + 1) / 2 * 2 * ((i420Buffer.getHeight() + 1) / 2) +
                            (i420Buffer.getWidth() * i420Buffer.getHeight());
                    // Reallocated only when the frame size changes; otherwise the existing buffer
                    // is overwritten.
                    if (this.yuvBuffer == null || (yuvBuffer != null && yuvBuffer.limit() != yuvSize)) {
                        this.yuvBuffer = ByteBuffer.allocateDirect(yuvSize);
                    }
                    YuvHelper.copyYuv(i420Buffer.getDataY(), i420Buffer.getStrideY(),
                            i420Buffer.getDataU(), i420Buffer.getStrideU(),
                            i420Buffer.getDataV(), i420Buffer.getStrideV(),
                            this.yuvBuffer, i420Buffer.getWidth(), i420Buffer.getHeight());
                    data = this.yuvBuffer.array();
                    // The I420 buffer is released once its planes are copied.
                    i420Buffer.release();
                }

                // Beauty is posted first, and the handler runs tasks in post order, so the
                // external filter receives the beauty output for the same buffer.
                postTextureProcessing((TextureFrameBuffer) buffer);
                postFrameProcessing((TextureFrameBuffer) buffer, videoFrame.getRotation(), data);
            }
        }
        return true;
    }

    /**
     * 开启/关闭人脸美颜功能。
     * @param enabled 人脸美颜开关，true 开启；false 关闭。
     */
    public Constants.QResult setFaceBeautifyEnabled(boolean enabled) {
        // simple synchronization
        synchronized (lock) {
            // Beauty and an OES external filter exclude each other; setExternalFilter runs the
            // opposite check, so whichever is set first wins.
            if (enabled && externalFilter != null && textureType == Constants.TextureType.TextureOES) {
                PLogger.logWarn(TAG, "Face beautify open failed. The external video filter is using OES texture");
                return Constants.QResult.InvalidState;
            }
            faceBeautifyEnabled = enabled;
            // Makes the next GL pass bind the context again before drawing.
            needsRefresh = true;
            return Constants.QResult.OK;
        }
    }

    /**
     * 设置美颜等级。
     * @param level 美颜等级，取值范围[0，1], 默认是 0.5。
     */
    public void setBeautifyLevel(float level) {
        // Clamps to [0, 1]: 1.7 becomes 1.0 and -0.2 becomes 0.
        if (level > 1.0f) {
            level = 1.0f;
        } else if (level < 0) {
            level = 0;
        }
        beautifyLevel = level;
        // The handler is read once into a local, so a concurrent stopFilterThread clearing the
        // field cannot turn the post into a null call; with no thread running, the stored level is
        // applied when the beauty filter is next created.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(this::updateBeautifyLevel);
        }
    }

    /**
     * 注册/更换外部视频滤镜。
     * @param filter 外部视频滤镜。详见 {@link ExternalVideoFilter}
     * @param textureType 视频滤镜滤镜所需的视频帧格式。详见 {@link Constants.TextureType}
     * @param needsCpu 是否需要 CPU 进行滤镜操作
     * @param release 是否在 OpenGL 线程中处理被替换的外部滤镜的释放。
     * @return 设置结果
     */
    public Constants.QResult setExternalFilter(ExternalVideoFilter filter,
                                    Constants.TextureType textureType,
                                    boolean needsCpu,
                                    boolean release) {
        synchronized (lock) {
            // Refused only when a non-null OES filter would meet enabled beauty; clearing the
            // filter with null always proceeds.
            if (filter != null && textureType == Constants.TextureType.TextureOES && faceBeautifyEnabled) {
                PLogger.logWarn(TAG, "External video filter set failed. " +
                        "The OES texture is occupied by internal filter.");
                return Constants.QResult.InvalidState;
            }

            // The previous filter is released on the filter thread only when it differs from the
            // new one, a thread exists and release is true; in every other case this method does
            // not release it.
            if (externalFilter != null && externalFilter != filter &&
                    handler != null) {
                if (release) {
                    // you should release the filter on OpenGL thread
                    final ExternalVideoFilter replaced = externalFilter;
                    HandlerUtils.post(handler, () -> releaseExternalFilter(replaced));
                }
            }
            externalFilter = filter;
            this.textureType = textureType;
            externalFilterNeedsCpu = needsCpu;
            needsRefresh = true;
            return Constants.QResult.OK;
        }
    }

    public void setWhitening(float whitening) {
        // Stored inverted, so 0.3 becomes 0.7, then posted to the brightness filter if a thread
        // exists.
        this.whitening = 1.0f - whitening;
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(this::updateWhitening);
        }
    }

    public void setTransformParams(TransformParams transformParams) {
        // Copies the values as absolute settings, where applyTransform accumulates them.
        this.scale = transformParams.scale;
        this.scaleX = transformParams.scaleX;
        this.rotationX = transformParams.rotationX;
        this.rotationY = transformParams.rotationY;
        this.rotationZ = transformParams.rotationZ;
        this.translateY = transformParams.translateY;
        this.translateX = transformParams.translateX;
        // Switches the transform passes back to the [-1, 1] vertex positions.
        matrixOverridden = false;

        // With transform disabled only the fields change; transformMatrix keeps its previous
        // contents until a later setter runs while transform is enabled.
        if (transformEnabled) {
            float[] scale2d = new float[16];
            Matrix.setIdentityM(scale2d, 0);
            // Rotation about X carries an extra 180 degrees and is followed by Y and Z rotations,
            // then a scale of scaleX on x and scale on y; each Matrix call post-multiplies.
            Matrix.rotateM(scale2d, 0, rotationX + 180.0f, 1f, 0.0f, 0.0f);
            Matrix.rotateM(scale2d, 0, rotationY, 0f, 1.0f, 0.0f);
            Matrix.rotateM(scale2d, 0, rotationZ, 0.0f, 0f, 1.0f);
            Matrix.scaleM(scale2d, 0, scaleX, scale, 1.0f);
            float[] trans2d = new float[16];
            Matrix.setIdentityM(trans2d, 0);
            // The translations go into elements 3 and 7, which in android.opengl.Matrix's
            // column-major layout are row 3 of columns 0 and 1.
            trans2d[3] = translateX;
            trans2d[7] = translateY;
            // transformMatrix = scale2d * trans2d.
            Matrix.multiplyMM(transformMatrix, 0, scale2d, 0, trans2d, 0);
        }
    }

    public void setCornerParams(CornerParams cornerParams) {
        cornerX0 = cornerParams.cornerX0;
        cornerY0 = cornerParams.cornerY0;
        cornerX1 = cornerParams.cornerX1;
        cornerY1 = cornerParams.cornerY1;
        cornerX2 = cornerParams.cornerX2;
        cornerY2 = cornerParams.cornerY2;
        cornerX3 = cornerParams.cornerX3;
        cornerY3 = cornerParams.cornerY3;
        mirrored = cornerParams.mirrored;
        matrixOverridden = true;
        // Corners are passed in the order 0, 2, 1, 3, as every call to computeHomography does.
        computeHomography(baseMatrix, textureRect, cornerX0, cornerY0, cornerX2, cornerY2, cornerX1, cornerY1, cornerX3, cornerY3);
        if (transformEnabled) {
            // Multiplying by identity copies baseMatrix into transformMatrix.
            float[] trans2d = new float[16];
            Matrix.setIdentityM(trans2d, 0);
            Matrix.multiplyMM(transformMatrix, 0, trans2d, 0, baseMatrix, 0);
        }
    }

    public void setBrightnessEnabled(boolean brightnessEnabled) {
        this.brightnessEnabled = brightnessEnabled;
    }
    public void setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
        // Disabling resets the transform values and corners to their defaults; mirrored and
        // matrixOverridden keep their values.
        if (!transformEnabled) {
            scale = 1.0f;
            scaleX = 1.0f;
            rotationX = 0.0f;
            rotationY = 0.0f;
            rotationZ = 0.0f;
            translateX = 0.0f;
            translateY = 0.0f;
            cornerX0 = 1.0f;
            cornerY0 = 0.0f;
            cornerX1 = 0.0f;
            cornerY1 = 0.0f;
            cornerX2 = 1.0f;
            cornerY2 = 1.0f;
            cornerX3 = 0.0f;
            cornerY3 = 1.0f;
        }

        // baseMatrix is rebuilt whether transform is being enabled or disabled, but
        // transformMatrix is not touched here.
        computeHomography(baseMatrix, textureRect, cornerX0, cornerY0, cornerX2, cornerY2, cornerX1, cornerY1, cornerX3, cornerY3);
    }
    public void setRgbFilterEnabled(boolean rgbFilterEnabled) {
        this.rgbFilterEnabled = rgbFilterEnabled;
    }

    public void setBrightness(float brightness) {
        // Clamps to [-1, 1]: 1.5 becomes 1.0 and -3 becomes -1.0.
        if (brightness > 1.0f) {
            brightness = 1.0f;
        } else if (brightness < -1.0f) {
            brightness = -1.0f;
        }
        this.brightness = brightness;
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(this::updateBrightness);
        }
    }
    /**
     * Returns a new object on each call, so changing it has no effect here until it is passed to
     * setTransformParams.
     */
    public TransformParams getTransformParams() {
        TransformParams transformParams = new TransformParams();
        transformParams.scale = this.scale;
        transformParams.scaleX = this.scaleX;
        transformParams.rotationX = this.rotationX;
        transformParams.rotationY = this.rotationY;
        transformParams.rotationZ = this.rotationZ;
        transformParams.translateY = this.translateY;
        transformParams.translateX = this.translateX;
        return transformParams;
    }
    /**
     * Same snapshot approach as getTransformParams, and it includes the mirrored flag.
     */
    public CornerParams getCornerParams() {
        CornerParams cornerParams = new CornerParams();
        cornerParams.cornerX0 = this.cornerX0;
        cornerParams.cornerY0 = this.cornerY0;
        cornerParams.cornerX1 = this.cornerX1;
        cornerParams.cornerY1 = this.cornerY1;
        cornerParams.cornerX2 = this.cornerX2;
        cornerParams.cornerY2 = this.cornerY2;
        cornerParams.cornerX3 = this.cornerX3;
        cornerParams.cornerY3 = this.cornerY3;
        cornerParams.mirrored = this.mirrored;
        return cornerParams;
    }

    // must be called from OpenGL thread
    private void runExternalFilter(TextureFrameBuffer buffer, int rotation, byte[] data) {
        // Read once, so a filter swapped in by setExternalFilter during the pass does not change
        // which filter handles this frame; null means the filter was cleared after this task was
        // posted.
        ExternalVideoFilter filter = externalFilter;
        if (filter == null) {
            return;
        }
        // The first GL pass on the thread, whether beauty or external, creates and binds the
        // context.
        if (glHelper == null) {
            glHelper = GlHelperFactory.create(contextListener, GlHelper.DEFAULT_CONFIG);
            glHelper.initialize();
            glHelper.makeCurrent();
        }

        // refresh OpenGL context
        if (needsRefresh) {
            glHelper.makeCurrent();
            needsRefresh = false;
        }

        // Converts only when the frame is not yet RGB and the filter wants Texture2D; after a
        // beauty pass the type is already RGB and this step is skipped.
        if (buffer.getType() != VideoFrame.TextureBuffer.Type.RGB &&
                textureType == Constants.TextureType.Texture2D) {
            // Built once; its input size comes from the first frame it converts, while the output
            // size is set again on each frame.
            if (frameTransformFilter == null) {
                frameTransformFilter = new TransformFilter(LoadTransformVertexShader(), LoadTransformOesFragmentShader());
                frameTransformFilter.init();
                frameTransformFilter.setFlipHorizontal(false);
                frameTransformFilter.setFlipVertical(false);
                frameTransformFilter.setSize(buffer.getWidth(), buffer.getHeight());
                float[] rotationMatrix = new float[16];
                Matrix.setIdentityM(rotationMatrix, 0);
                // The resulting matrix is a 180 degree rotation about X, since multiplying by
                // identity leaves it unchanged.
                Matrix.rotateM(rotationMatrix, 0, 180, 1.0f, 0.0f, 0.0f);
                float[] identityMatrix = new float[16];
                Matrix.setIdentityM(identityMatrix, 0);
                // This writes a 180 degree X rotation into its own array, separate from the one
                // the transform passes in applyBeautyFilters read.
                float[] frameMatrix = new float[16];
                Matrix.multiplyMM(frameMatrix, 0, rotationMatrix, 0, identityMatrix, 0);
                frameTransformFilter.setTransformMatrix(frameMatrix);
            }
            frameTransformFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
            int tex = frameTransformFilter.drawTexture(buffer.getTextureId(),
                    vertexBuffer,
                    texCoordBuffer);
            // The buffer now carries the converted 2D texture that the external filter reads.
            buffer.setTextureId(tex);
            buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        }
        // process with external video filter
        int tex = filter.process(buffer.getTextureId(),
                buffer.getWidth(),
                buffer.getHeight(),
                rotation,
                data);
        // Blocks until every GL command issued so far, including the filter's, has completed.
        GLES20.glFinish();

        // A return of -1 or the same id keeps the buffer's texture and type; any other id replaces
        // the texture and marks it RGB.
        if (tex != -1 && tex != buffer.getTextureId()) {
            buffer.setTextureId(tex);
            // if the texture has changed, update the texture type
            buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        }
    }

    // must be called from OpenGL thread
    private void applyBeautyFilters(TextureFrameBuffer buffer) {
        // Creates and binds the context the same way as runExternalFilter, whichever of the two
        // runs first.
        if (glHelper == null) {
            glHelper = GlHelperFactory.create(contextListener, GlHelper.DEFAULT_CONFIG);
            glHelper.initialize();
            glHelper.makeCurrent();
        }

        // refresh OpenGL context
        if (needsRefresh) {
            glHelper.makeCurrent();
            needsRefresh = false;
        }

        // Stays -1 when no branch is enabled, and then the buffer keeps its original texture and
        // type.
        int textureId = -1;
        if (rgbFilterEnabled) {
            // Created on first use with the level stored at that moment; later levels arrive
            // through updateBeautifyLevel.
            if (rgbFilter == null) {
                rgbFilter = new OesToRgbFilter(LoadVertexShader(),
                        LoadFragmentShader(),
                        true);
                rgbFilter.init();
                rgbFilter.setBeautifyLevel(beautifyLevel);
            }
            rgbFilter.setSize(buffer.getWidth(), buffer.getHeight());
            // The buffer's own sampling matrix is converted to a float array for the pass.
            float[] transform = RendererCommon.toFloatArray(new android.graphics.Matrix(buffer.getMatrix()));
            rgbFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
            rgbFilter.setTransformMatrix(transform);
            textureId = rgbFilter.drawTexture(buffer.getTextureId(), vertexBuffer, texCoordBuffer);
            if (transformEnabled) {
                // Created once; its flip flags are fixed from matrixOverridden at creation, while
                // the matrix and the choice of position array follow each frame.
                if (transformFilter == null) {
                    transformFilter = new TransformFilter(LoadTransformVertexShader(), LoadTransformFragmentShader());
                    transformFilter.init();
                    transformFilter.setFlipHorizontal(matrixOverridden);
                    transformFilter.setFlipVertical(matrixOverridden);
                    transformFilter.setSize(buffer.getWidth(), buffer.getHeight());
                    transformFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
                }
                transformFilter.setTransformMatrix(transformMatrix);
                // Takes the beauty output as input; under corner mapping the [0, 1] coordinates
                // are passed as positions instead of the [-1, 1] vertices.
                textureId = transformFilter.drawTextureFrame(textureId,
                        matrixOverridden ? flippedTexCoordBuffer : vertexBuffer,
                        texCoordBuffer);
                transformFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
            }
            // After this branch the buffer holds an RGB 2D texture, so runExternalFilter skips its
            // own conversion.
            buffer.setTextureId(textureId);
            // if the texture has changed, update the texture type
            buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        } else if (transformEnabled) {
            // Without the beauty pass, the transform samples the camera texture directly through
            // the OES shader.
            if (transformOesFilter == null) {
                transformOesFilter = new TransformFilter(LoadTransformVertexShader(), LoadTransformOesFragmentShader());
                transformOesFilter.init();
                transformOesFilter.setFlipHorizontal(matrixOverridden);
                transformOesFilter.setFlipVertical(matrixOverridden);
                transformOesFilter.setSize(buffer.getWidth(), buffer.getHeight());
                transformOesFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
            }
            transformOesFilter.setTransformMatrix(transformMatrix);
            textureId = transformOesFilter.drawTexture(buffer.getTextureId(),
                    matrixOverridden ? flippedTexCoordBuffer : vertexBuffer,
                    texCoordBuffer);
            transformOesFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
            buffer.setTextureId(textureId);
            // if the texture has changed, update the texture type
            buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        } else if (brightnessEnabled) {
            // Shaders for both passes are loaded once; brightness and whitening are seeded here
            // and changed afterwards by posted updates.
            if (brightnessFilter == null) {
                brightnessFilter = new BrightnessFilter(
                        LoadExtBrightnessVertexShader(1),
                        LoadExtBrightnessOesFragmentShader(1),
                        LoadExtBrightnessVertexShader(2),
                        LoadExtBrightnessOesFragmentShader(2),
                        true);
                brightnessFilter.init();
                brightnessFilter.setBrightness(brightness);
                brightnessFilter.setWhitening(whitening);
            }
            float[] transform = RendererCommon.toFloatArray(new android.graphics.Matrix(buffer.getMatrix()));
            brightnessFilter.setSize(buffer.getWidth(), buffer.getHeight());
            brightnessFilter.setTransformMatrix(transform);
            brightnessFilter.setOutputSize(buffer.getWidth(), buffer.getHeight());
            textureId = brightnessFilter.drawTexture(buffer.getTextureId(), vertexBuffer, texCoordBuffer);
            buffer.setTextureId(textureId);
            // if the texture has changed, update the texture type
            buffer.setType(VideoFrame.TextureBuffer.Type.RGB);
        }
        // Releases the context from this thread and makes the next pass bind it again, including
        // runExternalFilter for the same frame.
        glHelper.detach();
        needsRefresh = true;
    }

    // must be called from OpenGL thread
    private void releaseGlResources() {
        // Runs as the task stopFilterThread posts; releases each filter, the external filter and
        // the GL context on the thread that created them, then ends the looper.
        if (rgbFilter != null) {
            rgbFilter.release();
            rgbFilter = null;
        }
        if (externalFilter != null) {
            PLogger.logDebug(TAG, "Releasing external filter on OpenGL thread...");
            externalFilter.release();
            // With the field cleared, a restarted thread runs no external pass until
            // setExternalFilter is called again.
            externalFilter = null;
        }
        if (brightnessFilter != null) {
            brightnessFilter.release();
            brightnessFilter = null;
        }
        if (transformFilter != null) {
            transformFilter.release();
            transformFilter = null;
        }
        if (transformOesFilter != null) {
            transformOesFilter.release();
            transformOesFilter = null;
        }
        if (frameTransformFilter != null) {
            frameTransformFilter.release();
            frameTransformFilter = null;
        }
        if (glHelper != null) {
            glHelper.release();
            glHelper = null;
        }
        // Once the looper quits the thread exits, and onFrame joins it before starting a new one.
        handlerThread.quit();
    }

    private void postFrameProcessing(TextureFrameBuffer buffer, int rotation, byte[] data) {
        // Checked at post time while the caller holds the lock; the task checks the field again
        // when it runs.
        if (externalFilter != null) {
            HandlerUtils.post(handler, () -> runExternalFilter(buffer, rotation, data));
        }
    }

    private void postTextureProcessing(TextureFrameBuffer buffer) {
        // Only the enabled flag is checked here; the branch is chosen when the task runs, from the
        // flags at that time.
        if (faceBeautifyEnabled) {
            HandlerUtils.post(handler, () -> applyBeautyFilters(buffer));
        }
    }

    /**
     * Runs on the filter thread; when the filter is not created yet it does nothing, and the
     * stored value is read at creation.
     */
    private void updateBeautifyLevel() {
        if (rgbFilter != null) {
            rgbFilter.setBeautifyLevel(beautifyLevel);
        }
    }

    /**
     * Same pattern as updateBeautifyLevel, for the brightness filter.
     */
    private void updateBrightness() {
        if (brightnessFilter != null) {
            brightnessFilter.setBrightness(brightness);
        }
    }

    private void updateWhitening() {
        if (brightnessFilter != null) {
            brightnessFilter.setWhitening(whitening);
        }
    }

    // must be called from OpenGL thread
    private void releaseExternalFilter(ExternalVideoFilter filter) {
        PLogger.logDebug(TAG, "Releasing external filter on OpenGL thread...");
        filter.release();
    }

    public void stopFilterThread() {
        // Clearing the handler right after posting makes later setters skip posting and makes the
        // next onFrame join the old thread and start a new one.
        if (handler != null) {
            handler.post(this::releaseGlResources);
            handler = null;
        }
    }

    // Computes the perspective transform between the texture rect and the four corner points.
    private void computeHomography(float[] result, float[] rect,
                                    float i0, float j0,
                                    float i1, float j1,
                                    float i2, float j2,
                                    float i3, float j3) {
        // Closed-form solution: the m values are the numerators and denom the shared divisor,
        // written column-major with the perspective terms in elements 3 and 7 and z passed through
        // unchanged.
        float x0 = rect[0];
        float y0 = rect[1];
        float x1 = rect[2];
        float y1 = rect[3];
        float di10 = i1 - i0;
        float di21 = i2 - i1;
        float di32 = i3 - i2;
        float di20 = i2 - i0;
        float di31 = i3 - i1;
        float j12Term = j1 * j2 * (i0 - i3);
        float j03Term = j0 * j3 * di21;
        float sumA = j0 * j2 * di31 + (j1 * j3 * di20 + j12Term - j03Term);
        float m0 = -y1 * sumA;
        float sumB = j0 * j1 * di32 + (j2 * j3 * di10 + j12Term + j03Term);
        float m4 = x1 * sumB;
        float y1x0 = y1 * x0;
        float j2di31 = j2 * di31;
        float j1di32 = j1 * di32;
        float x1y0 = x1 * y0;
        float m12 = sumA * y1x0 - (j3 * di21 - j2di31 + j1di32) * (y1 * x1 * j0) - sumB * x1y0;
        float j1i0di32 = j1 * i0 * di32;
        float j0i1 = j0 * i1;
        float j2i0 = j2 * i0;
        float j2i1 = j2 * i1;
        float m1 = (j2i1 * i3 + (-j3 * di10 * i2 + j1i0di32 - j0i1 * di32 - j2i0 * i3)) * y1;
        float j3i1 = j3 * i1;
        float j1di20 = j1 * di20;
        float m5 = (j0 * i2 * di31 + (j3i1 * di20 - j2i0 * di31 - j1di20 * i3)) * x1;
        float j3di10 = j3 * di10;
        float m13 = -(((-i1 + i3) * (y0 * j0 * i2) + ((i0 - i2) * (j1 * y0) * i3
                + (y1 * j1 * i0 * di32 + ((y1 * i0 * di21 + y0 * i1 * di20) * j3 - (y1 + y0) * j2 * i0 * di31)))) * x1
                - ((-i2 + i3) * j0i1 + ((i0 - i1) * j2 * i3 + (j3di10 * i2 - j1i0di32))) * y1x0);
        float j2di10 = j2 * di10;
        float m3 = ((-j0 + j1) * di32 + (j2di10 - j3di10)) * y1;
        float j3di20 = di20 * j3;
        float m7 = ((j0 - j2) * di31 + (-j1 * di20 + j3di20)) * x1;
        float denom = ((j2 * i3 + (j1 * i2 + (-j2i1 + j3i1) - i2 * j3 - j1 * i3)) * x1
                + (j0 * di32 + (-j2di10 + j3di10) - j1di32) * x0) * y1 + (j1di20 - j3di20 - j0 * di31 + j2di31) * x1y0;
        // Keeps the magnitude at least 0.0001 and keeps the sign; an exact zero becomes -0.0001,
        // so degenerate corners give finite values instead of infinities.
        if (Math.abs(denom) < 0.0001f) {
            denom = (denom > 0.0f ? 1.0f : -1.0f) * 0.0001f;
        }
        // With the default corners and unit rect, denom is 1 and elements 0, 5, 13 and 15 come out
        // 1, -1, 1 and 1 with the rest of x and y zero, mapping (x, y) to (x, 1 - y).
        result[0] = m0 / denom;
        result[1] = m1 / denom;
        result[2] = 0.0f;
        result[3] = m3 / denom;
        result[4] = m4 / denom;
        result[5] = m5 / denom;
        result[6] = 0.0f;
        result[7] = m7 / denom;
        result[8] = 0.0f;
        result[9] = 0.0f;
        result[10] = 1.0f;
        result[11] = 0.0f;
        result[12] = m12 / denom;
        result[13] = m13 / denom;
        result[14] = 0.0f;
        result[15] = 1.0f;
    }

    /**
     * Adds a delta to each corner; the target corner, any x/y swap and the sign come from the last
     * frame's rotation and from mirrored. Parameters are ordered c0, c2, c1, c3.
     */
    private void applyCornerDelta(float c0x, float c0y, float c2x, float c2y, float c1x, float c1y, float c3x, float c3y) {
        // Any other rotation value leaves every corner unchanged.
        switch (rotation) {
            case 0:
                // At 0 unmirrored, x and y swap: a c0 delta of (0.1, 0.2) on the default corner 1
                // at (0, 0) gives cornerX1 = 0.2 and cornerY1 = 0.1.
                if (!mirrored) {
                    cornerY1 += c0x;
                    cornerX1 += c0y;
                    cornerY3 += c2x;
                    cornerX3 += c2y;
                    cornerY2 += c3x;
                    cornerX2 += c3y;
                    cornerY0 += c1x;
                    cornerX0 += c1y;
                } else {
                    cornerY3 -= c0x;
                    cornerX3 += c0y;
                    cornerY1 -= c2x;
                    cornerX1 += c2y;
                    cornerY0 -= c3x;
                    cornerX0 += c3y;
                    cornerY2 -= c1x;
                    cornerX2 += c1y;
                }
                break;
            case 90:
                // At 90 unmirrored the axes stay and x is subtracted: a c0 delta of (0.1, 0.2)
                // moves the default corner 0 from (1, 0) to (0.9, 0.2).
                if (!mirrored) {
                    cornerX0 -= c0x;
                    cornerY0 += c0y;
                    cornerX1 -= c2x;
                    cornerY1 += c2y;
                    cornerX3 -= c3x;
                    cornerY3 += c3y;
                    cornerX2 -= c1x;
                    cornerY2 += c1y;
                } else {
                    cornerX1 += c0x;
                    cornerY1 += c0y;
                    cornerX0 += c2x;
                    cornerY0 += c2y;
                    cornerX2 += c3x;
                    cornerY2 += c3y;
                    cornerX3 += c1x;
                    cornerY3 += c1y;
                }
                break;
            case 180:
                if (!mirrored) {
                    cornerY2 -= c0x;
                    cornerX2 -= c0y;
                    cornerY0 -= c2x;
                    cornerX0 -= c2y;
                    cornerY1 -= c3x;
                    cornerX1 -= c3y;
                    cornerY3 -= c1x;
                    cornerX3 -= c1y;
                } else {
                    cornerY0 += c0x;
                    cornerX0 -= c0y;
                    cornerY2 += c2x;
                    cornerX2 -= c2y;
                    cornerY3 += c3x;
                    cornerX3 -= c3y;
                    cornerY1 += c1x;
                    cornerX1 -= c1y;
                }
                break;
            case 270:
                if (!mirrored) {
                    cornerX3 += c0x;
                    cornerY3 -= c0y;
                    cornerX2 += c2x;
                    cornerY2 -= c2y;
                    cornerX0 += c3x;
                    cornerY0 -= c3y;
                    cornerX1 += c1x;
                    cornerY1 -= c1y;
                } else {
                    cornerX2 -= c0x;
                    cornerY2 -= c0y;
                    cornerX3 -= c2x;
                    cornerY3 -= c2y;
                    cornerX1 -= c3x;
                    cornerY1 -= c3y;
                    cornerX0 -= c1x;
                    cornerY0 -= c1y;
                }
                break;
        }
    }

    public void applyCornerTransform(boolean normalize, boolean mirror,
                                     float c0x, float c0y,
                                     float c1x, float c1y,
                                     float c2x, float c2y,
                                     float c3x, float c3y) {
        // normalize restarts from the default corners; without it the deltas add to the current
        // corners.
        if (normalize) {
            cornerX0 = 1.0f;
            cornerY0 = 0.0f;
            cornerX1 = 0.0f;
            cornerY1 = 0.0f;
            cornerX2 = 1.0f;
            cornerY2 = 1.0f;
            cornerX3 = 0.0f;
            cornerY3 = 1.0f;
        }
        mirrored = mirror;
        matrixOverridden = true;
        // The caller's c1 lands in the parameters named c2 and the caller's c2 in those named c1,
        // following applyCornerDelta's c0, c2, c1, c3 order.
        applyCornerDelta(c0x, c0y, c1x, c1y, c2x, c2y, c3x, c3y);
        // baseMatrix is rebuilt on every call; transformMatrix follows only while transform is
        // enabled.
        computeHomography(baseMatrix, textureRect, cornerX0, cornerY0, cornerX2, cornerY2, cornerX1, cornerY1, cornerX3, cornerY3);
        if (transformEnabled) {
            float[] trans2d = new float[16];
            Matrix.setIdentityM(trans2d, 0);
            Matrix.multiplyMM(transformMatrix, 0, trans2d, 0, baseMatrix, 0);
        }
    }

    public void applyTransform(boolean reset, float scaleFactor, float scaleXFactor,
                               float rotationXDelta, float rotationYDelta, float rotationZDelta,
                               float translateYDelta, float translateXDelta) {
        // reset restores the defaults before the deltas apply.
        if (reset) {
            scale = 1.0f;
            scaleX = 1.0f;
            rotationX = 0.0f;
            rotationY = 0.0f;
            rotationZ = 0.0f;
            translateY = 0.0f;
            translateX = 0.0f;
        }
        // a zero factor leaves the scale unchanged
        if (scaleFactor != 0.0f) {
            // Scale multiplies: 1.0 times 1.2 gives 1.2, then times 0.5 gives 0.6.
            scale *= scaleFactor;
        }
        if (scaleXFactor != 0.0f) {
            scaleX *= scaleXFactor;
        }
        // Rotations and translations add to the current values.
        rotationX += rotationXDelta;
        rotationY += rotationYDelta;
        rotationZ += rotationZDelta;
        translateY += translateYDelta;
        translateX += translateXDelta;
        matrixOverridden = false;
        // Same matrix build as setTransformParams; skipped while transform is disabled, which
        // leaves transformMatrix as it was.
        if (transformEnabled) {
            float[] scale2d = new float[16];
            Matrix.setIdentityM(scale2d, 0);
            Matrix.rotateM(scale2d, 0, 180.0f + rotationX, 1f, 0.0f, 0.0f);
            Matrix.rotateM(scale2d, 0, rotationY, 0f, 1.0f, 0.0f);
            Matrix.rotateM(scale2d, 0, rotationZ, 0.0f, 0f, 1.0f);
            Matrix.scaleM(scale2d, 0, scaleX, scale, 1.0f);
            float[] trans2d = new float[16];
            Matrix.setIdentityM(trans2d, 0);
            trans2d[3] = translateX;
            trans2d[7] = translateY;
            Matrix.multiplyMM(transformMatrix, 0, scale2d, 0, trans2d, 0);
        }
    }

    /**
     * Shader sources come from native code as strings and are passed to the filter constructors.
     */
    private native String LoadTransformVertexShader();
    private native String LoadTransformFragmentShader();
    private native String LoadTransformOesFragmentShader();
    private native String LoadVertexShader();
    private native String LoadFragmentShader();
    /**
     * pass selects the shader for the first or second brightness pass; this class only passes 1
     * and 2.
     */
    private native String LoadExtBrightnessVertexShader(int pass);
    private native String LoadExtBrightnessOesFragmentShader(int pass);

}
