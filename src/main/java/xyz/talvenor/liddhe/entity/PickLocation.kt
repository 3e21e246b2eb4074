/*
 * Parcelable picked point that carries latitude, longitude and an address between screens. The
 * Parcel constructor and writeToParcel use the same order, two doubles and then the address.
 */
package xyz.talvenor.liddhe.entity

import android.os.Parcel
import android.os.Parcelable

class PickLocation() : Parcelable {
    var lat: Double = 0.0
    var lng: Double = 0.0
    /**
     * Nullable and defaults to an empty string; a null value still survives the parcel round trip.
     */
    var address: String? = ""

    constructor(parcel: Parcel) : this() {
        lat = parcel.readDouble()
        lng = parcel.readDouble()
        address = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickLocation> {
        override fun createFromParcel(parcel: Parcel): PickLocation {
            return PickLocation(parcel)
        }

        override fun newArray(size: Int): Array<PickLocation?> {
            return arrayOfNulls(size)
        }
    }


}
