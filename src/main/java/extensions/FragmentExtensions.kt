package extensions

import androidx.fragment.app.Fragment
import app.main.presentation.MainEventHandler

/** The hosting activity as the main screen's section switcher, or null when another activity hosts the fragment. */
fun Fragment.findMainEventHandler(): MainEventHandler? = activity as? MainEventHandler
