/*
 * Wraps the argument-free PostsHeader composable call in an invokable object.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable

class PostsHeaderLambda {
    @Composable
    operator fun invoke() {
        PostsHeader()
    }
}
