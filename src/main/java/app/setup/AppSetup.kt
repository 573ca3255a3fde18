package app.setup

/** The application's own set-up that the network builders read: prepared once, before the first client. */
interface AppSetup {
    /** The REST backend's base URL: the `api.baseUrl` system property when set, else the app's setting. */
    val apiBaseUrl: String

    fun prepare()
}
