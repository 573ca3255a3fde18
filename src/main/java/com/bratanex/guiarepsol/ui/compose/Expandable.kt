/*
 * Draws a collapsible section: a header row with an optional arrow button sits above content that
 * is shown only while a remembered flag is true. Clicking the row or the arrow flips that flag.
 * The arrow's rotation then animates toward the new state, and the outer box animates its size as
 * the content appears or disappears.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R

@Composable
fun Expandable(
    header: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    onExpandedChange: ((Boolean) -> Unit)? = null
) {
    // The flag starts false, so the content is hidden on first composition; the expanded parameter
    // does not set it.
    val defaultExpanded = remember { mutableStateOf(false) }
    // Collapsed gives 180 degrees and expanded gives 0, so the up arrow points down while the
    // section is closed.
    val rotation by animateFloatAsState(
        targetValue = if (defaultExpanded.isExpanded) 0f else 180f
    )
    
    // Size changes run over 300 ms with a decelerating curve.
    Box(
        modifier = modifier.animateContentSize(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearOutSlowInEasing
            )
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // A tap on the row toggles the flag without invoking onExpandedChange.
            Row(
                modifier = Modifier.clickable { defaultExpanded.isExpanded = !defaultExpanded.isExpanded },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    header() // El contenido del header
                }
                // Muestra el botón de la flecha que alterna el estado
                if(expanded){
                    // Shown only when expanded is true; its click toggles the flag first, then
                    // passes the new value to the callback.
                    RdsIconButton(
                        painter = painterResource(id = R.drawable.ic_arrow_up),
                        modifier = Modifier.rotate(rotation),
                        onClick = {
                            defaultExpanded.isExpanded = !defaultExpanded.isExpanded // Toggle del estado
                            onExpandedChange?.invoke(defaultExpanded.isExpanded) // Llama a la función de cambio de estado si está proporcionada
                        }
                    )
                }
            }
            
            if (defaultExpanded.isExpanded) {
                content() // El contenido se expande o contrae
            }
        }
    }
}

/**
 * Reads and writes the state's value, so an assignment triggers recomposition of readers.
 */
private var MutableState<Boolean>.isExpanded: Boolean
    get() {
        return value
    }
    set(value) {
        this.value = value
    }
