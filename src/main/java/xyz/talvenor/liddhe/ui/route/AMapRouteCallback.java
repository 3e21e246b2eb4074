/*
 * Callback that passes every list it gets in a to the static AMapRouteFragment.onListResult; the
 * int constructor ignores its argument.
 */
package xyz.talvenor.liddhe.ui.route;

public final class AMapRouteCallback implements j.g_2.a_2 {
    
    public AMapRouteCallback() {
        super();
    }
    
    @java.lang.Override()
    public final void a(java.util.List list) {
        AMapRouteFragment.onListResult(list);
    }
    
    public AMapRouteCallback(int i) {
        super();
    }
}
