/*
 * Supplies fixed defaults for the explore feature. One is a preset named location made of a point
 * and a two-point viewport. The other is a constant video address string assigned in the static
 * initializer.
 */
package app.explore.constants;

import com.bratanex.guiarepsol.base.presentation.CoordinatesParcelable;
import com.bratanex.guiarepsol.base.presentation.LocationViewportParcelable;
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult;

public final class ExploreDefaults {

    /**
     * The viewport is built from two coordinate pairs, and the location's last constructor
     * argument is passed as null.
     */
    public static final LocationResult.Location spainLocation =
        new LocationResult.Location(
            "Espa\u00f1a",
            new CoordinatesParcelable(40.463, -3.749),
            new LocationViewportParcelable(
                new CoordinatesParcelable(43.789, 3.271),
                new CoordinatesParcelable(36.005, -9.262)
                ),
            null
        );

    public static final String videoUrl;

    static {
        videoUrl = "https://www.youtube.com/watch?v=m_JBGZf7sBw";
    }
}
