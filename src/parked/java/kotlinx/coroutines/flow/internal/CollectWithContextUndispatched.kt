package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.c

// Block run in the collector's context: hands the collector straight on to the operator.
internal fun b<Any?, Any?>.collectWithContextUndispatched(): suspend (c<Any?>) -> Unit = { collector ->
    j(collector)
}
