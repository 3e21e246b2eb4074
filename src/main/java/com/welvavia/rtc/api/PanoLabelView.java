/*
 * Draws one floating label per remote user over the whiteboard: a tool icon at the user's point
 * and a coloured badge with the user name above it. Labels live in a map keyed by user id.
 * addLabel creates an entry, updateLabel moves and restyles it and redraws, removeLabel drops it,
 * and onDraw paints every entry.
 */
package com.welvavia.rtc.api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import com.welvavia.rtc.R;

import java.util.Map;

import util.AppContextHolder;

public class PanoLabelView extends View {
    private static final String TAG = "PanoLabelView";
    static class LabelInfo {
        String text;
        float x;
        float y;
        int toolType;
        int color;
    }
    private final Paint textPaint = new Paint();
    private final RectF labelBounds = new RectF();
    /**
     * An id added twice keeps its first name, and updateLabel ignores ids that were never added.
     */
    private ArrayMap<String, LabelInfo> labels = new ArrayMap<>();
    private static final int LABEL_OFFSET_Y = -32;
    private static final int CORNER_RADIUS = 2;
    private static final int TEXT_SIZE = 24;
    public PanoLabelView(Context context) {
        this(context, null);
    }
    public PanoLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIcons();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TEXT_SIZE);
    }

    /**
     * Tool types 0 to 4 each select one 16-pixel icon, placed above or below the point. The plus
     * icon is widened to 24 pixels around the point. Any other type draws no icon.
     */
    private void drawToolIcon(Canvas canvas, int toolType, int x, int y) {
        if (toolType == 0) {
            pencilIcon.setBounds(x, y - 16, x + 16, y);
            pencilIcon.draw(canvas);
        } else if (toolType == 1) {
            selectIcon.setBounds(x, y, x + 16, y + 16);
            selectIcon.draw(canvas);
        } else if (toolType == 2) {
            eraserIcon.setBounds(x, y - 16, x + 16, y);
            eraserIcon.draw(canvas);
        } else if (toolType == 3) {
            textIcon.setBounds(x, y, x + 16, y + 16);
            textIcon.draw(canvas);
        } else if (toolType == 4) {
            plusIcon.setBounds(x - 8, y - 8, x + 16, y + 16);
            plusIcon.draw(canvas);
        }
    }

    private Drawable selectIcon;
    private Drawable eraserIcon;
    private Drawable pencilIcon;
    private Drawable plusIcon;
    private Drawable textIcon;
    /**
     * The icons are loaded from the application context's resources, not from the view's own
     * context.
     */
    private void loadIcons() {
        selectIcon = AppContextHolder.appContext.getResources().getDrawable(R.drawable.select);
        eraserIcon = AppContextHolder.appContext.getResources().getDrawable(R.drawable.eraser);
        pencilIcon = AppContextHolder.appContext.getResources().getDrawable(R.drawable.pencil);
        plusIcon = AppContextHolder.appContext.getResources().getDrawable(R.drawable.plus);
        textIcon = AppContextHolder.appContext.getResources().getDrawable(R.drawable.text);
    }

    /**
     * Does not invalidate, so a new label first appears after updateLabel gives it a position.
     */
    public void addLabel(String userId, String userName) {
        LabelInfo info = labels.get(userId);
        if (info == null) {
            info = new LabelInfo();
            info.text = userName;
            labels.put(userId, info);
        }
    }

    public void removeLabel(String userId) {
        labels.remove(userId);
        invalidate();
    }

    public void updateLabel(String userId, float x, float y, int color, int tool) {
        LabelInfo info = labels.get(userId);
        if (info != null) {
            info.x = x;
            info.y = y;
            info.color = color;
            info.toolType = tool;
            labels.put(userId, info);
            invalidate();
        }
    }

    /**
     * The badge sits 32 px above the point and is 30 px tall, with 3 px of padding on each side of
     * the text. For a point at y=100 the badge spans y 38 to 68 and the text baseline is at 65.
     * The paint colour is set before each badge and before each text, so colours do not carry over
     * between entries.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Map.Entry<String, LabelInfo> entry : labels.entrySet()) {
            LabelInfo info = entry.getValue();
            float y = info.y + LABEL_OFFSET_Y;
            drawToolIcon(canvas, info.toolType,(int)info.x, (int)info.y);
            float width = textPaint.measureText(info.text) + 6;
            textPaint.setColor(info.color);
            canvas.drawRoundRect(info.x, y, info.x + width, y - 30, CORNER_RADIUS, CORNER_RADIUS, textPaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(info.text, info.x + 3, y - 3, textPaint);
        }
    }
}
