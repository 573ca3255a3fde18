package app.presentation;

import android.app.Activity;

/**
 * Exposes the current activity, which may be absent.
 */
public interface ActivityProvider extends ApplicationAware {
    Activity getActivity();
}
