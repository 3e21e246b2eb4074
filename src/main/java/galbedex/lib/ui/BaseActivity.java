/*
 * A base activity that makes the status bar transparent and edge-to-edge, with icon color taken
 * from the theme config. After every setContentView overload, it marks the root of the content
 * layout to fit system windows, unless the theme asks for full screen. Subclasses can override
 * useLightMode and useFullScreenMode, which read AppContext's theme settings, and can extend
 * afterSetContentView. The status bar setup runs in onCreate, so a subclass that sets its layout
 * after super.onCreate finds it already in place.
 */
package galbedex.lib.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import galbedex.lib.AppContext;

/**
 * 用户界面基类
 */
@Keep
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸状态栏
        setStatusBarStyle(useLightMode());
        // The transparent color and the LAYOUT_FULLSCREEN flag let content draw under the status
        // bar. fitWindow later restores the inset when not in full-screen mode.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Each overload calls afterSetContentView only after super, so the content view already exists
     * when fitWindow looks for it.
     */
    @Override
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);

        // content将要被内嵌在不稳定屏幕区域下，此时必须要自行调整填充
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // content将要被内嵌在不稳定屏幕区域下，此时必须要自行调整填充
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        // content将要被内嵌在不稳定屏幕区域下，此时必须要自行调整填充
        afterSetContentView();
    }

    /**
     * 布局设置后的回调
     */
    protected void afterSetContentView() {
        // content将要被内嵌在不稳定屏幕区域下，此时必须要自行调整填充
        fitWindow();
    }

    /**
     * 是否使用浅色模式
     * <p>
     * 浅色模式，则状态栏文字和logo为深色
     * 深色模式，则状态栏文字和logo为浅色
     */
    protected boolean useLightMode() {
        // 使用主题开关的设置
        return AppContext.getConfig().getTheme().getLightMode();
    }

    /**
     * 是否使用全屏模式
     */
    protected boolean useFullScreenMode() {
        // 使用主题开关的设置
        return AppContext.getConfig().getTheme().getFullScreen();
    }

    /**
     * 设置状态栏的样式
     */
    private void setStatusBarStyle(boolean lightMode) {
        // Below API 23 no flags are set, because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which darkens
        // the icons, exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiVisibility;
            if (lightMode) {
                // Light mode omits LAYOUT_STABLE while dark mode keeps it, and both lay content
                // out behind the status bar.
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * 自适应状态栏布局
     */
    private void fitWindow() {
        // 确保对应API版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 非全屏模式，才使得布局内嵌状态栏
            if (!useFullScreenMode()) {
                // android.R.id.content is the frame that holds the layout given to setContentView,
                // so its first child is the subclass's root view. If no child exists yet, nothing
                // changes.
                View androidContent = findViewById(android.R.id.content);
                if (androidContent instanceof ViewGroup) {
                    View childAt = ((ViewGroup) androidContent).getChildAt(0);
                    if (childAt != null) {
                        // fitsSystemWindows makes that root pad itself by the status bar inset,
                        // which undoes the overlap created by LAYOUT_FULLSCREEN.
                        childAt.setFitsSystemWindows(true);
                    }
                }
            }
        }
    }
}
