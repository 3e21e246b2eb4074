/*
 * Supplies the mock mode, location array, frequency and jitter switch whenever asked.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

import androidx.annotation.NonNull;

public interface MockLocationSettingsProvider {

    int mockMode();

    @NonNull
    double[] location();

    int frequency();

    boolean mockJitterEnabled();
}
