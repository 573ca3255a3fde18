/*
 * Nests one enum per kind of value that analytics events carry, from account steps and screen
 * components to interaction types, sort options and a status. Because the name is what is sent,
 * renaming or respelling a constant changes the event data.
 */
package com.bratanex.guiarepsol.domain.analytics

/**
 * Values that analytics events carry; each constant's name is what the events send.
 */
object EventParams {

    /**
     * These constants are in upper snake case, unlike the other enums here, and are sent exactly
     * as written; social login and register outcomes are split by provider.
     */
    enum class AccountAction {
        EMAIL_INCORRECT,
        LOGIN,
        LOGIN_FAIL_FACEBOOK,
        LOGIN_FAIL_GOOGLE,
        LOGIN_SUCCESS_FACEBOOK,
        LOGIN_SUCCESS_GOOGLE,
        LOGOUT,
        NAVIGATION_CHANGE_PASSWORD,
        NAVIGATION_PERSONAL_DATA,
        PASSWORD_FORGOT,
        PASSWORD_FORGOT_SUCCESS,
        PASSWORD_MODIFY,
        PASSWORD_MODIFY_SUCCESS,
        REGISTER_FAIL,
        REGISTER_FAIL_FACEBOOK,
        REGISTER_FAIL_GOOGLE,
        REGISTER_SUCCESS,
        REGISTER_SUCCESS_FACEBOOK,
        REGISTER_SUCCESS_GOOGLE,
    }

    enum class CloseRouteOption {
        Continue,
        Discard,
        KeepEditing,
        Save,
    }

    /**
     * The screen element an event refers to, sorted by name in code-point order, so
     * SaveRouteNameButton comes before SavedList.
     */
    enum class Component {
        BoxRuta,
        CardListPoi,
        CardMapPoi,
        ChangePasswordButton,
        CleanFilters,
        DiscoverPost,
        DiscoverPromo,
        DiscoverRecomendation,
        EditBox,
        EditFiltersModal,
        EditIcon,
        HeaderDiscover,
        HeaderPelvaTra,
        LoginCard,
        LogoutButton,
        MapPoi,
        NewListButton,
        PelvaTraRouteCard,
        PopUp,
        ProfileOptionCard,
        PromotionCard,
        PromotionDialog,
        RegisterCard,
        RegisterLoginCard,
        RouteCard,
        RouteFilterModal,
        RouteMap,
        RouteOpenItinerary,
        RouteSummaryButtonOpenMap,
        RouteSummaryIcon,
        SavePersonalDataButton,
        SavePoiList,
        SaveRemovePoi,
        SaveRouteNameButton,
        SavedList,
        ShareRoute,
        SortSearchResult,
    }

    /**
     * Ways of starting a route or adding to one.
     */
    enum class FunnelRouteAction {
        StartRoute,
        StartRouteFromLocation,
        AddRoute,
        AddRecommendation,
    }

    /**
     * Interaction kinds, from general ones such as Button and Text to route ones such as AddStop
     * and RemoveStop.
     */
    enum class InteractionType {
        OrderBy,
        MapIcon,
        RouteMapIcon,
        AddStop,
        RemoveStop,
        CloseRoute,
        SaveRoute,
        EditRoute,
        Edit,
        ChangeRouteName,
        ChangeRouteOriginDestination,
        FilterRoute,
        Icon,
        OpenRouteItinerary,
        Resend,
        CloseCard,
        Cds,
        DropDown,
        Text,
        Button,
        Delete,
    }

    enum class PoiType {
        Restaurant,
        TorvoRio,
        ServiceStation,
    }

    enum class PromotionOptions {
        Participate,
    }

    /**
     * Holds the same two orders as PlacesSearchOrderBy but in the other sequence, so the ordinals
     * of the two enums do not match.
     */
    enum class SortOption {
        Distance,
        Relevance,
    }

    /**
     * Outcome flag sent with an event.
     */
    enum class Status {
        Ok,
        Ko,
    }
}
