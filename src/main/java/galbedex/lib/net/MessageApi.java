package galbedex.lib.net;

import annotation.NonNull2;
import annotation.Nullable2;

import java.util.List;

import galbedex.lib.entity.Message2;
import galbedex.lib.entity.Msg;
import galbedex.lib.entity.MyNotification;
import galbedex.lib.entity.MyPage;
import galbedex.lib.net.callback.RespDataCallback;
import galbedex.lib.net.callback.SimpleRespCallback;

/**
 * 消息 API
 */
public interface MessageApi {

    /**
     * 获取未读消息-1
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param callback 回调
     */
    void getUnreadMessages(int page,
                           int pageSize,
                           @NonNull2 RespDataCallback<List<Msg>> callback);

    /**
     * 获取未读消息-2
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param callback 回调
     */
    void getUnreadMessages2(int page,
                            int pageSize,
                            @NonNull2 RespDataCallback<List<Message2>> callback);

    /**
     * 标记消息为已读-1
     *
     * @param ids      消息 id 集合
     * @param callback 回调
     */
    void markMessageRead(@NonNull2 List<Integer> ids, @Nullable2 SimpleRespCallback callback);

    /**
     * 标记消息为已读-2
     *
     * @param id       消息 id
     * @param callback 回调
     */
    void markMessageRead(int id, @Nullable2 SimpleRespCallback callback);

    /**
     * 标记消息为已读-3
     *
     * @param ids      消息 id 集合
     * @param callback 回调
     */
    void markMessage2Read(@NonNull2 List<Integer> ids, @Nullable2 SimpleRespCallback callback);

    /**
     * 设置个推推送别名
     *
     * @param clientId 个推 clientId
     * @param alias    别名
     * @param callback 回调
     */
    void setGeTuiPushAlias(@NonNull2 String clientId,
                           @NonNull2 String alias,
                           @Nullable2 SimpleRespCallback callback);

    /**
     * 删除个推推送别名
     *
     * @param clientId 个推 clientId
     * @param alias    别名
     * @param callback 回调
     */
    void deleteGeTuiPushAlias(@NonNull2 String clientId,
                              @Nullable2 String alias,
                              @Nullable2 SimpleRespCallback callback);

    /**
     * 删除个推推送别名
     *
     * @param cid      个推 clientId
     * @param alias    别名
     * @param callback 回调
     */
    void deleteGeTuiPushAliasByCid(@NonNull2 String cid,
                                   @NonNull2 String alias,
                                   @Nullable2 SimpleRespCallback callback);

    /**
     * 删除极光推送别名
     *
     * @param alias    别名
     * @param tag      标签
     * @param callback 回调
     */
    void deleteJPushAlias(@NonNull2 String alias,
                          @Nullable2 String tag,
                          @Nullable2 SimpleRespCallback callback);

    /**
     * 查询用户的未读推送通知
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param callback 回调
     */
    void queryUnreadNotifications(int page, int pageSize, @Nullable2 RespDataCallback<MyPage<MyNotification>> callback);

    /**
     * 标记通知为已读
     *
     * @param ids      通知 id 集合
     * @param callback 回调
     */
    void markNotificationAsRead(@NonNull2 List<Integer> ids, @Nullable2 SimpleRespCallback callback);
}
