/*
 * The fragment counterpart of the binding activity. onCreate gets the ViewModel for
 * getViewModelClass from ViewModelProvider and binds it to the fragment lifecycle. onCreateView
 * then hands it the context before the binding is inflated. Fragment onCreate always runs before
 * onCreateView, so viewModel is set by the time it is used there.
 */
package galbedex.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * 用户界面基类
 */
@Keep
public abstract class BaseBindingFragment<VM extends BaseViewModel, B extends ViewDataBinding>
        extends BaseSimpleBindingFragment<B> implements ViewModelPage<VM> {

    public VM viewModel;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewModel
        viewModel = (VM) new ViewModelProvider(this).get(getViewModelClass());
        // 作用域回调
        viewModel.bindLifecycle(getLifecycle());
    }

    /**
     * The context is set here, and again each time the view is recreated. requireContext throws if
     * the fragment is not attached.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置context
        viewModel.setContext(requireContext());

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
