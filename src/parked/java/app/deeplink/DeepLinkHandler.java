package app.deeplink;

import app.coroutines.Continuation;

/**
 * The continuation parameter gives a suspend-style signature. These handlers return their Boolean
 * directly and never suspend.
 */
public interface DeepLinkHandler {
    Object handle(DeepLinkTarget target, Continuation<? super Boolean> continuation);
}
