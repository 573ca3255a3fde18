/*
 * Shared instance with all ten map UI settings enabled through mask 1023.
 */
package maps;

public final class MapUiSettingsDefaults {
   public static final MapUiSettings DEFAULT_UI_SETTINGS = new MapUiSettings(1023);
}
