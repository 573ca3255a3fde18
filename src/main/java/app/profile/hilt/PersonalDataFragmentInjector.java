/*
 * Injection entry point for a PersonalDataFragment; the fragment's generated component is cast to
 * it on attach.
 */
package app.profile.hilt;

import com.bratanex.guiarepsol.features.profile.personaldata.ui.PersonalDataFragment;

public interface PersonalDataFragmentInjector {
    void injectPersonalData(PersonalDataFragment personalDataFragment);
}
