/*
 * Contract for an option that exposes a name and an enabled flag.
 */
package app.navigation2;

public interface NamedOption {

    String getName();

    boolean isEnabled();

}
