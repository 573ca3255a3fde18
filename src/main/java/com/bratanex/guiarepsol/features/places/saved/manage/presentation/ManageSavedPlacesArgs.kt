/*
 * Carries a place's id, name and type into the saved-places management flow as a Parcelable,
 * written and read field by field.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.presentation

import android.os.Parcel
import android.os.Parcelable

class ManageSavedPlacesArgs(
    val placeId: String,
    val name: String,
    val type: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ManageSavedPlacesArgs> {
        /**
         * Reads the strings in the same order that writeToParcel writes them, and a null string
         * throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) = ManageSavedPlacesArgs(
            placeId = parcel.readString()!!,
            name = parcel.readString()!!,
            type = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ManageSavedPlacesArgs>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeId)
        parcel.writeString(name)
        parcel.writeString(type)
    }
}
