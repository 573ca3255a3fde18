/*
 * Holds one shared MapProperties instance built with its default constructor.
 */
package maps;

import com.google.maps.android.compose.MapProperties;

public final class MapDefaults {
   public static final MapProperties DEFAULT_MAP_PROPERTIES = new MapProperties();
}
