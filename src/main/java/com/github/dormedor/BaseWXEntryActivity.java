package com.github.dormedor;

import annotations.Nullable2;

/**
 * The WeChat app id comes from appId(), which may return null.
 */
public abstract class BaseWXEntryActivity extends DefaultWXEntryActivity {

    @Nullable2
    @Override
    public String wxAppId() {
        return appId();
    }

    @Nullable2
    public abstract String appId();
}
