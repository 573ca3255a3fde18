package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class c {
    // Invokes the lambda, then opens two replaceable groups.
    public static void a(
            int dirty,
            Function3 composableLambda,
            SkippableUpdater skippableUpdater,
            Composer composer,
            int firstGroupKey,
            int secondGroupKey) {
        // The lambda runs before either group opens, so whatever it emits sits outside both
        // groups.
        composableLambda.invoke(skippableUpdater, composer, Integer.valueOf(dirty));
        // Both groups stay open on return; the caller must end them, the second one first.
        composer.startReplaceableGroup(firstGroupKey);
        composer.startReplaceableGroup(secondGroupKey);
    }
}
