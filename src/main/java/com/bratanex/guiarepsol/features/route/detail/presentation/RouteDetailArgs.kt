/*
 * Carries a route id as Parcelable navigation arguments, written and read back as one string.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import android.os.Parcel
import android.os.Parcelable

class RouteDetailArgs(
    val id: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteDetailArgs> = object : Parcelable.Creator<RouteDetailArgs> {
            override fun createFromParcel(parcel: Parcel): RouteDetailArgs {
                // Must read in the same order writeToParcel writes, which is only the id.
                return RouteDetailArgs(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RouteDetailArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }
}
