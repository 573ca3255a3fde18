package app.repository;

/**
 * The installed version of the app.
 */
public interface AppInfo {

   String getVersionName();

   int getVersionCode();

   void reset();
}
