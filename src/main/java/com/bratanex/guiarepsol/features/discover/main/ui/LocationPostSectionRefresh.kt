/*
 * Turns the ScreenComponent's onNoLocationSectionSelected call into a no-argument function value.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

class LocationPostSectionRefresh(private val viewModel: ScreenComponent) : () -> Unit {
    override fun invoke() = viewModel.onNoLocationSectionSelected()
}
