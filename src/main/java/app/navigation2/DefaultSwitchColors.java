package app.navigation2;

import androidx.compose.material.SwitchColors;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

/**
 * Switch colors fixed at construction; each long is a packed Compose Color value, so the eight
 * state colors never change after creation.
 */
public final class DefaultSwitchColors implements SwitchColors {

    public final long enabledCheckedThumb;
    public final long enabledCheckedTrack;
    public final long enabledUncheckedThumb;
    public final long enabledUncheckedTrack;
    public final long disabledCheckedThumb;
    public final long disabledCheckedTrack;
    public final long disabledUncheckedThumb;
    public final long disabledUncheckedTrack;

    public DefaultSwitchColors(long enabledCheckedThumb, long enabledCheckedTrack, long enabledUncheckedThumb, long enabledUncheckedTrack, long disabledCheckedThumb, long disabledCheckedTrack, long disabledUncheckedThumb, long disabledUncheckedTrack) {
        this.enabledCheckedThumb = enabledCheckedThumb;
        this.enabledCheckedTrack = enabledCheckedTrack;
        this.enabledUncheckedThumb = enabledUncheckedThumb;
        this.enabledUncheckedTrack = enabledUncheckedTrack;
        this.disabledCheckedThumb = disabledCheckedThumb;
        this.disabledCheckedTrack = disabledCheckedTrack;
        this.disabledUncheckedThumb = disabledUncheckedThumb;
        this.disabledUncheckedTrack = disabledUncheckedTrack;
    }


    /**
     * Enabled is tested before checked, so a disabled switch always uses the disabled pair
     * whatever its checked state. Group start and end must stay paired.
     */
    @Override
    @Composable
    public final State<Color> thumbColor(boolean enabled, boolean checked, Composer composer, int changed) {
        composer.startReplaceableGroup(9736787);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(9736787, changed, -1, "com.example.travelapp.ui.compose.DefaultSwitchColors.thumbColor (RdsSwitch.kt:105)");
        }

        // rememberUpdatedState keeps one State object across recompositions and only updates its
        // value, so readers see new colors without a new object.
        State thumbColor = SnapshotStateKt.rememberUpdatedState(Color.box_impl(enabled ? (checked ? this.enabledCheckedThumb : this.enabledUncheckedThumb) : (checked ? this.disabledCheckedThumb : this.disabledUncheckedThumb)), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return thumbColor;
    }

    /**
     * Same selection as thumbColor, applied to the track fields.
     */
    @Override
    @Composable
    public final State<Color> trackColor(boolean enabled, boolean checked, Composer composer, int changed) {
        composer.startReplaceableGroup(-946532792);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-946532792, changed, -1, "com.example.travelapp.ui.compose.DefaultSwitchColors.trackColor (RdsSwitch.kt:116)");
        }

        State trackColor = SnapshotStateKt.rememberUpdatedState(Color.box_impl(enabled ? (checked ? this.enabledCheckedTrack : this.enabledUncheckedTrack) : (checked ? this.disabledCheckedTrack : this.disabledUncheckedTrack)), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return trackColor;
    }
}
