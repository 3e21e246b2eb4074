package galbedex.lib.net;

import androidx.annotation.NonNull;

import java.util.List;

import galbedex.lib.entity.MockMap;
import galbedex.lib.entity.MockMapMember;
import galbedex.lib.entity.MockMarker;
import galbedex.lib.entity.MockPolygon;
import galbedex.lib.entity.MockRoute;
import galbedex.lib.net.callback.RespDataCallback;
import galbedex.lib.net.callback.SimpleRespCallback;

/**
 * 模拟地图 API
 */
public interface MockMapApi {

    /**
     * 创建模拟地图
     *
     * @param name     模拟地图名称
     * @param callback 回调
     */
    void createMockMap(@NonNull String name, @NonNull RespDataCallback<MockMap> callback);

    /**
     * 删除模拟地图
     *
     * @param id       模拟地图 id
     * @param callback 回调
     */
    void deleteMockMap(int id, @NonNull SimpleRespCallback callback);

    /**
     * 更新模拟地图
     *
     * @param id       模拟地图 id
     * @param name     模拟地图名称
     * @param callback 回调
     */
    void updateMockMap(int id, @NonNull String name, @NonNull SimpleRespCallback callback);

    /**
     * 获取模拟地图
     *
     * @param id       模拟地图 id
     * @param callback 回调
     */
    void getMockMap(int id, @NonNull RespDataCallback<MockMap> callback);

    /**
     * 获取模拟地图列表
     *
     * @param callback 回调
     */
    void getMockMapList(@NonNull RespDataCallback<List<MockMap>> callback);

    /**
     * 添加模拟地图成员-1
     *
     * @param mapId    模拟地图 id
     * @param uid      uid
     * @param callback 回调
     */
    void addMockMapMemberRequest(int mapId, @NonNull String uid, @NonNull SimpleRespCallback callback);

    /**
     * 添加模拟地图成员-2
     *
     * @param mapId    模拟地图 id
     * @param uid      uid
     * @param callback 回调
     */
    void addMockMapMember(int mapId, @NonNull String uid, @NonNull SimpleRespCallback callback);

    /**
     * 删除模拟地图成员
     *
     * @param mapId    模拟地图 id
     * @param uid      uid
     * @param callback 回调
     */
    void deleteMockMapMember(int mapId, @NonNull String uid, @NonNull SimpleRespCallback callback);

    /**
     * 回复添加模拟地图成员请求
     *
     * @param requestId 请求 id
     * @param accept    是否接受请求
     * @param mapId     模拟地图 id
     * @param callback  回调
     */
    void replyMockMapMemberRequest(@NonNull String requestId, boolean accept, int mapId, @NonNull SimpleRespCallback callback);

    /**
     * 获取模拟地图成员列表
     *
     * @param mapId    模拟地图 id
     * @param callback 回调
     */
    void getMockMapMemberList(int mapId, @NonNull RespDataCallback<List<MockMapMember>> callback);

    /**
     * 添加模拟标记
     *
     * @param mockMarker mockMarker 对象
     * @param callback   回调
     */
    void addMockMarker(@NonNull MockMarker mockMarker, @NonNull SimpleRespCallback callback);

    /**
     * 更新模拟标记
     *
     * @param mockMarker mockMarker 对象
     * @param callback   回调
     */
    void updateMockMarker(@NonNull MockMarker mockMarker, @NonNull SimpleRespCallback callback);

    /**
     * 删除模拟标记
     *
     * @param id       mockMarker id
     * @param callback 回调
     */
    void deleteMockMarker(int id, @NonNull SimpleRespCallback callback);

    /**
     * 模拟标记信息列表
     *
     * @param mapId    模拟地图 id
     * @param callback 回调
     */
    void getMockMarkerList(int mapId, @NonNull RespDataCallback<List<MockMarker>> callback);

    /**
     * 添加多边形
     *
     * @param mockPolygon mockPolygon 对象
     * @param callback    回调
     */
    void createMockPolygon(@NonNull MockPolygon mockPolygon, @NonNull SimpleRespCallback callback);

    /**
     * 更新多边形
     *
     * @param mockPolygon mockPolygon 对象
     * @param callback    回调
     */
    void updateMockPolygon(@NonNull MockPolygon mockPolygon, @NonNull SimpleRespCallback callback);

    /**
     * 删除多边形
     *
     * @param id       mockPolygon id
     * @param callback 回调
     */
    void deleteMockPolygon(int id, @NonNull SimpleRespCallback callback);

    /**
     * 多边形信息列表
     *
     * @param mapId    模拟地图 id
     * @param callback 回调
     */
    void getMockPolygonList(int mapId, @NonNull RespDataCallback<List<MockPolygon>> callback);

    /**
     * 添加折线
     *
     * @param mockRoute mockRoute 对象
     * @param callback  回调
     */
    void createMockRoute(@NonNull MockRoute mockRoute, @NonNull SimpleRespCallback callback);

    /**
     * 更新折线
     *
     * @param mockRoute mockRoute 对象
     * @param callback  回调
     */
    void updateMockRoute(@NonNull MockRoute mockRoute, @NonNull SimpleRespCallback callback);

    /**
     * 删除折线
     *
     * @param id       mockRoute id
     * @param callback 回调
     */
    void deleteMockRoute(int id, @NonNull SimpleRespCallback callback);

    /**
     * 折线信息列表
     *
     * @param mapId    模拟地图 id
     * @param callback 回调
     */
    void getMockRouteList(int mapId, @NonNull RespDataCallback<List<MockRoute>> callback);

}
