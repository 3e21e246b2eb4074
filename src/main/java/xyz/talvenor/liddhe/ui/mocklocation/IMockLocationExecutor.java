/*
 * Contract for starting and stopping mock location, reading settings from a provider and reporting
 * through a callback; either may be null.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

import androidx.annotation.Nullable;

public interface IMockLocationExecutor {
    void setSettingsProvider(@Nullable MockLocationSettingsProvider settingsProvider);
    void setCallback(@Nullable MockLocationCallback callback);
    void changeMockStatus();
    boolean isRunning();
    void destroy();
}
