package app.navigation2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

/**
 * Composable slot; callers pass their Composer and change flags straight through to Content.
 */
public interface RdsContentProvider {

    @Composable
    void Content(Composer composer, int changed);

}
