package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class i_2 {
    // Invokes the lambda, then opens one replaceable group.
    public static void a(
            int dirty,
            Function3 composableLambda,
            SkippableUpdater skippableUpdater,
            Composer composer,
            int groupKey) {
        // The dirty flags are boxed and passed to the lambda as its third argument.
        composableLambda.invoke(skippableUpdater, composer, Integer.valueOf(dirty));
        // The group stays open on return; the caller must end it.
        composer.startReplaceableGroup(groupKey);
    }
}
