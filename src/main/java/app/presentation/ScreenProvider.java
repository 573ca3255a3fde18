/*
 * Produces a PermissionStatus for the screen identified by the id.
 */
package app.presentation;

import com.bratanex.guiarepsol.base.presentation.PermissionStatus;

public interface ScreenProvider {

    PermissionStatus createScreen(String id);
}
