package androidx.compose.animation;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.recyclerview.widget.RecyclerView;

import app.interop.EvaluatorUtils;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.ArrayList;

public final class k_2 {
    public static MeasurePolicy a(
            Alignment.Companion companion,
            boolean propagateMinConstraints,
            Composer composer,
            int changedKey1,
            int changedKey2) {
        Alignment.Companion alignmentCompanion = companion;
        Composer composerRef = composer;
        // The alignment is always top-start, and the companion argument only supplies that
        // constant.
        MeasurePolicy measurePolicy =
                BoxKt.rememberBoxMeasurePolicy(
                        alignmentCompanion.getTopStart(),
                        propagateMinConstraints,
                        composerRef,
                        changedKey1);
        // The group opens after the remember call, so the policy lives outside it; the caller must
        // end the group.
        composerRef.startReplaceableGroup(changedKey2);
        return measurePolicy;
    }

    public static Object b(
            zzbl eventType,
            int position,
            ArrayList<Object> list,
            int index) {
        zzbl type = eventType;
        int i = position;
        // The check on the type name, position and list runs before any element is read.
        EvaluatorUtils.checkExactArgs(type.name(), i, list);
        // list.get throws IndexOutOfBoundsException when index is outside the list.
        return list.get(index);
    }

    public static String c(RecyclerView recyclerView, StringBuilder builder) {
        // The label is appended after whatever the builder already holds.
        builder.append(recyclerView.exceptionLabel());
        return builder.toString();
    }
}
