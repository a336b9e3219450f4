package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType

/**
 * The input of a form section, one table per kind, each row keyed by its id within the section.
 */
internal sealed class DatabaseInput {
    abstract val parentSectionId: Long
    abstract val id: String
    abstract val label: String
    abstract val hintText: String?
    abstract val required: Boolean?
    abstract val inputType: InputType

    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(
                entity = DatabaseSingleInputSection::class,
                parentColumns = ["id"],
                childColumns = ["parentSectionId"],
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
            )
        ],
        indices = [Index(value = ["parentSectionId"], unique = true)]
    )
    data class DatabaseSelectInput(
        override val parentSectionId: Long,
        override val id: String,
        override val label: String,
        override val hintText: String?,
        override val required: Boolean?,
        val multipleSelection: Boolean,
        val selectedOptionIndex: Int?,
        override val inputType: InputType
    ) : DatabaseInput() {
        data class DatabaseSelectInputWithRelated(
            @Embedded val base: DatabaseSelectInput,
            @Relation(parentColumn = "parentSectionId", entityColumn = "parentId", associateBy = Junction(DatabaseFormOptionItemCrossRef::class))
            val optionItems: List<DatabaseOptionItem>
        )
    }

    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(
                entity = DatabaseSingleInputSection::class,
                parentColumns = ["id"],
                childColumns = ["parentSectionId"],
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
            )
        ],
        indices = [Index(value = ["parentSectionId"])]
    )
    data class DatabaseDatePickerInput(
        override val parentSectionId: Long,
        override val id: String,
        override val label: String,
        override val hintText: String?,
        override val required: Boolean?,
        val dateFormat: String?,
        val startDate: String?,
        val minimumDate: String?,
        val maximumDate: String?,
        override val inputType: InputType
    ) : DatabaseInput()

    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(
                entity = DatabaseSingleInputSection::class,
                parentColumns = ["id"],
                childColumns = ["parentSectionId"],
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
            )
        ],
        indices = [Index(value = ["parentSectionId"])]
    )
    data class DatabaseTextInput(
        override val parentSectionId: Long,
        override val id: String,
        override val label: String,
        override val hintText: String?,
        override val required: Boolean?,
        val textInputType: TextInputType?,
        val placeholder: String?,
        val prefixText: String?,
        val maximumCharacterCount: Int?,
        val textContentType: TextContentType?,
        val keyboardType: TextKeyboardType?,
        override val inputType: InputType
    ) : DatabaseInput()
}
