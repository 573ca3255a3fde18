/*
 * Carries the section id, the prior selections and an optional enabled override into the filters
 * screen as a Parcelable. writeToParcel writes the id, then the selection count followed by each
 * selection, then the nullable flag. createFromParcel must read these in exactly that order.
 */
package com.bratanex.guiarepsol.features.filters.advanced.presentation

import android.os.Parcel
import android.os.Parcelable
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelection

class FiltersArguments(
    val idFilterSection: String,
    val selections: List<FilterSelection>,
    val enabledOverride: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idFilterSection)
        out.writeInt(selections.size)
        selections.forEach { it.writeToParcel(out, flags) }
        // A presence marker, followed by the value only when it is set
        if (enabledOverride == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabledOverride) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FiltersArguments> {
        override fun createFromParcel(parcel: Parcel): FiltersArguments {
            // The id is forced non-null because writeToParcel always writes it first.
            val id = parcel.readString()!!
            val listSize = parcel.readInt()
            val selections = mutableListOf<FilterSelection>()
            repeat(listSize) {
                selections.add(FilterSelection.CREATOR.createFromParcel(parcel))
            }
            // A leading 0 means no override was written and yields null. Otherwise the next int, 1
            // or 0, becomes true or false.
            val enabledOverride = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return FiltersArguments(id, selections, enabledOverride)
        }

        override fun newArray(size: Int): Array<FiltersArguments?> = arrayOfNulls(size)
    }

}
