/*
 * Parcelable record of four nullable strings, so it can travel in an Intent or Bundle. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR lets
 * Android rebuild instances and arrays.
 */
package xyz.talvenor.liddhe.entity

import android.os.Parcel
import android.os.Parcelable

class MockInfo() : Parcelable {
    var name: String?=null
    var phone: String?=null
    var content: String?=null
    var time:String?=null

    /**
     * Changing this read order without changing writeToParcel would swap field values.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        phone = parcel.readString()
        content = parcel.readString()
        time = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(content)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MockInfo> {
        override fun createFromParcel(parcel: Parcel): MockInfo {
            return MockInfo(parcel)
        }

        override fun newArray(size: Int): Array<MockInfo?> {
            return arrayOfNulls(size)
        }
    }


}
