/*
 * Room row holding one coordinate and address per userId, which is the primary key.
 */
package xyz.talvenor.liddhe.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mock_location")
class MockLocation {
    var lat: Double = 0.0
    var lng: Double = 0.0
    @PrimaryKey
    var userId: String = ""
    var address: String = ""
}
