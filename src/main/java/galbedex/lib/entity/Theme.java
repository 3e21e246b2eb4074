/*
 * Two status bar flags for the base activities, light mode and full screen; both start false until
 * set.
 */
package galbedex.lib.entity;

/**
 * Status bar look of the base activities.
 */
public class Theme {
    private boolean lightMode;
    private boolean fullScreen;

    public boolean getLightMode() {
        return lightMode;
    }

    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
