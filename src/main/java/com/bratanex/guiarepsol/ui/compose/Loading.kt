package com.bratanex.guiarepsol.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bratanex.guiarepsol.R

@Composable
fun CustomAnimation(modifier: Modifier, resId: Int) {
    // The composition is null until the raw resource has loaded, and nothing is drawn until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))

    LottieAnimation(
        composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun Loading(
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_white_bg))

    LottieAnimation(
        composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
    )
}

val cardWidth = 100.dp
val cardHeight = 56.dp

/**
 * Shows a card with rounded corners that fades in and out.
 *
 * @param visible Whether the card is shown.
 * @param modifier The modifier to be applied to the animated container.
 * @param shape The shape of the card, defaulted to 50% rounded corners.
 * The card has a size of 100x56.
 */
@Composable
fun LoadingCard(
    visible: Boolean,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(50),
) {
    // The modifier goes on the fading container, not the card, so it can position the card but
    // never resize it.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Card(
            modifier = Modifier
                .size(
                    width = cardWidth,
                    height = cardHeight
                ),
            shape = shape
        ) {
            /**
             * To change the content of the card, you can insert the [Loading] function here.
             */
        }
    }
}
