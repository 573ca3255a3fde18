package com.bratanex.guiarepsol.features.filters.common.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the filters screen hands back: each filter's selection and whether the section is enabled. */
@Parcelize
data class FiltersSelectionResult(
    val filterSectionId: String,
    val filters: List<FilterSelectionResult>,
    val isEnabled: Boolean,
) : Parcelable
