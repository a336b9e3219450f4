package com.garnenex.base.ui.fragment.actiondialog.ui.view

import android.view.View

/**
 * The view of an action dialog: a title, a message and a dismiss button.
 */
interface ActionDialogView {
    fun setTitle(value: String?)
    fun setMessage(value: String?)
    fun setDismissOnClickListener(value: View.OnClickListener?)
}
