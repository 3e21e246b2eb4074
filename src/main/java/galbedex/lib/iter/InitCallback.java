package galbedex.lib.iter;

import androidx.annotation.NonNull;

import galbedex.lib.entity.InitResult;

/**
 * 初始化完成回调
 */
public interface InitCallback {

    /**
     * 初始化完成
     *
     * @param initResult 初始化结果
     */
    void onInitComplete(@NonNull InitResult initResult);
}
