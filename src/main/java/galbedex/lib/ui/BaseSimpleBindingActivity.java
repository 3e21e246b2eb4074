/*
 * An activity base that inflates getLayoutId through DataBinding in onCreate and makes the
 * activity the binding's lifecycle owner, so LiveData in the layout updates.
 */
package galbedex.lib.ui;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 用户界面基类
 */
@Keep
public abstract class BaseSimpleBindingActivity<B extends ViewDataBinding> extends BaseActivity
        implements LayoutIdProvider {
    protected B binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity.onCreate runs first, so the status bar flags are set before
        // DataBindingUtil.setContentView goes through this activity's setContentView and triggers
        // fitWindow.
        super.onCreate(savedInstanceState);

        //初始化Binding，建立生命周期
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
    }
}
