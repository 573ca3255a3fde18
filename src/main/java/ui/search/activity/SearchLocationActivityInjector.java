/*
 * Injection entry point, reached by casting the search activity's generated component.
 */
package ui.search.activity;

public interface SearchLocationActivityInjector {
    void inject();
}
