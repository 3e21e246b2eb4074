package xyz.talvenor.liddhe.data.entity;

import androidx.room.Entity;

import galbedex.lib.entity.LocationPoint;

/**
 * 路线中的单个点
 */
@Entity(tableName = "PathPoint", primaryKeys = "id")
public final class PathPoint extends LocationPoint {
    
}
