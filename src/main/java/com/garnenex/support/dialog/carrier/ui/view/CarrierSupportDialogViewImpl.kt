/*
 * Builds the carrier support dialog's view, with one call button and a title and message that have
 * the carrier's name filled in.
 */
package com.garnenex.support.dialog.carrier.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.garnenex.base.ui.fragment.actiondialog.ui.view.ActionDialogFragmentViewImpl
import com.garnenex.support.data.model.CarrierInfo
import com.garnenex.support.dialog.carrier.presentation.model.action.CarrierCallAction
import com.tmobile.techphd.R

/**
 * The view needs a CarrierInfo, so it has no standard View constructor for lint to find.
 */
@SuppressLint("ViewConstructor")
class CarrierSupportDialogViewImpl(
    context: Context,
    private val carrierInfo: CarrierInfo
) : ActionDialogFragmentViewImpl(context), CarrierSupportView {

    override var callButtonTapsObserver :((action: CarrierCallAction) -> Unit)? = null

    init {
        val callButtonLabel = resources.getString(R.string.support_call_button_label)
        // Taps made while no observer is set are dropped.
        addButton(callButtonLabel, ContextCompat.getDrawable(context, R.drawable.help_support_call),
            View.OnClickListener { callButtonTapsObserver?.invoke(CarrierCallAction) }, null)
    }

    override fun setMessage(value: String?) {
        // Every {carrier} placeholder is replaced, so "Call {carrier}" with the name "Acme"
        // becomes "Call Acme". A null value stays null.
        super.setMessage(value?.replace("{carrier}", carrierInfo.name))
    }

    override fun setTitle(value: String?) {
        super.setTitle(value?.replace("{carrier}", carrierInfo.name))
    }
}
