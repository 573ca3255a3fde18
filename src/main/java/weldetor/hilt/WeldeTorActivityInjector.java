package weldetor.hilt;

/**
 * Interface to be used for Injected Activities.
 */
public interface WeldeTorActivityInjector {
  /**
   * Called once per activity, from the context listener, after the injected flag is set.
   */
  void inject();
}
