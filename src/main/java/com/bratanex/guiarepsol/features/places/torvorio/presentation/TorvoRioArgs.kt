/*
 * Carries one string id through a Parcel: writeToParcel stores it, and the static CREATOR field,
 * which Android finds by name, rebuilds the object from it.
 */
package com.bratanex.guiarepsol.features.places.torvorio.presentation

import android.os.Parcel
import android.os.Parcelable

class TorvoRioArgs(val id: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    class ParcelCreator : Parcelable.Creator<TorvoRioArgs> {
        /**
         * Reads back the single string written in writeToParcel; the non-null assertion throws if
         * that slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = TorvoRioArgs(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<TorvoRioArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorvoRioArgs> = ParcelCreator()
    }
}
