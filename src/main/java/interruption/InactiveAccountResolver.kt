package interruption

/** Finishes the registration of an account that signed in before it was complete. */
interface InactiveAccountResolver {
    suspend fun resolve()
}
