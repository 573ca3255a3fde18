/*
 * Defines every user intent the PelvaTra fragment sends to the view model's handleAction. Intents
 * with no data are singletons; the classes carry the chosen route, list, page or deleted id.
 */
package com.bratanex.guiarepsol.features.pelvatra.presentation

import pelvatra.state.PelvaTraItem as PelvaTraPage
import pelvatra.state.PelvaTraPlacesItem
import route.model.RouteCompactPresentation

sealed interface PelvaTraAction {

    object OpenExploreAction : PelvaTraAction

    object OpenInboxAction : PelvaTraAction

    object OpenRouteHomeAction : PelvaTraAction

    object OpenProfileAction : PelvaTraAction

    class RouteSelectedAction(
        val route: RouteCompactPresentation
    ) : PelvaTraAction

    /**
     * The id is nullable here, but the fragment only sends this action after checking that the
     * result id is not null.
     */
    class RouteDeletedAction(
        val deletedRouteId: String?
    ) : PelvaTraAction

    class ListSelectedAction(
        val list: PelvaTraPlacesItem
    ) : PelvaTraAction

    class PageSelectedAction(
        val page: PelvaTraPage
    ) : PelvaTraAction
}
