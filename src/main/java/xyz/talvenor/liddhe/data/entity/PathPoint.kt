/*
 * Persists the inherited LocationPoint fields as Room table PathPoint, keyed by id.
 */
package xyz.talvenor.liddhe.data.entity

import androidx.room.Entity
import galbedex.lib.entity.LocationPoint

@Entity(tableName = "PathPoint", primaryKeys = ["id"])
class PathPoint : LocationPoint()
