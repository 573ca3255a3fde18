/*
 * Reads the view model store from a lazily created owner, and appends a closed triangle to a path
 * builder.
 */
package app.fragments

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun provideViewModelStore(lazy: Lazy<ViewModelStoreOwner>, message: String): ViewModelStore =
    lazy.value.viewModelStore

fun buildTrianglePath(
    builder: PathBuilder,
    halfHeightRelative: Float,
    dx1: Float,
    dy1: Float,
    dy2: Float
): List<PathNode> {
    // Both moves are relative: (2,3) then (1,-3) from the origin reach (2,3), then (3,0), before
    // the path closes.
    builder.lineToRelative(halfHeightRelative, dx1)
    builder.lineToRelative(dy1, dy2)
    builder.close()
    return builder.nodes
}
