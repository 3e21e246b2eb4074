package com.welvavia.rtc.api;

/**
 * Every operation reports its outcome as a Constants.QResult; getToolType is the only query.
 */
public interface PanoAnnotation {

    Constants.QResult clearAll();

    Constants.QResult commit();

    Constants.QResult deleteSelected();

    /**
     * Sets the rectangle from the specified boundary dimensions.
     * @param left the left of rectangle
     * @param top the top of rectangle
     * @param right the right of rectangle
     * @param bottom the bottom of rectangle
     * @return the setRect result
    **/
    Constants.QResult setRect(float left, float top, float right, float bottom);

    Constants.QResult setStrokeWidth(int width);

    Constants.WBToolType getToolType();


    Constants.QResult setFontSize(int size);

    Constants.QResult setFontStyle(Constants.WBFontStyle style);

    /**
     * Set style type.
     * @param fillType fill type
     * @return the setFillType result
    **/
    Constants.QResult setFillType(Constants.WBFillType fillType);

    /**
     * Set the fill color.
     * @param color fill color
     * @return the setFillColor result
    **/
    Constants.QResult setFillColor(int color);

    /**
     * Set the color of the text, line, or geometries, etc.
     * @param color text, line, or geometries, etc. color
     * @return the setColor result
    **/
    Constants.QResult setColor(int color);

    /**
     * Sets the content of the text.
     * @param text text content
     * @return the setText result
    **/
    Constants.QResult setText(String text);

    /**
     * Set the tool type.
     * @param toolType tool type
     * @return the setToolType result
    **/
    Constants.QResult setToolType(Constants.WBToolType toolType);

    /**
     * <p>
     * Scaling mode of the annotation, applied to the rectangle given by onAnnoBoxChanged
     */
    enum AnnoScalingMode {
        /**
         * Annotation fits inside the specified rectangle
         */
        Fit(0),
        /**
         * Annotation fills out the specified rectangle
         */
        CropFill(2);
        /**
         * Codes are explicit and not consecutive (Fit is 0, CropFill is 2), so convert with
         * getValue, never ordinal().
         */
        private final int value;

        /**
         * Each constant carries its own fixed code, so a new mode needs a code not already used.
         */
        AnnoScalingMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    Constants.QResult setScalingMode(AnnoScalingMode mode);
    /**
     * <p>Set the role.</p>
     * @param role role to set
     * @return the result of the role setting
     */
    Constants.QResult setRole(Constants.WBRoleType role);

    /**
     * <p>Set the target annotation ID.</p>
     * @param id the targeted annotation ID
     * @return the result of the target ID setting
     */
    Constants.QResult setTargetId(long id);
    /**
     * <p> Callbacks for annotation results and role changes.</p>
     */
    interface AnnotationListener {
        void onRoleChanged(Constants.WBRoleType role); //角色变化

        void onResult(Constants.QResult qResult, String content); //在调用特定方法之后返回结果
    }

    /**
     * <p> Set to hide / display.</p>
     * @return the setVisible result
     */
    Constants.QResult setVisible(boolean visible); //隐藏和显示

    /**
     * <p> Set the location of whiteboard</p>
     * @return the setPosition result
     */
    Constants.QResult setPosition(int x, int y); //设置白板位置

    /**
     * <p>Set whether the whiteboard is locked.</p>
     * @param locked locked
     * @return the setLocked result
     */
    Constants.QResult setLocked(boolean locked);

    /**
     * <p>Set the listener so you can receive the callback</p>
     * @param annotationListener annotation listener
     * @return the setListener result
     */
    Constants.QResult setListener(AnnotationListener annotationListener);

    /**
     * <p>Bind view to render whiteboard and annotations</p>
     * @param wbView view to bind
     * @return the result of the view binding
     */
    Constants.QResult bindView(RtcWbView wbView);

    Constants.QResult flush();
}
