/*
 * Rule contract: matches tests a request's path, and parse builds the target from it, or returns
 * null.
 */
package app.deeplink;

public interface DeepLinkRule<T extends DeepLinkTarget> {
    boolean matches(DeepLinkRequest request);

    T parse(DeepLinkRequest request);
}
