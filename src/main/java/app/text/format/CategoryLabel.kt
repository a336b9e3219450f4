package app.text.format

import com.garnenex.content.data.model.Content

/** The label shown for a category: its display value. */
fun categoryLabel(type: Content.Category.Type): String = type.value
