/*
 * Holds reusable composable lambdas for skeleton loading placeholders, stored as object fields so
 * each lambda instance is created once and shared across calls. The lazy-item lambda draws a
 * two-bar placeholder for one list row. The scaffold lambdas call Skeleton with isLoading fixed to
 * true and an empty content lambda.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.SpacingTokens

internal object ComposableSingletons {
    object SkeletonKt {
        /**
         * Passed as Skeleton content by ScaffoldSkeletonLambda, so the same empty instance is
         * reused on every call.
         */
        val EmptySkeletonLambda: @Composable () -> Unit =
            { }

        /**
         * Meant to be called inside a lazy list item; the 32.dp bottom padding keeps consecutive
         * placeholder rows apart.
         */
        val LazyItemSkeletonLambda: @Composable LazyItemScope.() -> Unit =
            { 
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .padding(
                            bottom = 32.dp
                        )
                ) {
                    // First bar spans the full width at space24 height.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(
                                SpacingTokens.space24
                            )
                            .skeleton()
                    )
                    // Unmarked gap of space8 between the two bars.
                    Spacer(
                        Modifier
                            .height(
                                SpacingTokens.space8
                            )
                    )
                    // Because padding(end = 40.dp) comes before height and skeleton(), the marked
                    // area ends 40.dp short of the row's right edge, so this second bar reads as
                    // shorter than the first.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                end = 40.dp
                            )
                            .height(
                                SpacingTokens.space16
                            )
                            .skeleton()
                    )
                }
            }

        /**
         * The BoxScope receiver means this lambda must be invoked as content of a Box-based scope.
         */
        val ScaffoldSkeletonLambda: @Composable (BoxScope.() -> Unit) =
            { 
                Skeleton(
                    isLoading = true,
                    modifier = Modifier
                        .padding(
                            SpacingTokens.space16
                        ),
                    content = ComposableSingletons.SkeletonKt.EmptySkeletonLambda
                )
            }

        /**
         * Kept separate from EmptySkeletonLambda and used only by ScaffoldPreviewLambda.
         */
        val EmptyPreviewLambda: @Composable () -> Unit =
            { }

        /**
         * Same fixed loading setup as ScaffoldSkeletonLambda, with its
         * own empty content lambda.
         */
        val ScaffoldPreviewLambda: @Composable (BoxScope.() -> Unit) =
            { 
                Skeleton(
                    isLoading = true,
                    modifier = Modifier
                        .padding(
                            SpacingTokens.space16
                        ),
                    content = ComposableSingletons.SkeletonKt.EmptyPreviewLambda
                )
            }
    }
}
