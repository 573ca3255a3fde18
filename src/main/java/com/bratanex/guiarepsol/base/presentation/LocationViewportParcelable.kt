/*
 * A Parcelable pair of northeast and southwest corner coordinates bounding a location viewport.
 */
package com.bratanex.guiarepsol.base.presentation

import android.os.Parcel
import android.os.Parcelable

data class LocationViewportParcelable(val northeast: CoordinatesParcelable,
                                      val southwest: CoordinatesParcelable) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, northeast first and then southwest; swapping either
     * side would mix up the corners.
     */
    private constructor(parcel: Parcel) : this(CoordinatesParcelable.CREATOR.createFromParcel(parcel),
                                               CoordinatesParcelable.CREATOR.createFromParcel(parcel))

    /**
     * Each corner writes its fields straight into the shared parcel with no marker between them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        northeast.writeToParcel(out, flags)
        southwest.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocationViewportParcelable> =
            object : Parcelable.Creator<LocationViewportParcelable> {

                override fun createFromParcel(parcel: Parcel): LocationViewportParcelable {
                    return LocationViewportParcelable(parcel)
                }

                override fun newArray(size: Int): Array<LocationViewportParcelable?> {
                    return arrayOfNulls(size)
                }
            }

    }

}
