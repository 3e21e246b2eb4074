/*
 * Plays a media URL on a SurfaceView with an Android MediaController and keeps its play state,
 * position and looping in step with native code identified by nativeHandle and shapeId. The caller
 * sets the handle, shape id and URL, and setMediaUrl starts asynchronous preparation. onPrepared
 * then applies whatever play and seek state updatePlayerStatus stored earlier in wantPlay and
 * pendingSeekMs. Remote updates arrive through updatePlayerStatus, while local controller actions
 * and a three-second polling message report back through reportStatus to the native
 * onSyncPlayerStatus. Errors go to native onPlayerError, and detaching from the window stops and
 * releases the player for good, because only the constructors create one.
 */
package com.welvavia.rtc.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import video.pano.rtc.impl.PLogger;

public class PanoMediaPlayerView extends FrameLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, MediaController.MediaPlayerControl {
    /**
     * Created only by initPlayer in the constructors, and set to null by release or
     * onDetachedFromWindow.
     */
    private MediaPlayer player;
    private final SurfaceView surfaceView;
    private final MediaController controller;
    private String mediaUrl = "";
    private String shapeId;
    /**
     * Native-side owner passed to the native callbacks. Zero means there is no native peer, and
     * reportStatus then skips the sync call.
     */
    private long nativeHandle;
    /**
     * Set once onPrepared has run. It gates showing the controller on touch and the direct start
     * and seek in updatePlayerStatus.
     */
    private boolean prepared;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Play state requested by the last updatePlayerStatus. onPrepared applies it if preparation
     * was still running, and reportStatus clears it once playback is seen stopped.
     */
    private boolean wantPlay = false;
    /**
     * Target position in ms from the last updatePlayerStatus. onPrepared seeks here, so a position
     * received before preparation is not lost.
     */
    private int pendingSeekMs = 0;
    private float timestampSec = 0.0f;
    /**
     * Runs on the looper of the thread that constructs the view. Message 1 shows and message 2
     * hides the controller. Message 3 reports status and re-posts itself every 3000 ms only while
     * the player is playing, so the loop ends on pause or completion and start() restarts it.
     */
    private Handler handler = new Handler() { // from class: com.welvavia.rtc.api.PanoMediaPlayerView.1
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PanoMediaPlayerView.this.controller.show();
                    return;
                case 2:
                    PanoMediaPlayerView.this.controller.hide();
                    return;
                case 3:
                    if (PanoMediaPlayerView.this.player != null) {
                        PanoMediaPlayerView.this.pollPlaybackStatus();
                        if (PanoMediaPlayerView.this.player.isPlaying()) {
                            PanoMediaPlayerView.this.handler.sendEmptyMessageDelayed(3, 3000L);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    private static final Object LOCK = new Object();
    private static final String TAG = "PanoMediaPlayerView";
    private static final int MSG_SHOW_CONTROLLER = 1;
    private static final int MSG_HIDE_CONTROLLER = 2;
    private static final int MSG_UPDATE_PROGRESS = 3;
    /**
     * Allowed drift in ms between the local position and a remote target before updatePlayerStatus
     * forces a seek.
     */
    private static int seekTolerance = 3000;

    /**
     * Implemented in native code. It receives the shape id, the URL and an "err:what,extra" text
     * for each player error.
     */
    public static native void onPlayerError(long handle, String shapeId, String url, String error);

    /**
     * Implemented in native code. It receives the current play state, the position in seconds and
     * the looping flag.
     */
    public static native void onSyncPlayerStatus(long handle, String shapeId, boolean playing, float timeSec, boolean loop);

    /**
     * The SurfaceView fills this layout, and the controller anchors to it and drives playback
     * through this class's MediaPlayerControl methods.
     */
    public PanoMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.surfaceView = new SurfaceView(context, attrs);
        this.surfaceView.getHolder().addCallback(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        addView(this.surfaceView, params);
        this.controller = new MediaController(context);
        this.controller.setAnchorView(this);
        this.controller.setMediaPlayer(this);
        initPlayer();
    }

    public PanoMediaPlayerView(Context context) {
        super(context);
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        addView(this.surfaceView, params);
        this.controller = new MediaController(context);
        this.controller.setAnchorView(this);
        this.controller.setMediaPlayer(this);
        initPlayer();
    }

    /**
     * Registers this view as listener for prepare, completion, error, seek and size events. The
     * data source is set only later, by setMediaUrl.
     */
    private void initPlayer() {
        PLogger.logDebug(TAG, "initPlayer");
        this.player = new MediaPlayer();
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnErrorListener(this);
        this.player.setOnSeekCompleteListener(this);
        this.player.setOnVideoSizeChangedListener(this);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        PLogger.logDebug(TAG, "surfaceChanged " + width + "," + height);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        PLogger.logDebug(TAG, "surfaceCreated");
        if (this.player != null) {
            this.player.setDisplay(holder);
        }
        this.surfaceView.setOnTouchListener(new View.OnTouchListener() { // from class: com.welvavia.rtc.api.PanoMediaPlayerView.2
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                if (PanoMediaPlayerView.this.controller != null && PanoMediaPlayerView.this.prepared) {
                    PanoMediaPlayerView.this.controller.show();
                    return false;
                }
                return false;
            }
        });
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
        PLogger.logDebug(TAG, "surfaceDestroyed");
    }

    private void refreshVideoSize() {
        adjustVideoSize();
    }

    @Override // android.widget.FrameLayout, android.view.ViewGroup
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.widget.FrameLayout, android.view.ViewGroup
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.nativeHandle = 0L;
        stopPlayback();
        if (this.player != null) {
            this.player.reset();
            this.player.release();
            this.player = null;
        }
    }

    @Override // android.widget.FrameLayout, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (this.controller != null && this.prepared) {
            this.controller.show();
            return false;
        }
        return false;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mp) {
        PLogger.logDebug(TAG, "onCompletion");
        if (!this.player.isLooping()) {
            this.player.pause();
        }
        if (this.controller != null) {
            this.controller.show(5000);
        }
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(MediaPlayer mp) {
        PLogger.logDebug(TAG, "onPrepared");
        this.controller.setEnabled(true);
        this.prepared = true;
        this.handler.sendEmptyMessage(1);
        if (Build.VERSION.SDK_INT >= 26) {
            this.player.seekTo(this.pendingSeekMs, 3);
        } else {
            this.player.seekTo(this.pendingSeekMs);
        }
        if (this.wantPlay) {
            this.player.start();
        }
    }

    public void onViewSizeChanged(int w, int h) {
        adjustVideoSize();
    }

    /**
     * Fits the video inside the view, keeping its aspect ratio, by comparing cross products. For
     * example, a 1920x1080 video in a 1000x1000 view gives 1,920,000 > 1,080,000, so the height
     * becomes 1080*1000/1920 = 562 and the width stays 1000. Does nothing until the video size is
     * known.
     */
    private void adjustVideoSize() {
        if (this.videoWidth == 0 || this.videoHeight == 0) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int mulW = this.videoWidth * viewHeight;
        int mulH = this.videoHeight * viewWidth;
        if (mulW > mulH) {
            viewHeight = (this.videoHeight * viewWidth) / this.videoWidth;
        } else {
            viewWidth = (this.videoWidth * viewHeight) / this.videoHeight;
        }
        ViewGroup.LayoutParams params = this.surfaceView.getLayoutParams();
        // Width and height change only for FrameLayout params, but setLayoutParams is called
        // either way, which requests a relayout.
        if (params instanceof FrameLayout.LayoutParams) {
            params.width = viewWidth;
            params.height = viewHeight;
        }
        this.surfaceView.setLayoutParams(params);
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        PLogger.logDebug(TAG, "onVideoSizeChanged " + width + ", " + height);
        this.videoWidth = width;
        this.videoHeight = height;
        // Posted so the layout change runs from the view's message queue after both sizes are
        // stored.
        post(() -> adjustVideoSize());
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PLogger.logDebug(TAG, "onError " + what + "," + extra);
        onPlayerError(this.nativeHandle, this.shapeId, this.mediaUrl, "err:" + what + "," + extra);
        return true;
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public void onSeekComplete(MediaPlayer mp) {
        PLogger.logDebug(TAG, "onSeekComplete " + (mp.getCurrentPosition() / 1000.0f));
    }

    /**
     * Reports only while playing, or right after a wanted play has stopped. For example, with
     * wantPlay true and the player now paused, wantPlay becomes false and one playing=false update
     * is sent; a later call with both false returns silently. Positions are sent in seconds, so
     * 2500 ms becomes 2.5.
     */
    private void reportStatus(int positionMs) {
        PLogger.logDebug(TAG, "syncPlayerStatus " + positionMs + "," + this.player.isPlaying());
        if (!this.player.isPlaying() && !this.wantPlay) {
            return;
        }
        this.wantPlay = this.player.isPlaying();
        if (this.nativeHandle != 0) {
            onSyncPlayerStatus(this.nativeHandle, this.shapeId, this.player.isPlaying(), positionMs / 1000.0f, this.player.isLooping());
        }
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean canPause() {
        return true;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean canSeekBackward() {
        return true;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Unlike onDetachedFromWindow, this leaves any pending message 3 queued, and the handler
     * checks for a null player before using it.
     */
    public void release() {
        PLogger.logDebug(TAG, "close");
        this.nativeHandle = 0L;
        if (this.player != null) {
            this.player.reset();
            this.player.release();
            this.player = null;
        }
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getAudioSessionId() {
        return 0;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getBufferPercentage() {
        return 0;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getCurrentPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public int getDuration() {
        return this.player != null ? this.player.getDuration() : 0;
    }

    public String getShapeId() {
        return this.shapeId;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public void pause() {
        PLogger.logDebug(TAG, "pause");
        if (this.player != null) {
            this.player.pause();
            reportStatus(this.player.getCurrentPosition());
        }
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public void seekTo(int pos) {
        PLogger.logDebug(TAG, "seekTo");
        if (this.player != null) {
            this.player.seekTo(pos);
            reportStatus(this.player.getCurrentPosition());
        }
    }

    /**
     * setDataSource is valid only on an idle player, and preparation runs asynchronously, ending
     * in onPrepared. Any failure is only printed, which leaves the view unprepared.
     */
    public void setMediaUrl(String url) {
        this.mediaUrl = url;
        try {
            this.player.setDataSource(this.mediaUrl);
            this.player.prepareAsync();
            this.player.setVideoScalingMode(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNativeHandle(long handle) {
        this.nativeHandle = handle;
    }

    public void setShapeId(String id) {
        this.shapeId = id;
    }

    @Override // android.widget.MediaController.MediaPlayerControl
    public void start() {
        PLogger.logDebug(TAG, "start");
        if (this.player != null) {
            this.player.start();
            this.handler.sendEmptyMessage(3);
            reportStatus(this.player.getCurrentPosition());
        }
    }

    /**
     * Resets the player to idle without releasing it, so it keeps its listeners but needs a new
     * data source before it can play.
     */
    public void stopPlayback() {
        PLogger.logDebug(TAG, "stopPlay");
        this.handler.removeMessages(3);
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.reset();
        }
    }

    /**
     * Applies a remote state: it starts or pauses to match playing, seeks only when out of sync,
     * and sets looping. Before preparation only wantPlay and pendingSeekMs take effect, and they
     * do so through onPrepared.
     */
    public void updatePlayerStatus(boolean playing, float timeSec, boolean loop) {
        PLogger.logDebug(TAG, "updatePlayerStatus " + playing + ", ts:" + timeSec + ", " + loop);
        this.wantPlay = playing;
        if (this.prepared && !this.player.isPlaying() && this.wantPlay) {
            this.player.start();
        }
        if (this.player.isPlaying() && !this.wantPlay) {
            this.player.pause();
        }
        this.pendingSeekMs = (int) (timeSec * 1000.0f);
        boolean outofSync = isOutOfSync(this.pendingSeekMs, playing);
        if (outofSync && this.prepared) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.player.seekTo(this.pendingSeekMs, 3);
            } else {
                this.player.seekTo(this.pendingSeekMs);
            }
        }
        this.player.setLooping(loop);
    }

    /**
     * When playing, a seek is needed only if the position lies outside the target plus or minus
     * seekTolerance. For a target of 10000 ms, 12500 stays put and 14000 seeks. When paused it
     * always returns true, so a paused player is moved to the exact target.
     */
    private boolean isOutOfSync(int seekMs, boolean playing) {
        int ms = this.player.getCurrentPosition();
        return playing ? ms < seekMs - seekTolerance || ms > seekMs + seekTolerance : true;
    }

    private void pollPlaybackStatus() {
        reportStatus(this.player.getCurrentPosition());
    }
}
