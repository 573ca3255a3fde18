/*
 * Carries the id of the inbox message to show, as a Parcelable.
 */
package com.bratanex.guiarepsol.features.inbox.detail.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InboxDetailArgs(
    val id: String
) : Parcelable
