/*
 * Listener for status changes, each new longitude and latitude, and onDevelopmentRequired.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public interface MockLocationCallback {

    void onStatusChange(boolean status);

    void onMockLocationChange(double wgsLongitude, double wgsLatitude);

    void onDevelopmentRequired();
}
