/*
 * Parcels a filter selection by hand. writeToParcel writes the id, the sub-filter count, then each
 * sub-filter's id and flag. CREATOR reads them back in that same order.
 */
package com.bratanex.guiarepsol.features.filters.common.presentation

import android.os.Parcel
import android.os.Parcelable

/** A filter's id with the selection state of each of its sub-filters, handed to the filters screen. */
class FilterSelection(
    val id: String,
    val subFilters: List<SubFilterSelection>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The count goes first so createFromParcel knows how many pairs follow. For example, two
        // sub-filters write id, 2, "a", 1, "b", 0.
        out.writeInt(subFilters.size)
        subFilters.forEach {
            out.writeString(it.id)
            // Booleans travel as ints. Any non-zero value reads back as selected.
            out.writeInt(if (it.isSelected) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterSelection> {
        override fun createFromParcel(parcel: Parcel): FilterSelection {
            val id = parcel.readString()!!
            // Reads must mirror the write order exactly, or ids and flags end up mismatched.
            val subFilters = List(parcel.readInt()) {
                SubFilterSelection(parcel.readString()!!, parcel.readInt() != 0)
            }
            return FilterSelection(id, subFilters)
        }

        override fun newArray(size: Int): Array<FilterSelection?> = arrayOfNulls(size)
    }
}
