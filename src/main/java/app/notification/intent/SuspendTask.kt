package app.notification.intent

interface SuspendTask {
  /**
   * Runs as a suspend call; a Java implementation gets the caller's continuation and its returned
   * Object goes back to the caller.
   */
  suspend fun execute()
}
