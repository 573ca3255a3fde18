package app.profile.injection;

/**
 * The activity's context listener casts its generatedComponent() result to this type.
 */
public interface ProfileActivityInjector {

    void inject();
}
