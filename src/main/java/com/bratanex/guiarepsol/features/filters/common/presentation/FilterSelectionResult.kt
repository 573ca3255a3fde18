package com.bratanex.guiarepsol.features.filters.common.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The sub-filter ids left selected in the filter [filterId]. */
@Parcelize
data class FilterSelectionResult(
    val filterId: String,
    val selectedIds: List<String>,
) : Parcelable
