package galbedex.lib.iter;

import annotation.Nullable2;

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
    @Nullable2
    UpdateInfo getUpdateInfo();

}
