/*
 * Builds loading placeholders on top of the accompanist placeholder modifier, plus composables
 * that swap a fixed skeleton layout for real content. defaultPlaceholder and skeleton both route
 * into the Modifier.placeholder overload here, which sets visible to true with the RdsColors
 * placeholder colours and a fading highlight. SkeletonDetail and SkeletonList each pair two
 * AnimatedVisibility blocks driven by opposite values of one flag, so one fades out while the
 * other fades in; Skeleton only forwards isLoading to SkeletonDetail.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens

/**
 * Uses mediumShape, the same default as skeleton, so both give identical blocks when no shape is
 * chosen.
 */
fun Modifier.defaultPlaceholder(): Modifier =
    placeholder(shape = mediumShape)

/**
 * Visible is fixed to true, so hiding a skeleton is left to the AnimatedVisibility around it
 * rather than to this flag. The inner call resolves to the accompanist overload because it passes
 * visible, color and highlight.
 */
fun Modifier.placeholder(shape: Shape): Modifier =
    placeholder(
        visible = true,
        color = RdsColors.placeholderColor,
        shape = shape,
        highlight = PlaceholderHighlight.fade(
                highlightColor = RdsColors.placeholderHighlightColor,
                animationSpec = PlaceholderDefaults.fadeAnimationSpec
            )
    )

/**
 * Placeholder block for a loading element, mediumShape corners unless a shape is given.
 */
fun Modifier.skeleton(shape: Shape = mediumShape): Modifier = placeholder(shape)

/**
 * Shows the detail skeleton while [isLoading], [content] otherwise.
 */
@Composable
fun Skeleton(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) = SkeletonDetail(visible = isLoading, modifier = modifier, content = content)

/**
 * Cross-fades between a detail skeleton (while [visible]) and [content].
 */
@Composable
fun SkeletonDetail(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The passed modifier reaches only this skeleton Column, not content, so sizing or padding
    // from the caller does not apply to the loaded content.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The tallest block, 250.dp, heads the layout; every bar below also fills the width
            // and uses defaultPlaceholder.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
                .defaultPlaceholder())
            Spacer(modifier = Modifier.height(SpacingTokens.space8))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .defaultPlaceholder())
            // This gap is a fixed 30.dp, unlike the SpacingTokens gaps between the three lower
            // bars.
            Spacer(modifier = Modifier.height(30.dp))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(SpacingTokens.space24)
                .defaultPlaceholder())
            Spacer(modifier = Modifier.height(SpacingTokens.space8))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(SpacingTokens.space24)
                .defaultPlaceholder())
            Spacer(modifier = Modifier.height(SpacingTokens.space8))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(SpacingTokens.space24)
                .defaultPlaceholder())
        }
    }
    // Emitted as a sibling of the skeleton block, so while a fade runs both can occupy the
    // caller's layout at the same time.
    AnimatedVisibility(
        visible = !visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        content()
    }
}

/**
 * Cross-fades between a list skeleton of five items (while [visible]) and [content].
 */
@Composable
fun SkeletonList(
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Same pairing as SkeletonDetail, with the caller's modifier applied only to the LazyColumn.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        LazyColumn(modifier = modifier) {
            // Always adds five items, each rendering the same shared item lambda; the count does
            // not follow the size of the real list.
            repeat(5) {
                item(content = ComposableSingletons.SkeletonKt.LazyItemSkeletonLambda)
            }
        }
    }
    AnimatedVisibility(
        visible = !visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Content is composed only while visible is false, and stays until its fade-out ends after
        // visible turns true again.
        content()
    }
}
