/*
 * Carries the restaurant id into the detail screen as a hand-written Parcelable whose only field
 * is that string.
 */
package com.bratanex.guiarepsol.features.places.restaurant.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RestaurantDetailArgs(
    val id: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel; adding a field means
        // writing and reading it in the same position.
        out.writeString(id)
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field Android needs to rebuild this
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantDetailArgs> {
        override fun createFromParcel(parcel: Parcel): RestaurantDetailArgs {
            return RestaurantDetailArgs(
                id = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RestaurantDetailArgs?> {
            return arrayOfNulls(size)
        }
    }

}
