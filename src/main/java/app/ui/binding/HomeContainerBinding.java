/*
 * Holds typed references to a layout's root ConstraintLayout, its bottom navigation view and its
 * fragment container, so callers reach them without lookups. There is no inflate method, so the
 * caller must supply all three views already built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public HomeContainerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull BottomNavigationView bottomNavigation,
                                @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout given to the constructor. This is the view to pass to
        // setContentView or to return from onCreateView.
        return rootLayout;
    }
}
