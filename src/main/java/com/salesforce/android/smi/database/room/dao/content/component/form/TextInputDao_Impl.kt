/*
 * Stores DatabaseTextInput rows in the DatabaseTextInput table on behalf of TextInputDao. insert,
 * insertAll and update each run one nested adapter inside performSuspending, which gets a writable
 * connection and wraps the work in a transaction. Rows are keyed by id together with
 * parentSectionId, so update and delete match on both columns. The three enum-typed columns are
 * written as plain text by converter functions in the companion, and the insert and update
 * adapters share these functions.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import kotlin.reflect.KClass

internal class TextInputDao_Impl(
    internal val database: RoomDatabase,
) : TextInputDao() {
    /**
     * Both the insert and update adapters receive this DAO and pass it on to the companion
     * converters.
     */
    val __insertAdapterOfTextInput: TextInputInsertAdapter = TextInputInsertAdapter(this)

    private val __deleteAdapterOfTextInput: TextInputDeleteAdapter = TextInputDeleteAdapter()

    private val __updateAdapterOfTextInput: TextInputUpdateAdapter = TextInputUpdateAdapter(this)

    /**
     * Returns one row id per entity, in input order. Because the statement is INSERT OR IGNORE, an
     * entity whose key is already present does not overwrite the stored row.
     */
    public override suspend fun insertAll(entities: List<DatabaseTextInput>): List<Long> = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfTextInput.insertAndReturnIdsList(_connection, entities)
    }

    public override suspend fun insert(entity: DatabaseTextInput): Long = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfTextInput.insertAndReturnId(_connection, entity)
    }

    /**
     * Rewrites the row whose id and parentSectionId equal the entity's. If no such row exists,
     * this does nothing and does not insert one.
     */
    public override suspend fun update(entity: DatabaseTextInput): Unit = performSuspending(database, false, true) { _connection ->
        __updateAdapterOfTextInput.handle(_connection, entity)
    }

    /**
     * Room calls bind once for each entity, before the insert statement runs, to fill its twelve
     * placeholders.
     */
    class TextInputInsertAdapter(
        private val `dao`: TextInputDao_Impl,
    ) : EntityInsertAdapter<DatabaseTextInput>() {
        /**
         * Has twelve placeholders in the listed column order. Unlike the section table, there is
         * no nullif, so the string id is stored exactly as given.
         */
        protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseTextInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: DatabaseTextInput) {
            // parentSectionId is widened to Long because integer placeholders are bound as 64-bit
            // values.
            statement.bindLong(1, entity.parentSectionId.toLong())
            statement.bindText(2, entity.id)
            statement.bindText(3, entity.label)
            val _tmpHintText: String? = entity.hintText
            if (_tmpHintText == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpHintText)
            }
            // required becomes 1 for true, 0 for false, and NULL when unset.
            val _tmp: Int? = entity.required?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp.toLong())
            }
            val _tmpTextInputType: TextInputType? = entity.textInputType
            if (_tmpTextInputType == null) {
                statement.bindNull(6)
            } else {
                // The text input type is written as the constant's name; for example, Multiline is
                // stored as the text Multiline.
                statement.bindText(6, when (_tmpTextInputType) {
                    TextInputType.Singleline -> "Singleline"
                    TextInputType.Multiline -> "Multiline"
                })
            }
            val _tmpPlaceholder: String? = entity.placeholder
            if (_tmpPlaceholder == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpPlaceholder)
            }
            val _tmpPrefixText: String? = entity.prefixText
            if (_tmpPrefixText == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpPrefixText)
            }
            // A maximum such as 250 is bound as the integer 250. Null stores NULL.
            val _tmpMaximumCharacterCount: Int? = entity.maximumCharacterCount
            if (_tmpMaximumCharacterCount == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpMaximumCharacterCount.toLong())
            }
            val _tmpTextContentType: TextContentType? = entity.textContentType
            if (_tmpTextContentType == null) {
                statement.bindNull(10)
            } else {
                // Each nullable enum is checked first, and only a value that is present goes
                // through the companion converter.
                statement.bindText(10, textContentTypeToString(`dao`, _tmpTextContentType))
            }
            val _tmpKeyboardType: TextKeyboardType? = entity.keyboardType
            if (_tmpKeyboardType == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, keyboardTypeToString(`dao`, _tmpKeyboardType))
            }
            // inputType is not nullable, so column 12 always receives text and never NULL.
            statement.bindText(12, inputTypeToString(`dao`, entity.inputType))
        }
    }

    private class TextInputUpdateAdapter(
        private val `dao`: TextInputDao_Impl,
    ) : EntityDeleteOrUpdateAdapter<DatabaseTextInput>() {
        /**
         * The WHERE clause uses the composite key of id and parentSectionId. OR ABORT turns a
         * constraint violation into an error.
         */
        protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseTextInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`textInputType` = ?,`placeholder` = ?,`prefixText` = ?,`maximumCharacterCount` = ?,`textContentType` = ?,`keyboardType` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: DatabaseTextInput) {
            // The key parts are read once into locals so that the same values fill both the SET
            // list and the WHERE placeholders 13 and 14. As a result, an update cannot change a
            // row's id or parent.
            val _tmpParentSectionId: Long = entity.parentSectionId.toLong()
            statement.bindLong(1, _tmpParentSectionId)
            val _tmpId: String = entity.id
            statement.bindText(2, _tmpId)
            statement.bindText(3, entity.label)
            val _tmpHintText: String? = entity.hintText
            if (_tmpHintText == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpHintText)
            }
            val _tmp: Int? = entity.required?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp.toLong())
            }
            val _tmpTextInputType: TextInputType? = entity.textInputType
            if (_tmpTextInputType == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, when (_tmpTextInputType) {
                    TextInputType.Singleline -> "Singleline"
                    TextInputType.Multiline -> "Multiline"
                })
            }
            val _tmpPlaceholder: String? = entity.placeholder
            if (_tmpPlaceholder == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpPlaceholder)
            }
            val _tmpPrefixText: String? = entity.prefixText
            if (_tmpPrefixText == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpPrefixText)
            }
            val _tmpMaximumCharacterCount: Int? = entity.maximumCharacterCount
            if (_tmpMaximumCharacterCount == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpMaximumCharacterCount.toLong())
            }
            val _tmpTextContentType: TextContentType? = entity.textContentType
            if (_tmpTextContentType == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, textContentTypeToString(`dao`, _tmpTextContentType))
            }
            val _tmpKeyboardType: TextKeyboardType? = entity.keyboardType
            if (_tmpKeyboardType == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, keyboardTypeToString(`dao`, _tmpKeyboardType))
            }
            statement.bindText(12, inputTypeToString(`dao`, entity.inputType))
            // Keys for the WHERE clause
            statement.bindText(13, _tmpId)
            statement.bindLong(14, _tmpParentSectionId)
        }
    }

    private class TextInputDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseTextInput>() {
        /**
         * The id is bound first and parentSectionId second, matching the order of the WHERE
         * clause.
         */
        protected override fun createQuery(): String = "DELETE FROM `DatabaseTextInput` WHERE `id` = ? AND `parentSectionId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: DatabaseTextInput) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.parentSectionId.toLong())
        }
    }

    public companion object {
      /**
       * No converter classes are needed, since the functions below map every enum column by hand.
       */
      fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Maps each TextContentType to the text stored in column 10. Because when is used as an
         * expression it must stay exhaustive, so a new constant needs a branch here. Rows hold
         * these literals, so changing one leaves existing rows with the old spelling.
         */
        private fun textContentTypeToString(`_this`: TextInputDao_Impl, value: TextContentType): String = when (value) {
            TextContentType.Name -> "Name"
            TextContentType.NamePrefix -> "NamePrefix"
            TextContentType.GivenName -> "GivenName"
            TextContentType.MiddleName -> "MiddleName"
            TextContentType.FamilyName -> "FamilyName"
            TextContentType.NameSuffix -> "NameSuffix"
            TextContentType.Nickname -> "Nickname"
            TextContentType.JobTitle -> "JobTitle"
            TextContentType.OrganizationName -> "OrganizationName"
            TextContentType.Location -> "Location"
            TextContentType.FullStreetAddress -> "FullStreetAddress"
            TextContentType.StreetAddressLine1 -> "StreetAddressLine1"
            TextContentType.StreetAddressLine2 -> "StreetAddressLine2"
            TextContentType.AddressCity -> "AddressCity"
            TextContentType.AddressState -> "AddressState"
            TextContentType.AddressCityAndState -> "AddressCityAndState"
            TextContentType.Sublocality -> "Sublocality"
            TextContentType.CountryName -> "CountryName"
            TextContentType.PostalCode -> "PostalCode"
            TextContentType.TelephoneNumber -> "TelephoneNumber"
            TextContentType.EmailAddress -> "EmailAddress"
            TextContentType.URL -> "URL"
            TextContentType.CreditCardNumber -> "CreditCardNumber"
            TextContentType.Username -> "Username"
            TextContentType.Password -> "Password"
            TextContentType.NewPassword -> "NewPassword"
            TextContentType.OneTimeCode -> "OneTimeCode"
        }

        /**
         * Gives the stored text for each keyboard type in column 11; for example, PhonePad is
         * stored as PhonePad.
         */
        private fun keyboardTypeToString(`_this`: TextInputDao_Impl, value: TextKeyboardType): String = when (value) {
            TextKeyboardType.Default -> "Default"
            TextKeyboardType.AsciiCapable -> "AsciiCapable"
            TextKeyboardType.NumbersAndPunctuation -> "NumbersAndPunctuation"
            TextKeyboardType.URL -> "URL"
            TextKeyboardType.NumberPad -> "NumberPad"
            TextKeyboardType.PhonePad -> "PhonePad"
            TextKeyboardType.NamePhonePad -> "NamePhonePad"
            TextKeyboardType.EmailAddress -> "EmailAddress"
            TextKeyboardType.DecimalPad -> "DecimalPad"
            TextKeyboardType.Twitter -> "Twitter"
            TextKeyboardType.WebSearch -> "WebSearch"
        }

        /**
         * Covers all four InputType constants, so any value the entity carries maps to its name;
         * for example, TextInput is stored as TextInput.
         */
        private fun inputTypeToString(`_this`: TextInputDao_Impl, value: InputType): String = when (value) {
            InputType.SelectInput -> "SelectInput"
            InputType.OptionPickerInput -> "OptionPickerInput"
            InputType.DatePickerInput -> "DatePickerInput"
            InputType.TextInput -> "TextInput"
        }
    }
}
