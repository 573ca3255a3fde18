/*
 * Turns a returned Intent into a result, typed as Object.
 */
package app.presentation;

import android.content.Intent;

public interface ResultParser<O> {
    Object parseResult(Intent data);
}
