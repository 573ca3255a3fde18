/*
 * Carries a list of preference strings across a Parcel. writeToParcel writes the list with
 * writeStringList. Android finds the CREATOR field by that name, and it rebuilds the object
 * through PreferencesResultCreator by reading the same list back.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EditPreferencesResult(
    val preferences: List<String>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(preferences)
    }

    class PreferencesResultCreator : Parcelable.Creator<EditPreferencesResult> {
        /**
         * createStringArrayList returns null only when a null list was written. preferences is
         * non-null, so parcels written by this class never trip the assertion.
         */
        override fun createFromParcel(parcel: Parcel) = EditPreferencesResult(
            preferences = parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<EditPreferencesResult>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditPreferencesResult> = PreferencesResultCreator()
    }
}
