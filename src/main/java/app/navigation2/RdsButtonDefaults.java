package app.navigation2;

import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.Dp;

@StabilityInferred(parameters = 0)
public final class RdsButtonDefaults {

    /**
     * Builds a new RdsButtonColors from RdsColors on every call; value equality keeps these
     * results equal across recompositions.
     */
    @Composable
    public static RdsButtonColors textColors(Composer composer) {
        // Each start group is closed by the matching end group before returning; a missing end
        // corrupts the composition.
        composer.startReplaceableGroup(-794285155);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-794285155, 0, -1, "com.example.travelapp.ui.compose.RdsButtonDefaults.textColors (RdsButton.kt:94)");
        }

        RdsButtonColors rdsButtonColors = new RdsButtonColors(RdsColors.textButtonBackground, RdsColors.textButtonContent, RdsColors.textButtonDisabledBackground, RdsColors.textButtonDisabledContent);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rdsButtonColors;
    }

    /**
     * All five elevation arguments are 0dp, so the button casts no shadow in any interaction or
     * disabled state.
     */
    @Composable
    public static ButtonElevation elevation(Composer composer, int changed) {
        composer.startReplaceableGroup(2078363449);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2078363449, changed, -1, "com.example.travelapp.ui.compose.RdsButtonDefaults.elevation (RdsButton.kt:69)");
        }

        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
        ButtonElevation elevation_R_JCAzs = buttonDefaults.elevation_R_JCAzs(Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), Dp.constructor_impl(0), composer, (ButtonDefaults.$stable << 15) | 0x6db6, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return elevation_R_JCAzs;
    }
}
