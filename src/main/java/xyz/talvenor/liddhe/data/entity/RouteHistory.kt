/*
 * Room row for one route between an x end and a y end, each stored with a name, latitude and
 * longitude, and tagged with userId and time.
 */
package xyz.talvenor.liddhe.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "RouteHistory")
class RouteHistory {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var time: Long = 0L
    var xLat: Double = 0.0
    var xLng: Double = 0.0
    var yLat: Double = 0.0
    var yLng: Double = 0.0
    var userId: String = ""
    var xName: String = ""
    var yName: String = ""
}
