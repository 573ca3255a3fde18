/*
 * Extends DialogFragmentBase without adding or overriding any members.
 */
package app.api;

public final class ConnectionErrorDialog extends DialogFragmentBase {

}
