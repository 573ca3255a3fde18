package app.saved.hilt;

/**
 * Single no-argument injection hook that the activity component is cast to.
 */
public interface ActivityInjector {
    void inject();
}
