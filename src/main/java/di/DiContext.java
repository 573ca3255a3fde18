package di;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context as the injection hands it on.
 */
public class DiContext extends ContextWrapper {
    public DiContext(Context base) {
        super(base);
    }
}
