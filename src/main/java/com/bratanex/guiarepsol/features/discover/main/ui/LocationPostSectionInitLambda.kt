/*
 * Turns the ScreenComponent's onLocationPostsSelected call into a no-argument function value.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

class LocationPostSectionInitLambda(private val viewModel: ScreenComponent) : () -> Unit {
    override fun invoke() = viewModel.onLocationPostsSelected()
}
