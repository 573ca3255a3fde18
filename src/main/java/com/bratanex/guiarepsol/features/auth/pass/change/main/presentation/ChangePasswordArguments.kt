/*
 * Carries the password-reset token into the change-password screen as a Parcelable, writing and
 * reading that one string in the same order.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.main.presentation

import android.os.Parcel
import android.os.Parcelable

class ChangePasswordArguments(
    val token: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangePasswordArguments> {
            // A null token read from the parcel throws here instead of building the arguments.
            override fun createFromParcel(parcel: Parcel) = ChangePasswordArguments(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ChangePasswordArguments?>(size)
        }
    }
}
