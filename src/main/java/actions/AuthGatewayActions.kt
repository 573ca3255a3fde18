package actions

/** What the auth gateway screen asks of its host. */
interface AuthGatewayActions {
    fun onLogin()
    fun onCreateAccount()
    fun onClose()
}
