/*
 * Builds an Intent from a Context alone, taking no input.
 */
package app.presentation;

import android.content.Context;
import android.content.Intent;

public interface IntentFactory {
    Intent createIntent(Context context);
}
