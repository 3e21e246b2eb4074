package galbedex.lib.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
                           @NonNull RespDataCallback<List<Msg>> callback);

    /**
     * 获取未读消息-2
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param callback 回调
     */
    void getUnreadMessages2(int page,
                            int pageSize,
                            @NonNull RespDataCallback<List<Message2>> callback);

    /**
     * 标记消息为已读-1
     *
     * @param ids      消息 id 集合
     * @param callback 回调
     */
    void markMessageRead(@NonNull List<Integer> ids, @Nullable SimpleRespCallback callback);

    /**
     * 标记消息为已读-2
     *
     * @param id       消息 id
     * @param callback 回调
     */
    void markMessageRead(int id, @Nullable SimpleRespCallback callback);

    /**
     * 标记消息为已读-3
     *
     * @param ids      消息 id 集合
     * @param callback 回调
     */
    void markMessage2Read(@NonNull List<Integer> ids, @Nullable SimpleRespCallback callback);

    /**
     * 设置个推推送别名
     *
     * @param clientId 个推 clientId
     * @param alias    别名
     * @param callback 回调
     */
    void setGeTuiPushAlias(@NonNull String clientId,
                           @NonNull String alias,
                           @Nullable SimpleRespCallback callback);

    /**
     * 删除个推推送别名
     *
     * @param clientId 个推 clientId
     * @param alias    别名
     * @param callback 回调
     */
    void deleteGeTuiPushAlias(@NonNull String clientId,
                              @Nullable String alias,
                              @Nullable SimpleRespCallback callback);

    /**
     * 删除个推推送别名
     *
     * @param cid      个推 clientId
     * @param alias    别名
     * @param callback 回调
     */
    void deleteGeTuiPushAliasByCid(@NonNull String cid,
                                   @NonNull String alias,
                                   @Nullable SimpleRespCallback callback);

    /**
     * 删除极光推送别名
     *
     * @param alias    别名
     * @param tag      标签
     * @param callback 回调
     */
    void deleteJPushAlias(@NonNull String alias,
                          @Nullable String tag,
                          @Nullable SimpleRespCallback callback);

    /**
     * 查询用户的未读推送通知
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param callback 回调
     */
    void queryUnreadNotifications(int page, int pageSize, @Nullable RespDataCallback<MyPage<MyNotification>> callback);

    /**
     * 标记通知为已读
     *
     * @param ids      通知 id 集合
     * @param callback 回调
     */
    void markNotificationAsRead(@NonNull List<Integer> ids, @Nullable SimpleRespCallback callback);
}
