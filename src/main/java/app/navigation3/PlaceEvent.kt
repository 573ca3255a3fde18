/*
 * Wraps a single Place in an object typed as BaseAction.
 */
package app.navigation3

import app.presentation.Place
import com.bratanex.guiarepsol.base.presentation.BaseAction

class PlaceEvent(
    val place: Place
) : BaseAction
