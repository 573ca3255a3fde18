/*
 * Looks up a string resource by id, formatted with optional arguments.
 */
package app.presentation;

public interface StringResolver {

    String getString(int resId, Object... formatArgs);
}
