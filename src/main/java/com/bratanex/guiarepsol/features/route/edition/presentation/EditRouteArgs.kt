/*
 * Passes a route id and an EditRouteOption through a Parcel. The option travels as its enum name
 * and is restored with valueOf. writeToParcel and createFromParcel must keep the same field order:
 * id first, then option.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EditRouteArgs(
    val routeId: String,
    val option: EditRouteOption
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(routeId)
        // Storing the enum by name means reordering EditRouteOption constants is harmless.
        // Renaming one, though, makes valueOf throw IllegalArgumentException on parcels written
        // with the old name.
        dest.writeString(option.name)
    }

    class RouteArgsCreator: Parcelable.Creator<EditRouteArgs> {
        override fun createFromParcel(parcel: Parcel) =
            EditRouteArgs(
                routeId = parcel.readString()!!,
                option = EditRouteOption.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<EditRouteArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditRouteArgs> = RouteArgsCreator()
    }
}
