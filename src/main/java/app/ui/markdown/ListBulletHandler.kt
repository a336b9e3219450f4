package app.ui.markdown

import com.mikepenz.markdown.model.BulletHandler
import org.intellij.markdown.IElementType

// kind 0 renders unordered bullets, any other kind renders numbered items.
class ListBulletHandler(
    private val kind: Int
) : BulletHandler {

    /**
     * Kind 0 ignores index and always gives the same bullet. For any other kind, index is
     * zero-based, so index 0 gives "1. " and index 2 gives "3. ".
     */
    override fun a(
        type: IElementType,
        index: Int
    ): String = when (kind) {
        0 ->  "\u2022 "
        else -> "${index + 1}. "
    }
}
