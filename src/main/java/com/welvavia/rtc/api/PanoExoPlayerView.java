/*
 * Plays one media item in a SurfaceView with an ExoPlayer control bar on top, and keeps a native
 * peer informed of play state through JNI calls. Remote state arrives through updatePlayerStatus,
 * which sets play or pause, seeks only when the drift exceeds a tolerance, and sets repeat. Local
 * state changes come back through the player listener callbacks, which all lead into reportStatus.
 * While the player is playing, a handler re-reports the position every three seconds. setMediaUrl
 * must be called before updatePlayerStatus, and neither may be called once close or detachment has
 * released the player.
 */
package com.welvavia.rtc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.video.VideoListener;

import video.pano.rtc.impl.PLogger;

/**
 * <p>
 * A view that plays media with ExoPlayer.
 * The url should be set first, then call updatePlayerStatus to set the state of player
 */
public class PanoExoPlayerView extends FrameLayout
        implements  SurfaceHolder.Callback, VideoListener, Player.EventListener {
    private static final String TAG = "PanoExoPlayerView";
    private final SurfaceView surfaceView;
    private final PlayerControlView controlView;
    private SimpleExoPlayer player;
    /**
     * Holds the last decoded video size. It stays 0 until onVideoSizeChanged fires, and
     * updateVideoSize does nothing while either value is 0.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Last requested remote position, computed as the timestamp in seconds times 1000.
     */
    private int seekPositionMs = 0;
    private final static int STATE_IDLE = 1;
    private final static int STATE_BUFFERING = 2;
    /**
     * Zero means there is no native peer: reportStatus skips the JNI call. close and detachment
     * both reset it to zero.
     */
    private long nativeHandle;
    private String shapeId;
    private final static int MSG_REPORT_POSITION = 3;
    private final static int REPORT_INTERVAL_MS = 3000;
    /**
     * Bound to the looper of the thread that constructs the view. Each MSG_REPORT_POSITION reports
     * once and reschedules itself after REPORT_INTERVAL_MS, but only while playWhenReady is true,
     * so pausing ends the loop. A message that arrives after the player is released is ignored.
     */
    private Handler positionHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REPORT_POSITION && player != null) {
                reportPosition();
                // 只有播放情况下才会上报
                if (PanoExoPlayerView.this.player.getPlayWhenReady()) {
                    positionHandler.sendEmptyMessageDelayed(MSG_REPORT_POSITION, REPORT_INTERVAL_MS);
                }
            }
        }
    };
    private String mediaUrl = "";

    public PanoExoPlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(surfaceView, layoutParams);
        controlView = new PlayerControlView(context);
        // A timeout of 0 keeps the controls on screen. resetControllerTimeout later switches them
        // to a 5 s auto-hide once the video size is known.
        controlView.setShowTimeoutMs(0);
        addView(controlView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initPlayer(context);
    }


    public PanoExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context, attrs);
        surfaceView.getHolder().addCallback(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(surfaceView, layoutParams);
        controlView = new PlayerControlView(context);
        addView(controlView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initPlayer(context);
    }

    private void initPlayer(Context context) {
        PLogger.logDebug(TAG, "initPlayer " + this);
        player = new SimpleExoPlayer.Builder(context).build();
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        controlView.setPlayer(player);
        player.addListener(this);
        player.addVideoListener(this);
    }

    /**
     * Runs on the UI thread through the post in onVideoSizeChanged, then refits the surface to the
     * new video size.
     */
    private void resetControllerTimeout() {
        controlView.setShowTimeoutMs(5000);
        updateVideoSize();
    }

    /**
     * A paused player always seeks, so its frame matches the requested time. A playing player
     * seeks only when it is more than 3000 ms off. For seekPosMs 10000, a current position of
     * 12000 is kept and 14000 triggers a seek.
     */
    private boolean shouldSeek(int seekPosMs, boolean playing) {
        long currentPosMs = player.getCurrentPosition();
        // 如果不需要播放，则视为需要Seek
        if (!playing) return true;
        // 如果是需要播放的情况，则只判定当前进度如果和seek位置相差较大，我们才进行实际的Seek操作
        int SEEK_TOLERANCE_MS = 3000;
        return (currentPosMs < seekPosMs - SEEK_TOLERANCE_MS || currentPosMs > seekPosMs + SEEK_TOLERANCE_MS);
    }

    /**
     * Implemented in native code and called with the stored handle.
     */
    public static native void onSyncPlayerStatus(long handle, String shapeId, boolean playing,
                                                 float timestamp, boolean repeat);

    public static native void onPlayerError(long handle, String shapeId, String fileId, String message);

    /**
     * Reports when the player is playing now or was playing at the last report. A pause therefore
     * sends one final report, and later paused calls send none. The playing flag is updated to the
     * current state. A position of 4500 ms is sent as 4.5 seconds, and repeat is true only for
     * REPEAT_MODE_ONE.
     */
    private void reportStatus(long timestampMs) {
        if (player.getPlayWhenReady() || playing) {
            playing = player.getPlayWhenReady();
            if (nativeHandle != 0) {
                onSyncPlayerStatus(nativeHandle, shapeId, playing,
                        timestampMs / 1000.0f, player.getRepeatMode() == Player.REPEAT_MODE_ONE);
            }
        }
    }

    /**
     * Starting playback starts the periodic position loop at once. Every change, including a
     * pause, also reports the current position.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        PLogger.logDebug(TAG, "onPlayWhenReadyChanged " + b + "," + i);
        // 如果是在播放状态，我们上报一下当前的进度
        if (b) {
            positionHandler.sendEmptyMessage(MSG_REPORT_POSITION);
        }
        reportStatus(player.getCurrentPosition());
    }

    @Override
    public void onPlaybackStateChanged(int i) {
        PLogger.logDebug(TAG, "onPlaybackStateChanged " + i);
        if (Player.STATE_READY == i) {
            boolean playWhenReady = player.getPlayWhenReady();
            if (playWhenReady != playing) {
                PLogger.logDebug(TAG, "onPlayerStateChanged set Play");
                player.setPlayWhenReady(playWhenReady);
            }
        }
        // When the media ends, playback is paused and the final position is reported, so the
        // remote side sees the item stopped.
        if (Player.STATE_ENDED == i) {
            player.setPlayWhenReady(false);
            reportStatus(player.getCurrentPosition());
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        PLogger.logDebug(TAG, "onPlayerError ");
        exoPlaybackException.printStackTrace();
        // The media URL is passed as the file id argument, and the handle is passed even when it
        // is zero.
        onPlayerError(nativeHandle, shapeId, mediaUrl, exoPlaybackException.getMessage());
    }

    @Override
    public void onPositionDiscontinuity(int i) {
        PLogger.logDebug(TAG, "onPositionDiscontinuity " + i);

    }

    @Override
    public void onRenderedFirstFrame() {
        PLogger.logDebug(TAG, "onRenderedFirstFrame");
    }

    @Override
    public void onRepeatModeChanged(int i) {
        PLogger.logDebug(TAG, "onRepeatModeChanged " + i);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The handle is zeroed before stopping, so the stop is not reported to native code. The player
     * is then released and dropped, and this view cannot play again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        nativeHandle = 0;
        stopPlayback();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        PLogger.logDebug(TAG, "onTimelineChanged " + i);
    }

    @Override
    public void onVideoSizeChanged(int w, int h, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PLogger.logDebug(TAG, "onVideoSizeChanged " + w + "," + h);
        videoWidth = w;
        videoHeight = h;
        post(this::resetControllerTimeout);
    }

    public void refreshLayout() {
        updateVideoSize();
    }

    /**
     * Fits the video inside the view and keeps its aspect ratio by cross-multiplying instead of
     * dividing ratios. For a 1920x1080 video in a 1000x1000 view, 1920*1000 > 1080*1000, so the
     * width stays 1000 and the height becomes 1080*1000/1920 = 562 after integer division. The
     * surface's CENTER gravity centres the resulting box.
     */
    private void updateVideoSize() {
        if (videoWidth == 0 || videoHeight == 0) return;

        int w = getWidth();
        int h = getHeight();
        // 判断宽高比
        if (videoWidth * h > videoHeight * w) {
            // 视频太宽了，我们以宽度为基准进行等比缩放
            h = videoHeight * w / videoWidth;
        } else {
            // 视频太高了，我们以高度为基准进行等比例缩放
            w = videoWidth * h / videoHeight;
        }

        // 修改surface的大小，这里用的是居中方式
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        if (params instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) params;
            layoutParams.width = w;
            layoutParams.height = h;
        }
        // setLayoutParams requests a new layout even when the params are not FrameLayout params.
        surfaceView.setLayoutParams(params);
    }

    private void reportPosition() {
        reportStatus(player.getCurrentPosition());
    }

    /**
     * Unlike onDetachedFromWindow, this does not clear pending position messages. The handler
     * drops them through its null check on player.
     */
    public void close() {
        PLogger.logDebug(TAG, "close");
        nativeHandle = 0;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public String getShapeId() {
        return shapeId;
    }

    /**
     * Cancels the position loop first. stop is issued only when the player is set to play, so a
     * paused player keeps its media.
     */
    public void stopPlayback() {
        PLogger.logDebug(TAG, "stopPlay");
        positionHandler.removeMessages(MSG_REPORT_POSITION);
        if (player != null && player.getPlayWhenReady()) {
            player.stop();
        }
    }

    /**
     * Preparing at once lets loading start before any play command arrives. Requires a live
     * player, so it must be called before close.
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        MediaItem mediaItem = MediaItem.fromUri(mediaUrl);
        player.setMediaItem(mediaItem);
        player.prepare();
    }

    public void setNativeHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void setShapeId(String shapeId) {
        this.shapeId = shapeId;
    }

    private boolean playing = false;

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        PLogger.logDebug(TAG, "surfaceChanged " + width + "," + height);
    }

    /**
     * The player can render to the surface only after the surface exists. Touches on the video
     * show the controls and return false, so the event is not consumed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        PLogger.logDebug(TAG, "surfaceCreated");
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }

        surfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PLogger.logDebug(TAG, "onTouch");
                if (controlView != null) {
                    controlView.show();
                }
                return false;
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        PLogger.logDebug(TAG, "surfaceDestroyed");
    }

    /**
     * The playing flag is set before the play and pause calls, so the listener callbacks they
     * trigger compare against the new remote state. The timestamp is in seconds: 12.3456 becomes
     * 12345 ms. Requires a player, so it must not run after close or detachment.
     */
    public void updatePlayerStatus(boolean play, float timestamp, boolean repeat) {
        PLogger.logDebug(TAG, "updatePlayerStatus " + play + ", ts:" + timestamp + ", " + repeat);
        playing = play;
        if (!player.getPlayWhenReady() && playing) {
            player.setPlayWhenReady(true);
            PLogger.logDebug(TAG, "updatePlayerStatus start play");
        }
        if (player.getPlayWhenReady() && !playing) {
            player.setPlayWhenReady(false);
            PLogger.logDebug(TAG, "updatePlayerStatus stop play");
        }

        seekPositionMs = (int)(timestamp * 1000);
        if (shouldSeek(seekPositionMs, play)) {
            player.seekTo(seekPositionMs);
        }
        player.setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }
}
