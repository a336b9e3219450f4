/*
 * Room result row that combines a section with its optional select, date picker and text inputs,
 * all filled from the same row. An embedded input whose columns are all null stays null.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded

internal data class DatabaseSingleInputSectionWithRelated(
    @Embedded val base: DatabaseSingleInputSection,
    @Embedded val selectInput: DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?,
    @Embedded val datePickerInput: DatabaseInput.DatabaseDatePickerInput?,
    @Embedded val textInput: DatabaseInput.DatabaseTextInput?
)
