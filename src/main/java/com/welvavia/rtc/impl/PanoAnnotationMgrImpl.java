/*
 * Hands out annotation objects for a native session and relays native start and stop events to one
 * listener. Three maps cache one PanoAnnotationImpl per key (video, share and external), so asking
 * again for the same id returns the same instance. setCallback registers this object with native
 * code, so events come into the relay methods. release() releases and drops every cached
 * annotation and zeroes the handle.
 */
package com.welvavia.rtc.impl;

import com.welvavia.rtc.api.AnnotationManager;
import com.welvavia.rtc.api.Constants;
import com.welvavia.rtc.api.PanoAnnotation;

import java.util.HashMap;
import java.util.Map;

import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.whiteboard.PanoAnnoMgrCallbackImpl;

public class PanoAnnotationMgrImpl implements AnnotationManager, PanoAnnoMgrCallbackImpl {
    private static final String TAG = "[pano]";
    private static final String EXTERNAL_PREFIX = "pano-annotation-ext-";
    private static final String VIDEO_PREFIX = "pano-annotation-video-";
    private static final String SHARE_PREFIX = "pano-annotation-share-";
    private AnnotationManager.AnnotationCallback listener;
    /**
     * Keyed by the full external id, which must begin with EXTERNAL_PREFIX.
     */
    private final Map<String, PanoAnnotationImpl> externalAnnotations;
    /**
     * Passed to each new annotation; release() sets it to 0.
     */
    private long nativeHandle;
    private final Map<String, PanoAnnotationImpl> shareAnnotations;
    private final Map<String, PanoAnnotationImpl> videoAnnotations;

    private native int AnnoMgrSetCallback(long handle, PanoAnnoMgrCallbackImpl callback);

    public PanoAnnotationMgrImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        this.videoAnnotations = new HashMap<>();
        this.shareAnnotations = new HashMap<>();
        this.externalAnnotations = new HashMap<>();
    }

    @Override
    public PanoAnnotation getShareAnnotation(long id) {
        // Id 42 gives the key "pano-annotation-share-42". The first call creates and caches it,
        // and later calls return that instance. After release() the cache is empty, so a new
        // annotation is built on handle 0.
        String str = "pano-annotation-share-" + id;
        PanoAnnotationImpl annotation = this.shareAnnotations.get(str);
        if (annotation != null) {
            return annotation;
        }
        PanoAnnotationImpl created = new PanoAnnotationImpl(this.nativeHandle, str);
        this.shareAnnotations.put(str, created);
        return created;
    }

    @Override
    public void onExternalAnnotationStop(String annotationId) {
        PLogger.e(TAG, "PanoAnnotationMgrImpl.onExternalAnnotationStop " + annotationId);
        // The listener is read into a local once, so the null check and the call use the same
        // reference. With no listener set, the event is dropped.
        AnnotationManager.AnnotationCallback annotationCallback = this.listener;
        if (annotationCallback != null) {
            annotationCallback.onExternalAnnotationStop(annotationId);
        }
    }

    @Override
    public void onExternalAnnotationStart(String annotationId) {
        PLogger.e(TAG, "PanoAnnotationMgrImpl.onExternalAnnotationStart " + annotationId);
        AnnotationManager.AnnotationCallback annotationCallback = this.listener;
        if (annotationCallback != null) {
            annotationCallback.onExternalAnnotationStart(annotationId);
        }
    }

    @Override
    public void onShareAnnotationStop(long id) {
        PLogger.e(TAG, "PanoAnnotationMgrImpl.onShareAnnotationStop " + id);
        AnnotationManager.AnnotationCallback annotationCallback = this.listener;
        if (annotationCallback != null) {
            annotationCallback.onShareAnnotationStop(id);
        }
    }

    /**
     * index tells apart several annotations for the same id; both values are passed on unchanged.
     */
    @Override
    public void onVideoAnnotationStop(long id, int index) {
        PLogger.e(TAG, "PanoAnnotationMgrImpl.onVideoAnnotationStop " + id + ", " + index);
        AnnotationManager.AnnotationCallback annotationCallback = this.listener;
        if (annotationCallback != null) {
            annotationCallback.onVideoAnnotationStop(id, index);
        }
    }

    @Override
    public void onVideoAnnotationStart(long id, int index) {
        PLogger.e(TAG, "PanoAnnotationMgrImpl.onVideoAnnotationStart " + id + ", " + index);
        AnnotationManager.AnnotationCallback annotationCallback = this.listener;
        if (annotationCallback != null) {
            annotationCallback.onVideoAnnotationStart(id, index);
        }
    }

    @Override
    public void onShareAnnotationStart(long id) {
        PLogger.e(TAG, "PanoAnnotationMgrImpl.onShareAnnotationStart " + id);
        AnnotationManager.AnnotationCallback annotationCallback = this.listener;
        if (annotationCallback != null) {
            annotationCallback.onShareAnnotationStart(id);
        }
    }

    @Override
    public PanoAnnotation getVideoAnnotation(long id, int index) {
        // Id 7 with index 1 gives "pano-annotation-video-7-1", so each pair of id and index has
        // its own cache entry.
        String str = "pano-annotation-video-" + id + "-" + index;
        PanoAnnotationImpl annotation = this.videoAnnotations.get(str);
        if (annotation != null) {
            return annotation;
        }
        PanoAnnotationImpl created = new PanoAnnotationImpl(this.nativeHandle, str);
        this.videoAnnotations.put(str, created);
        return created;
    }

    @Override
    public PanoAnnotation getExternalAnnotation(String annotationId) {
        // An id without the prefix returns null and caches nothing. A null id throws
        // NullPointerException here.
        if (!annotationId.startsWith(EXTERNAL_PREFIX)) {
            return null;
        }
        PanoAnnotationImpl annotation = this.externalAnnotations.get(annotationId);
        if (annotation != null) {
            return annotation;
        }
        PanoAnnotationImpl created = new PanoAnnotationImpl(this.nativeHandle, annotationId);
        this.externalAnnotations.put(annotationId, created);
        return created;
    }

    @Override
    public Constants.QResult setCallback(AnnotationManager.AnnotationCallback annotationCallback) {
        this.listener = annotationCallback;
        // This object, not the listener, is registered with native code, so every event passes
        // through the relay methods above. A null listener is still registered, and events are
        // then dropped. The native return value is ignored and OK is always returned.
        AnnoMgrSetCallback(this.nativeHandle, this);
        return Constants.QResult.OK;
    }

    void release() {
        // Each cached annotation is released before its map is cleared, and this repeats for the
        // three maps in turn.
        for (PanoAnnotationImpl annotation : this.videoAnnotations.values()) {
            annotation.release();
        }
        this.videoAnnotations.clear();
        for (PanoAnnotationImpl annotation : this.shareAnnotations.values()) {
            annotation.release();
        }
        this.shareAnnotations.clear();
        for (PanoAnnotationImpl annotation : this.externalAnnotations.values()) {
            annotation.release();
        }
        this.externalAnnotations.clear();
        this.nativeHandle = 0;
    }
}
