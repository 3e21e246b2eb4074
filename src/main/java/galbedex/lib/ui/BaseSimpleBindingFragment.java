/*
 * A fragment base whose onCreateView inflates getLayoutId through DataBinding, ties the binding to
 * the view lifecycle, and returns its root. canDestroy returns true here, and subclasses may
 * override it.
 */
package galbedex.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * 用户界面基类
 */
@Keep
public abstract class BaseSimpleBindingFragment<B extends ViewDataBinding>
        extends Fragment implements LayoutIdProvider {

    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        // fragment 的回调不作用域生命周期，所以再view创建后绑定
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    public boolean canDestroy() {
        return true;
    }

}
