/*
 * Carries one incoming link as its full path, its path segments and its query parameters; every
 * rule reads path to decide a match and takes its id from segments or params.
 */
package app.deeplink;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@StabilityInferred(parameters = 0)
public final class DeepLinkRequest {
    public final String path;
    public final List<String> segments;
    public final Map<String, String> params;

    // The domain is accepted but not kept.
    public DeepLinkRequest(String domain, String path, List<String> segments, LinkedHashMap<String, String> params) {
        this.path = path;
        this.segments = segments;
        this.params = params;
    }
}
