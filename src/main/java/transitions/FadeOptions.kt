package transitions

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.bratanex.guiarepsol.R

/** Options that open an activity from [fragment] with a fade. */
fun fadeOptions(fragment: Fragment): ActivityOptionsCompat =
    ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), R.anim.fade_in, R.anim.fade_out)
