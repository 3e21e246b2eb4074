/*
 * Touch listener that hands each touch event and its view to the held FloatingMockController.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public final class MapTouchListener implements android.view.View.OnTouchListener {
    public final FloatingMockController controller;
    
    public MapTouchListener(FloatingMockController floatingMockController) {
        super();
        this.controller = floatingMockController;
    }
    
    @java.lang.Override()
    public final boolean onTouch(android.view.View it, android.view.MotionEvent event) {
        this.controller.handleTouch(it, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
