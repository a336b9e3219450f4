/*
 * Bundles every color a form screen uses into one immutable value. The submit, next and back
 * buttons each pair a fill color with a text color. Option buttons and inputs carry separate
 * border colors for their normal, selected or active, required and error states.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.ui.graphics.Color

/**
 * As a data class, copy can replace any one of the thirty-three colors and keep the rest, and
 * equality compares all of them.
 */
data class FormBranding(
    val formSubmitButton: Color,
    val formSubmitButtonText: Color,
    val formNextButton: Color,
    val formNextButtonText: Color,
    val formBackButton: Color,
    val formBackButtonText: Color,
    val formBackground: Color,
    val formTitleText: Color,
    val formSubTitleText: Color,
    val formOptionTitle: Color,
    val formOptionButtonBackground: Color,
    val formOptionButtonText: Color,
    val formOptionButtonBorder: Color,
    val formOptionButtonBorderSelected: Color,
    val formOptionButtonBorderRequired: Color,
    val formOptionTextError: Color,
    val formInputFooterLabel: Color,
    val formInputBorder: Color,
    val formInputBorderActive: Color,
    val formInputBorderError: Color,
    val formInputTitleText: Color,
    val formInputText: Color,
    val formInputBackground: Color,
    val formConfirmationButtonLeave: Color,
    val formConfirmationButtonLeaveText: Color,
    val formConfirmationButtonCancel: Color,
    val formConfirmationButtonCancelText: Color,
    val formConfirmationButtonCancelBorder: Color,
    val formProgressBarForeground: Color,
    val formCellIconBackgroundDisabled: Color,
    val formCellIconDisabled: Color,
    val formOptionButtonIcon: Color,
    val formDatePickerIcon: Color,
) {
    companion object
}
