package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.CoroutineScope;

public final class g_2 {
    // Creates the canceller for the scope and stores it as the remembered value.
    public static CompositionScopedCoroutineScopeCanceller a(
            CoroutineScope coroutineScope,
            Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller =
                new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        // Storing the canceller as the remembered value lets later recompositions read this same
        // instance instead of building another.
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
