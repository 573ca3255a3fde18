/*
 * Holds a context given at construction in a public final field.
 */
package app.context;

import android.content.Context;

import di.DiContext;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(DiContext context) {
        this.context = context;
    }
}
