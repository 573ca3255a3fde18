/*
 * Holds a shared AuthDefaults instance that is created when the class is first loaded.
 */
package auth;

import com.google.android.gms.common.api.Scope;

public final class ScopeConstants {
    public static final AuthDefaults DEFAULT_OPTIONS = new AuthDefaults();

    static {
        new ApiClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
