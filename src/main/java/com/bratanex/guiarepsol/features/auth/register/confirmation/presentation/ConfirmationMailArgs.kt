/*
 * Carries the registration e-mail and its token as a Parcelable, written and read in the same
 * fixed order: mail first, then regToken.
 */
package com.bratanex.guiarepsol.features.auth.register.confirmation.presentation

import android.os.Parcel
import android.os.Parcelable

class ConfirmationMailArgs(val mail: String, val regToken: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mail)
        dest.writeString(regToken)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationMailArgs> {
        /**
         * Reads in write order; !! throws if either string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = ConfirmationMailArgs(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ConfirmationMailArgs?> = arrayOfNulls(size)
    }
}
