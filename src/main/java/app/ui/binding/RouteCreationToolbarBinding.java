/*
 * Binds the route creation activity's layout to typed fields: the root LinearLayout and the
 * toolbar view. The static inflate builds that layout with the caller's inflater and parent and
 * wraps the result. The constructor alone accepts views that already exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratanex.guiarepsol.R;
import com.bratanex.guiarepsol.features.route.creation.container.ui.RouteCreationToolbarView;

public final class RouteCreationToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RouteCreationToolbarView toolbar;

    public RouteCreationToolbarBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull RouteCreationToolbarView toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the route creation activity's layout: the toolbar above the steps' navigation host.
     */
    @NonNull
    public static RouteCreationToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent, and it is added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_route_creation, parent, attachToParent);
        // The returned root is cast to LinearLayout, and the toolbar is found by its id. If the
        // root were another view type, the cast would throw ClassCastException.
        return new RouteCreationToolbarBinding((LinearLayout) root, root.findViewById(R.id.toolbar));
    }
}
