package app.navigation2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

/**
 * Button heights: 56dp for the regular size, 40dp for the small size.
 */
@StabilityInferred(parameters = 0)
public final class RdsButtonDimens {
    public static final float height = Dp.constructor_impl(56);
    public static final float smallHeight = Dp.constructor_impl(40);

}
