/*
 * Injection entry point, reached by casting the activity's generated component.
 */
package ui.savedplaces.activity;

public interface SavedPlacesActivityInjector {
    void inject();
}
