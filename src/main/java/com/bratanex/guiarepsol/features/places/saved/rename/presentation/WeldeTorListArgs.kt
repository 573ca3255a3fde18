/*
 * Carries one list id through a Parcel. writeToParcel writes it as a single string, and CREATOR
 * reads that string back in the same order to rebuild the args.
 */
package com.bratanex.guiarepsol.features.places.saved.rename.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Arguments identifying the saved places list to rename.
 */
class WeldeTorListArgs(
    val id: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<WeldeTorListArgs> {

        override fun createFromParcel(parcel: Parcel): WeldeTorListArgs {
            // The !! throws if the parcel holds a null string at this position.
            return WeldeTorListArgs(id = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WeldeTorListArgs?> = arrayOfNulls(size)
    }
}
