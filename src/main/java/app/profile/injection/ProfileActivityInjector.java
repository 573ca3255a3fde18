package app.profile.injection;

/**
 * The activity's context listener casts its B() result to this type.
 */
public interface ProfileActivityInjector {

    void inject();
}
