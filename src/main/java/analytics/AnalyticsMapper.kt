/*
 * Turns typed analytics events into flat string-keyed parameter maps. buildAccountParams derives
 * six funnel and account fields from a single AccountAction through parallel when expressions, and
 * it keeps null values in its result. The other builders copy event or target fields under fixed
 * keys. They use pairsToMap where an absent value should drop its key, and mapOf where every value
 * is non-null by type.
 */
package analytics

import app.analytics.events.AccountEvent
import app.analytics.events.ComponentEvent
import app.analytics.events.ComponentInteractionEvent
import app.analytics.events.HasNamedTarget
import app.analytics.events.HasTarget
import app.analytics.events.ShareEvent
import com.bratanex.guiarepsol.domain.analytics.EventParams
import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction

/**
 * Builds a map from pairs, leaving out any pair whose value is null before toMap runs, so a later
 * null cannot erase an earlier value: ("a" to "1", "a" to null) gives {a=1}. A repeated non-null
 * key keeps its last value in the first key's position.
 */
fun <K, V : Any> pairsToMap(vararg pairs: Pair<K, V?>): Map<K, V> {
    return pairs
        .mapNotNull { pair -> pair.second?.let { pair.first to it } }
        .toMap()
}

/**
 * Maps an account event onto funnel parameters for the given component; formErrorFields is passed
 * through unchanged and may be null.
 */
fun buildAccountParams(
    event: AccountEvent,
    component: EventParams.Component,
    formErrorFields: String?
): Map<String, String?> {
    // Built with mapOf rather than pairsToMap, so null results from "method", "profile_change" and
    // formErrorFields stay in the map as keys with null values, while "service" is always the same
    // constant.
    return mapOf(
        "component_name" to component.name,

        "funnel_action" to when (event.accountAction) {
            // Each when here is an expression with no else branch, so a new AccountAction value
            // will not compile until it is placed in all six.
            AccountAction.LOGIN_SUCCESS_GOOGLE,
            AccountAction.LOGIN_SUCCESS_FACEBOOK,
            AccountAction.LOGIN,
            -> "login_ok"
            // Traced example: LOGIN_FAIL_GOOGLE yields funnel_action "wrong password", funnel_step
            // "1", funnel_type "funnel_social", method "google", account_action "error" and a null
            // profile_change.
            AccountAction.LOGIN_FAIL_GOOGLE,
            AccountAction.LOGIN_FAIL_FACEBOOK,
            AccountAction.EMAIL_INCORRECT,
            -> "wrong password"
            AccountAction.REGISTER_SUCCESS_GOOGLE,
            AccountAction.REGISTER_SUCCESS_FACEBOOK,
            AccountAction.REGISTER_SUCCESS,
            -> "register_click"
            AccountAction.REGISTER_FAIL_GOOGLE,
            AccountAction.REGISTER_FAIL_FACEBOOK,
            AccountAction.REGISTER_FAIL,
            -> "field required"
            AccountAction.PASSWORD_FORGOT,
            AccountAction.PASSWORD_FORGOT_SUCCESS,
            -> "forgot_password"
            AccountAction.PASSWORD_MODIFY_SUCCESS,
            AccountAction.NAVIGATION_CHANGE_PASSWORD,
            AccountAction.PASSWORD_MODIFY,
            -> "change_password"
            AccountAction.LOGOUT -> "logout"
            AccountAction.NAVIGATION_PERSONAL_DATA -> "personal_data"
        },

        "funnel_step" to when (event.accountAction) {
            // Step is "1" for every action except the two password-modify actions, which give "2",
            // and PASSWORD_FORGOT_SUCCESS, which gives "3".
            AccountAction.LOGIN_SUCCESS_GOOGLE,
            AccountAction.LOGIN_SUCCESS_FACEBOOK,
            AccountAction.LOGIN,
            AccountAction.LOGIN_FAIL_GOOGLE,
            AccountAction.LOGIN_FAIL_FACEBOOK,
            AccountAction.EMAIL_INCORRECT,
            AccountAction.REGISTER_SUCCESS_GOOGLE,
            AccountAction.REGISTER_SUCCESS_FACEBOOK,
            AccountAction.REGISTER_FAIL_GOOGLE,
            AccountAction.REGISTER_FAIL_FACEBOOK,
            AccountAction.REGISTER_SUCCESS,
            AccountAction.REGISTER_FAIL,
            AccountAction.PASSWORD_FORGOT,
            AccountAction.LOGOUT,
            AccountAction.NAVIGATION_PERSONAL_DATA,
            AccountAction.NAVIGATION_CHANGE_PASSWORD,
            -> "1"
            AccountAction.PASSWORD_MODIFY_SUCCESS,
            AccountAction.PASSWORD_MODIFY,
            -> "2"
            AccountAction.PASSWORD_FORGOT_SUCCESS -> "3"
        },

        "funnel_type" to when (event.accountAction) {
            // Google and Facebook actions form the social funnel; plain login, plain register and
            // EMAIL_INCORRECT form the site funnel.
            AccountAction.LOGIN_SUCCESS_GOOGLE,
            AccountAction.LOGIN_SUCCESS_FACEBOOK,
            AccountAction.LOGIN_FAIL_GOOGLE,
            AccountAction.LOGIN_FAIL_FACEBOOK,
            AccountAction.REGISTER_SUCCESS_GOOGLE,
            AccountAction.REGISTER_SUCCESS_FACEBOOK,
            AccountAction.REGISTER_FAIL_GOOGLE,
            AccountAction.REGISTER_FAIL_FACEBOOK,
            -> "funnel_social"
            AccountAction.LOGIN,
            AccountAction.EMAIL_INCORRECT,
            AccountAction.REGISTER_SUCCESS,
            AccountAction.REGISTER_FAIL,
            -> "funnel_site"
            AccountAction.PASSWORD_FORGOT,
            AccountAction.PASSWORD_MODIFY_SUCCESS,
            AccountAction.PASSWORD_FORGOT_SUCCESS,
            -> "funnel_password"
            AccountAction.LOGOUT -> "funnel_logout"
            AccountAction.NAVIGATION_PERSONAL_DATA -> "funnel_personal_data"
            AccountAction.NAVIGATION_CHANGE_PASSWORD,
            AccountAction.PASSWORD_MODIFY,
            -> "funnel_change_password"
        },

        "method" to when (event.accountAction) {
            // Only login and register actions report a method; every other action gives null,
            // which is kept in the map.
            AccountAction.LOGIN_SUCCESS_GOOGLE,
            AccountAction.LOGIN_FAIL_GOOGLE,
            AccountAction.REGISTER_SUCCESS_GOOGLE,
            AccountAction.REGISTER_FAIL_GOOGLE,
            -> "google"
            AccountAction.LOGIN_SUCCESS_FACEBOOK,
            AccountAction.LOGIN_FAIL_FACEBOOK,
            AccountAction.REGISTER_SUCCESS_FACEBOOK,
            AccountAction.REGISTER_FAIL_FACEBOOK,
            -> "facebook"
            AccountAction.LOGIN,
            AccountAction.EMAIL_INCORRECT,
            AccountAction.REGISTER_SUCCESS,
            AccountAction.REGISTER_FAIL,
            -> "site"
            AccountAction.PASSWORD_FORGOT,
            AccountAction.PASSWORD_MODIFY_SUCCESS,
            AccountAction.PASSWORD_FORGOT_SUCCESS,
            AccountAction.LOGOUT,
            AccountAction.NAVIGATION_PERSONAL_DATA,
            AccountAction.NAVIGATION_CHANGE_PASSWORD,
            AccountAction.PASSWORD_MODIFY,
            -> null
        },

        "form_error_fields" to formErrorFields,

        "account_action" to when (event.accountAction) {
            // Failed registers are reported as "error" alongside failed logins and
            // EMAIL_INCORRECT, not as "register".
            AccountAction.LOGIN_SUCCESS_GOOGLE,
            AccountAction.LOGIN_SUCCESS_FACEBOOK,
            AccountAction.LOGIN,
            -> "login"
            AccountAction.LOGIN_FAIL_GOOGLE,
            AccountAction.LOGIN_FAIL_FACEBOOK,
            AccountAction.EMAIL_INCORRECT,
            AccountAction.REGISTER_FAIL_GOOGLE,
            AccountAction.REGISTER_FAIL_FACEBOOK,
            AccountAction.REGISTER_FAIL,
            -> "error"
            AccountAction.REGISTER_SUCCESS_GOOGLE,
            AccountAction.REGISTER_SUCCESS_FACEBOOK,
            AccountAction.REGISTER_SUCCESS,
            -> "register"
            AccountAction.PASSWORD_FORGOT,
            AccountAction.PASSWORD_MODIFY_SUCCESS,
            AccountAction.PASSWORD_FORGOT_SUCCESS,
            AccountAction.NAVIGATION_PERSONAL_DATA,
            AccountAction.NAVIGATION_CHANGE_PASSWORD,
            AccountAction.PASSWORD_MODIFY,
            -> "profile update"
            AccountAction.LOGOUT -> "logout"
        },

        "profile_change" to when (event.accountAction) {
            // profile_change is non-null only for PASSWORD_FORGOT, PASSWORD_FORGOT_SUCCESS and
            // PASSWORD_MODIFY_SUCCESS, which are all reported as "password".
            AccountAction.LOGIN_SUCCESS_GOOGLE,
            AccountAction.LOGIN_SUCCESS_FACEBOOK,
            AccountAction.LOGIN,
            AccountAction.LOGIN_FAIL_GOOGLE,
            AccountAction.LOGIN_FAIL_FACEBOOK,
            AccountAction.EMAIL_INCORRECT,
            AccountAction.REGISTER_SUCCESS_GOOGLE,
            AccountAction.REGISTER_SUCCESS_FACEBOOK,
            AccountAction.REGISTER_FAIL_GOOGLE,
            AccountAction.REGISTER_FAIL_FACEBOOK,
            AccountAction.REGISTER_SUCCESS,
            AccountAction.REGISTER_FAIL,
            AccountAction.LOGOUT,
            AccountAction.NAVIGATION_PERSONAL_DATA,
            AccountAction.NAVIGATION_CHANGE_PASSWORD,
            AccountAction.PASSWORD_MODIFY,
            -> null
            AccountAction.PASSWORD_FORGOT,
            AccountAction.PASSWORD_MODIFY_SUCCESS,
            AccountAction.PASSWORD_FORGOT_SUCCESS,
            -> "password"
        },

        "service" to "example_service"
    )
}

/**
 * Uses pairsToMap, so a null link text, component name or interaction name drops that key instead
 * of being stored.
 */
fun buildElementParams(event: ComponentInteractionEvent): Map<String, String> {
    return pairsToMap(
        "link_text" to event.name,
        "component_name" to event.component.name,
        "element_type" to event.interaction.toInteractionName()
    )
}

/**
 * Two-key map of link text and component name; mapOf into Map<String, String> requires both values
 * to be non-null by type.
 */
fun buildLinkParams(event: ComponentEvent): Map<String, String> {
    return mapOf(
        "link_text" to event.name,
        "component_name" to event.component.name
    )
}

/**
 * Describes the target place by its name and, under "page_secondary_tags", the name of its
 * poiType.
 */
fun buildPageParams(event: HasNamedTarget): Map<String, String> {
    return mapOf(
        "local_name" to event.target.name,
        "page_secondary_tags" to event.target.poiType.name,
    )
}

/**
 * Null route fields are left out; for example, a target with no stops and no info yields only the
 * other five route keys.
 */
fun buildRouteParams(event: HasTarget): Map<String, String> {
    return pairsToMap(
        "ruta_origen" to event.target.origin,
        "ruta_destino" to event.target.destination,
        "ruta_completa" to event.target.routeName,
        "ruta_km" to event.target.kms,
        "ruta_tiempo" to event.target.time,
        "ruta_paradas" to event.target.stops,
        "ruta_info" to event.target.info,
    )
}

/**
 * Produces the same three keys as buildElementParams, but through mapOf, so each value must be
 * non-null by type rather than dropped.
 */
fun buildClickParams(event: ShareEvent): Map<String, String> {
    return mapOf(
        "link_text" to event.name,
        "component_name" to event.component.name,
        "element_type" to event.interaction.toInteractionName()
    )
}
