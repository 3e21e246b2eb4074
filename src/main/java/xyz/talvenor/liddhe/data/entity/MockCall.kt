/*
 * Room row for the mock_call table; an id left at 0 is assigned by SQLite on insert.
 */
package xyz.talvenor.liddhe.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mock_call")
class MockCall {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var time: Long = 0L
    var userId: String = ""
    var name: String = ""
    var phone: String = ""
}
