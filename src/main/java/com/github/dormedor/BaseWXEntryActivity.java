/*
 * Supplies wxAppId() to the base activity by returning the subclass's appId(), which may be null.
 */
package com.github.dormedor;

import androidx.annotation.Nullable;

public abstract class BaseWXEntryActivity extends DefaultWXEntryActivity {

    @Nullable
    @Override
    public String wxAppId() {
        return appId();
    }

    @Nullable
    public abstract String appId();
}
