/*
 * Room entity stored in a table named PrivateImage after the class, since no tableName is given.
 * It also implements Parcelable so a row can be passed inside an Android Parcel, and CREATOR
 * rebuilds it through the Parcel constructor.
 */
package xyz.talvenor.liddhe.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PrivateImage() : Parcelable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var createTime: Long = 0
    var md5 : String = ""
    var suffix = ""
    var fileSize = 0L
    var userId = ""
    var path = ""

    /**
     * Must read fields in exactly the order writeToParcel writes them, with fileSize last rather
     * than in declaration order; a null string reads back as empty.
     */
    constructor(parcel: Parcel) : this() {

        id = parcel.readInt()
        createTime = parcel.readLong()
        md5 = parcel.readString() ?: ""
        suffix = parcel.readString() ?: ""
        userId = parcel.readString() ?: ""
        path = parcel.readString() ?: ""
        fileSize = parcel.readLong()
    }

    /**
     * The order of these writes defines the Parcel layout the constructor above depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(createTime)
        parcel.writeString(md5)
        parcel.writeString(suffix)
        parcel.writeString(userId)
        parcel.writeString(path)
        parcel.writeLong(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivateImage> {
        override fun createFromParcel(parcel: Parcel): PrivateImage {
            return PrivateImage(parcel)
        }

        /**
         * Returns an array filled with nulls, which Parcelable.Creator callers then populate.
         */
        override fun newArray(size: Int): Array<PrivateImage?> {
            return arrayOfNulls(size)
        }
    }
}
