package app.memory

/** Data kept in memory for the signed-in user; sign-out clears it. */
interface MemorySource {
    fun clear()
}

/** Every memory source of the app, cleared together. */
class MemorySourceList(private val sources: List<MemorySource>) {
    fun clear() = sources.forEach { it.clear() }
}
