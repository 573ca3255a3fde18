/*
 * Contract for objects that are handed the Application instance through attachApplication.
 */
package app.presentation;

import android.app.Application;

public interface ApplicationAware {
    void attachApplication(Application application);
}
