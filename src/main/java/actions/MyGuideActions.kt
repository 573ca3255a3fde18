package actions

import pelvatra.state.PelvaTraItem
import pelvatra.state.PelvaTraPlacesItem
import route.model.RouteCompactPresentation

/** What the my-guide screen reports: a page chosen, a list or route opened, or an empty page's link. */
interface MyGuideActions {
    fun onPageSelected(page: PelvaTraItem)
    fun onClickSavedPlacesList(list: PelvaTraPlacesItem)
    fun onExplore()
    fun onClickRoute(route: RouteCompactPresentation)
    fun onRoute()
}
