/*
 * Provides Modifier extensions: one applies a modifier block only when a condition holds, and one
 * detects pinch zoom. The zoom detector multiplies each event's scale change into a running total,
 * and once that total's motion exceeds touch slop it sends every later non-unit change to
 * onGesture.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.pointerInput

import kotlin.math.abs

/**
 * When condition is false the receiver is returned unchanged and the block never runs.
 */
fun Modifier.thenIf(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) modifier() else this

fun Modifier.detectZoom(onGesture: (Float) -> Unit): Modifier {
    return pointerInput(Unit) {
        forEachGesture {
            awaitPointerEventScope {
                val touchSlop = viewConfiguration.touchSlop
                var zoom = 1f
                // requireUnconsumed = false lets a gesture start even when another handler already
                // consumed the down event.
                awaitFirstDown(requireUnconsumed = false)
                var panned = false
                do {
                    val event = awaitPointerEvent()
                    val canceled = event.changes.any { it.isConsumed }
                    if (!canceled) {
                        val zoomChange = event.calculateZoom()

                        if (!panned) {
                            zoom *= zoomChange

                            val centroidSize = event.calculateCentroidSize(false)
                            // Example: zoom 1.1 with centroid size 200 px gives 20 px of motion,
                            // which must exceed touch slop before panned is set.
                            val zoomMotion = abs(1 - zoom) * centroidSize

                            if (zoomMotion > touchSlop) {
                                panned = true
                            }
                        }

                        if (panned) {
                            // After reporting, moved pointers are consumed so other handlers skip
                            // them.
                            if (zoomChange != 1f) {
                                onGesture(zoomChange)

                                event.changes.forEach {
                                    if (it.positionChanged()) {
                                        it.consume()
                                    }
                                }
                            }
                        }
                    }

                } while (!canceled && event.changes.any { it.pressed })
            }
        }
    }
}
