package app.deeplink

/**
 * Handles a deep link target, answering whether it did. The Java handlers see the suspend-style
 * signature with a continuation; they return their Boolean directly and never suspend.
 */
interface DeepLinkHandler {
    suspend fun handle(target: DeepLinkTarget): Boolean
}
