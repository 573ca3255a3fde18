package com.bratanex.guiarepsol.features.places.saved.detail.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The saved list the detail screen shows. */
@Parcelize
class SavedPlacesListDetailArgs(val listId: String) : Parcelable
