/*
 * Implements AppInfo with fixed values: an empty version name, version code zero, and a reset that
 * does nothing. Any caller that reads version data gets those constants.
 */
package app.presentation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.repository.AppInfo;

@StabilityInferred(parameters = 0)
public final class NoOpTracker implements AppInfo {
    @Override
    public final String getVersionName() {
        return "";
    }

    @Override
    public final int getVersionCode() {
        return 0;
    }

    @Override
    public final void reset() {
    }
}
