/*
 * Declares three click callbacks: personal data, preferences and help.
 */
package app.profile.injection;

public interface ProfileCallbacks {

    void onPersonalDataClick();

    void onPreferencesClick();

    void onHelpClick();
}
