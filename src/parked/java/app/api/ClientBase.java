/*
 * Extends the library class c without adding or overriding any members.
 */
package app.api;

public class ClientBase extends com.google.android.gms.common.api.c {
}
