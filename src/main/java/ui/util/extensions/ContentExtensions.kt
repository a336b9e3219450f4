package ui.util.extensions

import android.content.res.Resources
import com.garnenex.content.data.model.Content
import com.tmobile.techphd.R
import kotlin.math.roundToInt

fun Resources.dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()

/** The string resource naming a category. */
fun Content.Category.Type.getNameResId(): Int = when (this) {
    Content.Category.Type.CALLING -> R.string.content_category_calling
    Content.Category.Type.CONNECTIVITY -> R.string.content_category_connectivity
    Content.Category.Type.GETTING_STARTED -> R.string.content_category_getting_started
    Content.Category.Type.GPS -> R.string.content_category_gps
    Content.Category.Type.MESSAGING_AND_EMAIL -> R.string.content_category_messaging_and_email
    Content.Category.Type.PERSONALIZATION -> R.string.content_category_personalization
    Content.Category.Type.SETTINGS -> R.string.content_category_settings
}
