/*
 * Carries the new list's id back through an activity result by writing it to a parcel as one
 * string and reading it back.
 */
package com.bratanex.guiarepsol.features.places.saved.create.presentation

import android.os.Parcel
import android.os.Parcelable

class CreateSavedPlacesListResult(val listId: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateSavedPlacesListResult> = object : Parcelable.Creator<CreateSavedPlacesListResult> {
            override fun createFromParcel(parcel: Parcel): CreateSavedPlacesListResult {
                // Reads the string that writeToParcel wrote, and throws if the parcel holds a null
                // string.
                return CreateSavedPlacesListResult(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CreateSavedPlacesListResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the id is written, so createFromParcel reads exactly one string.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(listId)
    }

}
