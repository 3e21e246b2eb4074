package galbedex.lib.iter;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Set;

import ads.AdConfig;

/**
 * 初始化数据提供者
 */
public interface InitDataProvider extends InitCallback {

    /**
     * 构建配置类
     *
     * @return 构建配置类
     */
    @NonNull
    Class<?> buildConfigClass();

    /**
     * 获取广告配置
     *
     * @return 获取广告配置
     */
    @NonNull
    AdConfig adConfig();

    /**
     * 获取支持的支付方式
     *
     * @return 获取支持的支付方式
     */
    @NonNull
    List<Integer> supportPayMethods();

    /**
     * 获取支持的广告请求类型
     *
     * @return 获取支持的广告请求类型
     */
    @NonNull
    Set<String> getSupportedAdRequestTypes();

    /**
     * 获取 App Info 过滤名称列表
     *
     * @return 获取过滤名称列表
     */
    @NonNull
    Set<String> getAppInfoFiltering();

    /**
     * 获取 MMKV 实例
     *
     * @return MMKV 实例
     */
    @NonNull
    MMKV mmkv();
}
