/*
 * Defines the argument kinds for the explore screen as Parcelable values that can be written to
 * and restored from a Parcel. Filters carries a list of id strings, and Search is a stateless
 * singleton.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Being sealed, a when over ExploreArguments can cover Filters and Search without an else branch.
 */
sealed interface ExploreArguments : Parcelable {
    @StabilityInferred(parameters = 0)
    class Filters(val ids: List<String>) : ExploreArguments {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(ids)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Filters> = object : Parcelable.Creator<Filters> {
                override fun createFromParcel(parcel: Parcel): Filters =
                    Filters(parcel.createStringArrayList()!!)

                override fun newArray(size: Int): Array<Filters?> = arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    object Search : ExploreArguments {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // marker value; the singleton carries no state
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                parcel.readInt() // consume the marker value
                // Returns the existing singleton, so a restored Search is the same instance as
                // before and compares equal by identity.
                return Search
            }

            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }
    }
}
