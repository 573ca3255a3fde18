/*
 * Returns an edited route's optional name, origin and destination through a Parcel. Each optional
 * coordinate is written as a flag, 1 or 0, followed by the coordinate's own parcel data when the
 * flag is 1. createFromParcel reads in the same order: name, origin flag and data, then
 * destination flag and data.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.bratanex.guiarepsol.base.presentation.CoordinatesParcelable

@StabilityInferred(parameters = 0)
class EditRouteResult(
    val name: String?,
    val origin: CoordinatesParcelable?,
    val destination: CoordinatesParcelable?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // name may be null; writeString and readString both accept null.
        dest.writeString(name)
        // Example: with origin null and destination set, the parcel holds name, 0, 1, then the
        // destination's fields. The reader sees 0, leaves origin null, then reads 1 and parses the
        // destination.
        origin?.let {
            dest.writeInt(1)
            origin.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
       destination?.let {
           dest.writeInt(1)
           destination.writeToParcel(dest, flags)
       } ?: dest.writeInt(0)
    }

    class RouteResultCreator: Parcelable.Creator<EditRouteResult> {
        override fun createFromParcel(parcel: Parcel): EditRouteResult =
            EditRouteResult(
                name = parcel.readString(),
                origin = if (parcel.readInt() == 0) null
                         else CoordinatesParcelable.CREATOR.createFromParcel(parcel),
                destination = if (parcel.readInt() == 0) null
                              else CoordinatesParcelable.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<EditRouteResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditRouteResult> = RouteResultCreator()
    }
}
