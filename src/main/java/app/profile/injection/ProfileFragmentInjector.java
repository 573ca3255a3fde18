package app.profile.injection;

import com.bratanex.guiarepsol.features.profile.main.ui.ProfileFragment;

/**
 * The fragment casts the object returned by its generatedComponent() to this type.
 */
public interface ProfileFragmentInjector {

    void injectProfile(ProfileFragment profileFragment);
}
