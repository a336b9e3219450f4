package com.salesforce.android.smi.ui.internal.common.component

/**
 * The optional fields default to null. Without loadingText the spinner has no spoken description,
 * and without errorText an error shows no message.
 */
data class LeaveScreenDialogText(
    /**
     * Title for the leave screen dialog
     */
    val title: String,
    /**
     * Sub Title for the leave screen dialog
     */
    val subTitle: String,
    /**
     * Text to display in the button that will leave the screen.
     */
    val leaveText: String,
    /**
     * Text to display in the button that will close the dialog and stay on the
     * screen.
     */
    val cancelText: String,
    /**
     * Text meant for accessibility that will be read when the loading spinner is displayed.
     */
    val loadingText: String? = null,
    /**
     * Text displayed when an error occurs.
     */
    val errorText: String? = null
)
