package galbedex.lib.iter;

import androidx.annotation.Nullable;

import galbedex.lib.entity.UpdateInfo;

/**
 * 更新信息提供者
 */
public interface UpdateInfoProvider {

    /**
     * 获取更新信息
     *
     * @return 更新信息，可能为空
     */
    @Nullable
    UpdateInfo getUpdateInfo();

}
