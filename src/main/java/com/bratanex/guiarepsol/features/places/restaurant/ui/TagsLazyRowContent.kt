/*
 * Adds restaurant tags to a lazy list: built with a TagsSection, and invoked on a LazyListScope,
 * it adds one item per entry in section.tags. A tag with a title becomes a pill-shaped card
 * holding an optional circular icon followed by a single-line title. A tag without a title shows
 * only a larger, shadowed round icon, or nothing if it has no icon URL. The tag list is read once
 * per call, and every item lambda indexes into it by position.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens
import restaurant.detail.RestaurantDetailSection.TagsSection

/**
 * Holds the section and is itself a function from LazyListScope to Unit, so it can be passed
 * wherever such a content block is expected.
 */
internal class TagsLazyRowContent(
    private val section: TagsSection
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyRow: LazyListScope) {
        // The key and item lambdas both index this one captured list, so every index from 0 until
        // tags.size stays in range for them.
        val tags = section.tags
        // Keys are each tag's id, so equal tags may appear more than once; a tag with an
        // empty title and no icon renders nothing.
        LazyRow.items(
            count = tags.size,
            key = { tags[it].id },
            contentType = { null },
            itemContent = { index ->
                val tag = tags[index]
                if (tag.title.isNotEmpty()) {
                    // RoundedCornerShape(50) means 50 percent corners, which gives fully rounded
                    // ends on the 40dp-high row.
                    Card(
                        shape = RoundedCornerShape(50),
                        backgroundColor = RdsColors.cardBackground,
                        elevation = 1.dp
                    ) {
                        Row(
                            modifier = Modifier
                                .height(40.dp)
                                .padding(SpacingTokens.space4),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The optional icon sits in a 32dp circle tinted with the accent
                            // colour at 10 percent alpha and is padded inside by space8.
                            tag.iconUrl?.let { url ->
                                IconTag(
                                    iconUrl = url,
                                    backgroundColorModifier = Modifier
                                        .size(32.dp)
                                        .background(
                                            color = RdsColors.accent.copy(alpha = 0.1f),
                                            shape = CircleShape
                                        ),
                                    iconSize = Modifier.padding(SpacingTokens.space8)
                                )
                            }
                            // maxLines = 1 keeps a long title on a single line inside the fixed
                            // 40dp row height.
                            Text(
                                text = tag.title,
                                modifier = Modifier.padding(
                                    start = SpacingTokens.space8,
                                    end = SpacingTokens.space12
                                ),
                                maxLines = 1
                            )
                        }
                    }
                } else {
                    // Tags without a title show only their icon
                    tag.iconUrl?.let { url ->
                        IconTag(
                            iconUrl = url,
                            backgroundColorModifier = Modifier
                                .size(40.dp)
                                .shadow(1.dp, CircleShape)
                                .background(RdsColors.iconBackground, CircleShape),
                            iconSize = Modifier.padding(10.dp)
                        )
                    }
                }
            }
        )
    }
}
