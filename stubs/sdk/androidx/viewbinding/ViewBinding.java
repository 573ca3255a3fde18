// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served), written for
// this project: the one method a generated binding implements, its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
