/*
 * Declares the whiteboard event callbacks an implementer receives: document status and files, page
 * count, selection and changes, tool, shape, text, zoom and scale changes, errors, resets and
 * state changes. Each passes plain values; shape events carry a count plus the ids as one string.
 */
package video.pano.rtc.impl.whiteboard;

public interface RtcWbCallbackImpl {
    void onDocStatus(String shapeIds, int status);

    void onPageInfo(int total, String id, String title);

    void onError(int errorCode, String errorMessage);

    void onPageChanged(int index, String id);

    void onToolChanged(int tool);

    void onShapeAdded(int count, String shapeIds);

    void onImageData(long id, byte[] data);

    void onContentChanged(int type, String id, int width, int height);

    void onPageAdded(long s);

    void onShapeUpdated(int count, String shapeIds);

    void onScaleChanged(int scale, int timestamp);

    void onPageSelected(long s);

    void onPageRemoved(long s);

    void onTextChanged(long s, String json);

    void onDocUpdated(String id, String name);

    void onDocFiles(String id, String[] files);

    void onZoomChanged(float factor);

    void onReset();

    void onShapeRemoved(int count, String shapeIds);

    void onClear();

    void onStateChanged(int state, String msg);
}
