package galbedex.lib.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import galbedex.lib.entity.Couple;
import galbedex.lib.entity.Friend;
import galbedex.lib.entity.LatestLocation;
import galbedex.lib.net.callback.RespDataCallback;
import galbedex.lib.net.callback.SimpleRespCallback;

/**
 * 好友、情侣 API
 */
public interface FriendPairApi {

    /**
     * 获取情侣
     *
     * @param callback 回调
     */
    void getCouple(@NonNull RespDataCallback<Couple> callback);

    /**
     * 绑定情侣
     *
     * @param code     绑定码
     * @param callback 回调
     */
    void bindCouple(@NonNull String code, @NonNull SimpleRespCallback callback);

    /**
     * 回复绑定情侣请求
     *
     * @param requestId 请求 id
     * @param accept    是否接受绑定请求
     * @param callback  回调
     */
    void replyBindCoupleRequest(@NonNull String requestId, boolean accept, @NonNull SimpleRespCallback callback);

    /**
     * 解绑情侣
     *
     * @param coupleId 情侣 id
     * @param callback 回调
     */
    void unbindCouple(int coupleId, @NonNull SimpleRespCallback callback);

    /**
     * 戳爱侣
     *
     * @param callback 回调
     */
    void pokeCouple(@NonNull SimpleRespCallback callback);

    /**
     * 获取好友列表
     *
     * @param callback 回调
     */
    void getFriendList(@NonNull RespDataCallback<List<Friend>> callback);

    /**
     * 删除好友
     *
     * @param friendId 好友 id
     * @param callback 回调
     */
    void deleteFriend(int friendId, @NonNull SimpleRespCallback callback);

    /**
     * 求救（单个或多个好友）
     *
     * @param uids     好友 uid 集合
     * @param location 位置信息
     * @param callback 回调
     */
    void seekHelp(@NonNull List<String> uids, @Nullable LatestLocation location, @Nullable SimpleRespCallback callback);

}
