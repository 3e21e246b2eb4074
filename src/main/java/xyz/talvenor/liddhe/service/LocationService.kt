/*
 * Saves a user's location fixes as path points, at most one per 20 seconds. It logs each fix,
 * reads the user's newest stored point, inserts a new point when allowed, and posts every outcome
 * as a log event.
 */
package xyz.talvenor.liddhe.service

import com.amap.api.location.AMapLocation

import galbedex.lib.entity.LogEvent
import galbedex.lib.entity.UserInfo

import org.greenrobot.eventbus.EventBus

import xyz.talvenor.liddhe.data.entity.PathPoint

/**
 * 处理路线位置
 * */
suspend fun LocationService.handlePathLocation(location: AMapLocation, userInfo: UserInfo) {
    // 位置信息可用
    EventBus.getDefault().post(LogEvent("获取到符合精度定位点【lng=${location.longitude}，lat=${location.latitude}，time=${location.time}】"))
//      判断最新位置是否符合条件存储
    val lastPoint =
        drawDao.findLatestPoint(userInfo.id!!)
    // Times are in milliseconds. With the last point at 100000, a fix at 119999 is skipped and one
    // at 120000 is saved.
    if (lastPoint == null || (lastPoint.time + 20 * 1000) <= location.time) {
        val pathPoint = PathPoint().apply {
            id = System.currentTimeMillis()
            accuracy = location.accuracy
            lat = location.latitude
            lng = location.longitude
            speed = location.speed
            time = location.time
            userId = userInfo.id!!
        }
        drawDao.insert(pathPoint)
        EventBus.getDefault()
            .post(LogEvent("已保存符合条件定位点【lng=${location.longitude}，lat=${location.latitude}，time=${location.time}】"))
    } else {
        // Reached only when a last point exists.
        EventBus.getDefault()
            .post(LogEvent("不符合保存条件，忽略。当前已保存最新点【lng=${lastPoint.lng}，lat=${lastPoint.lat}，time=${lastPoint.time}】"))
    }
}
