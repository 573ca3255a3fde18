/*
 * Display contract: set the notification and marketing toggle states, then show the content.
 */
package app.preferences.hilt;

public interface PreferencesView{

  void setNotificationsEnabled(boolean enabled);

  void setMarketingEnabled(boolean enabled);

  void showContent();

}
