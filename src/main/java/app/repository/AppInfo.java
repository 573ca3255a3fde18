package app.repository;

/**
 * Both members return void, so callers never get a value back from either.
 */
public interface AppInfo {

   void getVersionName();

   void reset();
}
