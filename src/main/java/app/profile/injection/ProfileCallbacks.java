package app.profile.injection;

/**
 * Three event hooks; implementers must supply all three methods.
 */
public interface ProfileCallbacks {

    void onEventOne();

    void onEventTwo();

    void onEventThree();
}
