package app.torvorio.presentation

/**
 * What the user does on the charging point detail.
 */
sealed interface TorvoRioAction {
    /** Opens the wallet deeplink. */
    object OpenWallet : TorvoRioAction

    /** Opens the place in maps. */
    object Directions : TorvoRioAction

    /** Calls the charging point. */
    object Call : TorvoRioAction

    /** Opens the saved-lists screen for this place. */
    object SaveOrRemove : TorvoRioAction
}
