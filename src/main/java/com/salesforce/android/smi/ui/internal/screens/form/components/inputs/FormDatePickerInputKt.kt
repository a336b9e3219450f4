/*
 * Shows a calendar date picker, plus a time picker for date-time inputs, and writes the chosen
 * moment back into the input's value as text. FormDatePickerInput parses the stored value, or the
 * start date if that fails, and the min and max bounds, all in UTC with the input's own pattern.
 * It passes them to FormDatePicker as epoch milliseconds. On every composition FormDatePicker
 * merges the picked day with the picked hour and minute, formats the result in UTC and assigns it
 * to input.value. It then shows any validation message below the pickers.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.internal.screens.form.util.getValidationErrorMessage
import com.salesforce.android.smi.ui.internal.theme.brandingTokens
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun FormDatePickerInput(
    input: Input.DatePickerInput,
    validationError: Input.ValidationError?,
) {
    // The current value wins over startDate; if the value is missing or unparseable the start date
    // is used, and if both fail nothing is preselected.
    val startDate = parseDate(input.value, input.dateOrTimeFormat)
        ?: parseDate(input.startDate, input.dateOrTimeFormat)
    val minDate = parseDate(input.minimumDate, input.dateOrTimeFormat)
    val maxDate = parseDate(input.maximumDate, input.dateOrTimeFormat)
    FormDatePicker(input, startDate?.time, minDate?.time, maxDate?.time, validationError)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormDatePicker(
    input: Input.DatePickerInput,
    initialSelectedDateMillis: Long?,
    minDateMillis: Long?,
    maxDateMillis: Long?,
    validationError: Input.ValidationError?,
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        initialDisplayMode = DisplayMode.Picker,
        selectableDates = object : SelectableDates {
            // Only dates within the optional minimum and maximum can be picked
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Both bounds are inclusive and a null bound means no limit, so with min 1000 a
                // day at 999 is rejected while 1000 is allowed.
                val minVal = minDateMillis == null || utcTimeMillis >= minDateMillis
                val maxVal = maxDateMillis == null || utcTimeMillis <= maxDateMillis
                return minVal && maxVal
            }
        },
    )
    // With no initial selection the calendar sits at epoch 0, so the time picker starts at 00:00.
    val initialTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        timeInMillis = initialSelectedDateMillis ?: 0L
    }
    val timePickerState = rememberTimePickerState(
        initialHour = initialTime.get(Calendar.HOUR_OF_DAY),
        initialMinute = initialTime.get(Calendar.MINUTE),
    )
    val selectedDateMillis = datePickerState.selectedDateMillis
    // This runs on each recomposition, so input.value always mirrors the pickers; it becomes null
    // when no day is picked or formatting throws.
    input.value = selectedDateMillis?.let {
        // Combine the picked day with the picked time of day
        val calendar = Calendar.getInstance().apply {
            // The zone is set to UTC before the millis, so the hour and minute overwrite fields of
            // the UTC day the DatePicker reports rather than local time.
            timeZone = TimeZone.getTimeZone("UTC")
            timeInMillis = it
            set(Calendar.HOUR_OF_DAY, timePickerState.hour)
            set(Calendar.MINUTE, timePickerState.minute)
        }

        try {
            val sdf = SimpleDateFormat(input.dateOrTimeFormat, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.format(calendar.time)
        } catch (e: Exception) {
            null
        }
    }

    DatePicker(
        state = datePickerState,
        showModeToggle = false,
        colors = DatePickerDefaults.colors(
            titleContentColor = MaterialTheme.brandingTokens.form.formTitleText,
        ),
    )

    // Even when the time picker is hidden, its initial hour and minute are still merged into the
    // value above.
    if (input.isDateTimeValue) {
        TimePicker(state = timePickerState)
    }

    val errorMessage = validationError?.getValidationErrorMessage(LocalContext.current)
    errorMessage?.let {
        Text(text = it, color = MaterialTheme.colorScheme.error)
    }
}

/**
 * Returns null for a null string, a bad pattern or text that does not match; parsing in UTC keeps
 * the millis in line with the picker's UTC days.
 */
fun parseDate(dateString: String?, format: String): Date? {
    return try {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        dateString?.let { sdf.parse(it) }
    } catch (e: Exception) {
        null
    }
}
