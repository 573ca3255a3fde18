/*
 * Parcelable gallery input: the place to load and the first photo shown.
 */
package com.bratanex.guiarepsol.features.gallery.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PhotoGalleryArgs(
    val placeId: String,
    val startIndex: Int,
) : Parcelable
