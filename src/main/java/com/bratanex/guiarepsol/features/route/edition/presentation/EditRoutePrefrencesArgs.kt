/*
 * Passes a single route id through a Parcel for EditRoutePreferencesViewModel's load.
 * writeToParcel writes the id, and the CREATOR field, the name Android looks up, reads it back.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EditRoutePrefrencesArgs(
    val routeId: String
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(routeId)
    }

    class PrefrencesArgsCreator: Parcelable.Creator<EditRoutePrefrencesArgs> {
        override fun createFromParcel(parcel: Parcel) =
            EditRoutePrefrencesArgs(
                routeId = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<EditRoutePrefrencesArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditRoutePrefrencesArgs> = PrefrencesArgsCreator()
    }
}
