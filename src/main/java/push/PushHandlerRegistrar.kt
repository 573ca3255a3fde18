package push

/** Push reception and the profile id push messages are addressed to. */
interface PushHandlerRegistrar {
    suspend fun enablePushReception(enabled: Boolean)

    suspend fun registerPushId(id: String)
}
