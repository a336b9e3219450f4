package display.category.titles

import com.garnenex.content.data.model.Content
import ui.util.extensions.getNameResId

/** The string resource titling a category's page: its name. */
fun Content.Category.Type.titleRes(): Int = getNameResId()
