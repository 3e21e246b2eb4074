package galbedex.lib.net;

import annotation.NonNull2;
import annotation.Nullable2;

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
    void getCouple(@NonNull2 RespDataCallback<Couple> callback);

    /**
     * 绑定情侣
     *
     * @param code     绑定码
     * @param callback 回调
     */
    void bindCouple(@NonNull2 String code, @NonNull2 SimpleRespCallback callback);

    /**
     * 回复绑定情侣请求
     *
     * @param requestId 请求 id
     * @param accept    是否接受绑定请求
     * @param callback  回调
     */
    void replyBindCoupleRequest(@NonNull2 String requestId, boolean accept, @NonNull2 SimpleRespCallback callback);

    /**
     * 解绑情侣
     *
     * @param coupleId 情侣 id
     * @param callback 回调
     */
    void unbindCouple(int coupleId, @NonNull2 SimpleRespCallback callback);

    /**
     * 戳爱侣
     *
     * @param callback 回调
     */
    void pokeCouple(@NonNull2 SimpleRespCallback callback);

    /**
     * 获取好友列表
     *
     * @param callback 回调
     */
    void getFriendList(@NonNull2 RespDataCallback<List<Friend>> callback);

    /**
     * 删除好友
     *
     * @param friendId 好友 id
     * @param callback 回调
     */
    void deleteFriend(int friendId, @NonNull2 SimpleRespCallback callback);

    /**
     * 求救（单个或多个好友）
     *
     * @param uids     好友 uid 集合
     * @param location 位置信息
     * @param callback 回调
     */
    void seekHelp(@NonNull2 List<String> uids, @Nullable2 LatestLocation location, @Nullable2 SimpleRespCallback callback);

}
