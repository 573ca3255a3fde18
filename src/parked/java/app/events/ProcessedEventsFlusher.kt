package app.events

/**
 * Puts processed events back at the head of the pending list when the key calls for a retry,
 * and clears that list once five retries have been made.
 */
class ProcessedEventsFlusher(
    val eventKey: Int?,
    val processedEvents: List<Any?>,
) : Runnable {
    override fun run() {
        // Only keys that are listed in b_3 and absent from a are handled; all others do nothing.
        if (
            !com.facebook.appevents.cloudbridge.a_2.a.contains(eventKey) &&
            com.facebook.appevents.cloudbridge.a_2.b_3.contains(eventKey)
        ) {
            val events = com.facebook.appevents.cloudbridge.a_2.c()

            // At five or more, the list is dropped and e reset, so it cannot be refilled without
            // limit.
            if (com.facebook.appevents.cloudbridge.a_2.e >= 5) {
                events.clear()
                com.facebook.appevents.cloudbridge.a_2.e = 0
            } else {
                // Index 0 puts these events ahead of any queued since.
                events.addAll(0, processedEvents)
                com.facebook.appevents.cloudbridge.a_2.e++
            }
        }
    }
}
