package app.form.options

import com.salesforce.android.smi.database.mapper.entryPayload.component.toTitleOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated

/**
 * A [Function1] implementation that maps a [DatabaseOptionItem] together with the parent
 * input of [related]. Both values of [kind] map the item the same way.
 *
 * @param related The [DatabaseSelectInputWithRelated] providing the parent input.
 * @param kind Selects the mapping branch (0 or any other value).
 */
internal class FormOptionMapper(
    val related: DatabaseSelectInputWithRelated,
    val kind: Int,
) : Function1<DatabaseOptionItem, Any?> {

    /**
     * Any kind other than 0 takes the else branch, so an unexpected value still maps the item
     * instead of failing.
     */
    override fun invoke(p1: DatabaseOptionItem): Any? = when (kind) {
        0 -> p1.toTitleOptionItem(related.base.parentSectionId)

        else -> p1.toTitleOptionItem(related.base.parentSectionId)
    }
}
