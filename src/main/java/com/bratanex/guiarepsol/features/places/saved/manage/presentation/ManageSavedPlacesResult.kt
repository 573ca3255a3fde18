/*
 * Wraps a ManageSavedPlacesOutcome so it can travel back through an Intent, parcelled as the name
 * of the enum constant.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.presentation

import android.os.Parcel
import android.os.Parcelable

class ManageSavedPlacesResult(val outcome: ManageSavedPlacesOutcome) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ManageSavedPlacesResult> {
        /**
         * valueOf throws if the stored name matches no ManageSavedPlacesOutcome constant.
         */
        override fun createFromParcel(parcel: Parcel) = ManageSavedPlacesResult(
            outcome = ManageSavedPlacesOutcome.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<ManageSavedPlacesResult>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(outcome.name)
    }
}
