/*
 * Builds an Intent from a Context and a typed input.
 */
package app.presentation;

import android.content.Context;
import android.content.Intent;

public interface IntentCreator<T> {
    Intent createIntent(Context context, T input);
}
