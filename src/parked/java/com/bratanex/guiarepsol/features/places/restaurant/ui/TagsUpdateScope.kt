/*
 * Calls Tags again with the stored section and changed flags, passing the given Composer through
 * and ignoring the incoming int.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composer
import restaurant.detail.RestaurantDetailSection.TagsSection

private class TagsUpdateScope(
    private val section: TagsSection,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Setting the lowest bit changes a changed value of 6 into 7 and leaves 7 as 7.
        Tags(
            section = section,
            composer = p1,
            changed = changed or 1
        )
    }
}
