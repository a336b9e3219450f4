/*
 * Maps one argument to a result picked by caseId, which is fixed at construction, and uses text as
 * the shared input for every branch. invoke casts the argument to the type that the chosen branch
 * needs. The branch may merge strings, test a View, apply semantics properties to a Compose
 * receiver, or build a Salesforce messaging model object. A null or wrong-typed argument makes the
 * cast throw.
 */
package app.telletix.actions

import android.view.View
import android.widget.TextView

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.g
import androidx.compose.ui.semantics.i
import androidx.compose.ui.semantics.j
import androidx.compose.ui.semantics.k
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.p

import app.helpers.MiscHelpers

import com.salesforce.android.smi.database.mapper.entryPayload.component.b
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

import kotlin.text.l
import kotlin.text.x

class ItemMapper(val text: String, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? = when (caseId) {
        // Ids 1 and 24 fall inside 0..25, so they must stay above the range branch. If they were
        // moved below it, they would be routed to applySemantics instead.
        1          -> mergeText(any as String)
        24         -> matchesClickableText(any as View)
        26, 27, 28 -> mapItem(any)
        in 0..25   -> (any as SemanticsPropertyReceiver).applySemantics()
        else       -> mapItem(any)
    }

    //<editor-fold desc="Text">
    private fun mergeText(s: String): String {
        // Example: with text "ab" and s "cd", if s.x() holds, the equal lengths let s win and the
        // result is "cd". Otherwise the result is whatever MiscHelpers.joinText returns for ("ab",
        // "cd").
        var merged = text
        if (s.x()) {
            // keep the longer of the two
            if (s.length >= merged.length) {
                merged = s
            }
        } else {
            merged = MiscHelpers.joinText(merged, s)
        }
        return merged
    }
    //</editor-fold>

    //<editor-fold desc="Boolean">
    private fun matchesClickableText(view: View): Boolean {
        // A view that is not a TextView, or whose text is null, gives false. A TextView must also
        // be both shown and clickable before its text is compared with the text field, with false
        // passed to l.
        return (view as? TextView)?.let {
            it.isShown && it.isClickable && it.text?.toString()
                ?.l(text, false) == true
        } ?: false
    }
    //</editor-fold>

    //<editor-fold desc="Semantics properties">
    private fun SemanticsPropertyReceiver.applySemantics() {
        // From invoke, only ids 0..25 other than 1 and 24 reach this method. Listed ids apply
        // properties built from text to this receiver, and any other id does nothing.
        when (caseId) {
            0                              -> g(text)
            3, 2  -> {
                j(text)
                // Cases 3 and 2 share the j call, and only 3 also calls o.
                if (caseId == 3) o()
            }
            4     -> g(text)
            5     -> g(text)
            6     -> g(text)
            7     -> g(text)
            8     -> {
                // Case 8 is the only branch that passes text through SemanticsProperties.c and
                // that calls p with Float.MAX_VALUE. All four calls act on the same receiver in
                // this order.
                i(0)
                SemanticsProperties.c.a(this, text)
                g(text)
                p(Float.MAX_VALUE)
            }
            9     -> g(text)
            10    -> j(text)
            11    -> {
                j(text)
                g(text)
            }
            12    -> {
                g(text)
                i(LiveRegionMode.c)
            }
            13     -> g(text)
            14     -> {
                j(text)
                o()
                g(text)
            }
            15     -> {
                o()
                i(LiveRegionMode.c)
                g(text)
            }
            16    -> j(text)
            17     -> g(text)
            18     -> g(text)
            19     -> {
                g(text)
                i(LiveRegionMode.c)
            }
            20     -> g(text)
            21    -> j(text)
            22     -> g(text)
            23     -> {
                g(text)
                k(Role.g)
            }
            25     -> {
                g(text)
                k(Role.g)
            }
            else                           -> Unit
        }
    }
    //</editor-fold>

    //<editor-fold desc="Data class">
    private fun mapItem(any: Any?): Any = when (caseId) {
        26    -> {
            // Each case casts its input to one model type and builds the matching result, with
            // text filling one slot. Here a FileAsset becomes a DatabaseAttachment that carries
            // text as its last argument.
            val asset = any as FileAsset
            DatabaseAttachment(
                asset.id, asset.name, asset.mimeType, asset.url, text
            )
        }
        27   -> {
            val item = any as DatabaseOptionItem
            // e is used when it is non-null, and otherwise b_2 is used.
            OptionItem.SelectionsOptionItem(item.a, text, item.e ?: item.b_2)
        }
        28   -> {
            val related = any as DatabaseItemWithInteractionsWithRelated
            // The image item is built from fields of related.a, while text and related.b go to b.
            val withInteractions = related.a
            TitleItem.TitleItemWithInteractions(
                TitleItem.TitleImageItem(
                    withInteractions.d, withInteractions.b_2, withInteractions.c
                ), b(text, related.b)
            )
        }
        else -> {
            // This branch is reached for any id outside 0..28. The first title falls back to an
            // empty string when b_2 is null, and the second prefers e, then b_2, then an empty
            // string.
            val item = any as DatabaseOptionItem
            OptionItem.TypedOptionItem.TitleOptionItem(
                item.a, text, TitleItem.DefaultTitleItem(item.b_2.orEmpty()), TitleItem.DefaultTitleItem(item.e ?: item.b_2.orEmpty())
            )
        }
    }
    //</editor-fold>
}
