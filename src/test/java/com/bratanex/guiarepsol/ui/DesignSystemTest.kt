/*
 * Checks two shared pieces under Robolectric. The themed button must show its label and run its
 * click handler only when enabled. The polyline decoder must give the expected list of points.
 */
package com.bratanex.guiarepsol.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import polyline.decodePolyline

@RunWith(AndroidJUnit4::class)
class DesignSystemTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun buttonShowsItsTextAndOnlyAnEnabledOneClicks() {
        // The two buttons add different amounts, so the final count tells which clicks ran: 1
        // means only Guardar's handler ran, while 11 would mean the disabled one fired as well.
        var clicks = 0
        compose.setContent {
            RdsTheme {
                Column {
                    RdsButton(text = "Guardar", onClick = { clicks++ })
                    RdsButton(text = "Borrar", onClick = { clicks += 10 }, enabled = false)
                }
            }
        }
        compose.onNodeWithText("Guardar").performClick()
        // The click on the disabled node is still performed, so the count check below is what
        // proves it did nothing.
        compose.onNodeWithText("Borrar").assertIsNotEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun encodedPolylineDecodesToItsPoints() {
        val points = "_p~iF~ps|U_ulLnnqC_mqNvxq`@".decodePolyline()
        val expected = listOf(38.5 to -120.2, 40.7 to -120.95, 43.252 to -126.453)
        // The sizes are compared first because zip would silently drop any extra decoded points.
        assertEquals(expected.size, points.size)
        expected.zip(points).forEach { (point, decoded) ->
            assertEquals(point.first, decoded.latitude, 1e-9)
            // Each coordinate must match the expected pair within 1e-9.
            assertEquals(point.second, decoded.longitude, 1e-9)
        }
    }
}
