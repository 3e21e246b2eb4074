/*
 * Callback that forwards every list it gets in a to the static
 * TencentMapRouteFragment.onListResult; the int constructor ignores its argument.
 */
package xyz.talvenor.liddhe.ui.route;

public final class TencentMapRouteCallback implements j.g_2.a_2 {
    
    public TencentMapRouteCallback() {
        super();
    }
    
    @java.lang.Override()
    public final void a(java.util.List list) {
        TencentMapRouteFragment.onListResult(list);
    }
    
    public TencentMapRouteCallback(int i) {
        super();
    }
}
