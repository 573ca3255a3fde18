/*
 * Contract for a component that performs member injection on request.
 */
package app.presentation;

public interface FragmentInjector {
    void injectMembers();
}
