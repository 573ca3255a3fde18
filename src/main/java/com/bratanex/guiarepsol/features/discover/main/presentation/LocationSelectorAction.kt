/*
 * Carries a String callback, which defaults to a no-op when none is given.
 */
package com.bratanex.guiarepsol.features.discover.main.presentation

import com.bratanex.guiarepsol.base.presentation.BaseAction

class LocationSelectorAction(
    val onLocationSelected: (String) -> Unit = {}
) : BaseAction
