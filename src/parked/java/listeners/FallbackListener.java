/*
 * Implements FallbackHandler.Listener without declaring any members.
 */
package listeners;

import w5.FallbackHandler;

public final class FallbackListener implements FallbackHandler.Listener {
}
