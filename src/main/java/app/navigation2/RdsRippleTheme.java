package app.navigation2;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Immutable;

import com.bratanex.guiarepsol.ui.compose.CompositionLocalsKt;

/**
 * Stateless singleton ripple theme; both values follow the current content color and the light or
 * dark flag of MaterialTheme.
 */
@Immutable
public final class RdsRippleTheme implements RippleTheme {
    public static final RdsRippleTheme INSTANCE = new RdsRippleTheme();

    /**
     * Reads LocalRdsContentColor inside composition, so the ripple color changes whenever a
     * provider sets a different content color.
     */
    @Override
    @Composable
    public final long defaultColor_WaAFU9c(Composer composer, int changed) {
        composer.startReplaceableGroup(2127765768);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2127765768, changed, -1, "com.example.travelapp.ui.compose.RdsRippleTheme.defaultColor (RdsTheme.kt:74)");
        }

        long defaultRippleColor_5vOe2sY = RippleTheme.Companion.defaultRippleColor_5vOe2sY(composer.consume(CompositionLocalsKt.LocalRdsContentColor).unbox_impl(), MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).isLight());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleColor_5vOe2sY;
    }

    /**
     * Alpha uses the same two inputs as defaultColor, keeping ripple color and opacity consistent
     * for a given surface.
     */
    @Override
    @Composable
    public final RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(1328709709);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1328709709, changed, -1, "com.example.travelapp.ui.compose.RdsRippleTheme.rippleAlpha (RdsTheme.kt:80)");
        }

        RippleAlpha defaultRippleAlpha_DxMtmZc = RippleTheme.Companion.defaultRippleAlpha_DxMtmZc(composer.consume(CompositionLocalsKt.LocalRdsContentColor).unbox_impl(), MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).isLight());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultRippleAlpha_DxMtmZc;
    }
}
