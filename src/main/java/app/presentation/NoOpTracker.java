package app.presentation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.repository.AppInfo;

/**
 * An AppInfo implementation whose methods do nothing.
 */
@StabilityInferred(parameters = 0)
public final class NoOpTracker implements AppInfo {
    @Override
    public final void getVersionName() {
    }

    @Override
    public final void reset() {
    }
}
