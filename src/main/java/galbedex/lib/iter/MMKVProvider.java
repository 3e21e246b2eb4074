package galbedex.lib.iter;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储库类型提供
 */
public interface MMKVProvider {

    /**
     * 获得 MMKV 实例
     */
    @NonNull
    MMKV getMMKV();
}
