/*
 * Adds to the binding activity a ViewModel of the type returned by getViewModelClass. It is
 * obtained from ViewModelProvider in onCreate after the binding exists, then bound to this
 * activity's lifecycle and given the activity as its context.
 */
package galbedex.lib.ui;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * 用户界面基类
 */
@Keep
public abstract class BaseBindingActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends BaseSimpleBindingActivity<B>
        implements ViewModelPage<VM> {

    public VM viewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewModel
        viewModel = (VM) new ViewModelProvider(this).get(getViewModelClass());
        // 作用域回调
        viewModel.bindLifecycle(getLifecycle());
        viewModel.setContext(this);
    }
}
