/*
 * Contract for a mock location source that can be started, asked whether it is running, and
 * destroyed. It accepts a nullable listener for updates and a nullable location to serve.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public abstract interface MockLocationProvider {
    
    public abstract void destroy();
    
    public abstract boolean isRunning();
    
    public abstract void setListener(@org.jetbrains.annotations.Nullable()
    xyz.talvenor.liddhe.ui.mocklocation.MockLocationListener l);
    
    public abstract void setLocation(@org.jetbrains.annotations.Nullable()
    xyz.talvenor.liddhe.ui.mocklocation.MockLocationInfo location);
    
    public abstract void start();
}
