/*
 * Carries the promotion id into the detail screen by writing it to a Parcel as a single string and
 * reading it back.
 */
package com.bratanex.guiarepsol.features.promotions.presentation

import android.os.Parcel
import android.os.Parcelable

class PromotionDetailArgs(
    val id: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromotionDetailArgs> {

            override fun createFromParcel(parcel: Parcel): PromotionDetailArgs {
                // The non-null assertion throws if the parcel holds a null string here;
                // writeToParcel writes the non-null id, so a round trip restores it.
                return PromotionDetailArgs(id = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PromotionDetailArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}
