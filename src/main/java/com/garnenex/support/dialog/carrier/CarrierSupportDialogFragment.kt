/*
 * Shows a carrier support action dialog whose arguments carry a CarrierInfo and an origin string.
 * newInstance packs both into the arguments bundle. onCreate reads them back, injects through a
 * CarrierSupportModule and sends the presenter a CarrierSupportRequest, or dismisses the dialog
 * when either one is missing. The injected view becomes the fragment's root. Its call-button
 * observer is attached only between onResume and onPause, so a tap passes a CarrierCallAction to
 * the presenter and then closes the dialog.
 */
package com.garnenex.support.dialog.carrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garnenex.GarneNexApplication
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogFragment
import com.garnenex.support.data.model.CarrierInfo
import com.garnenex.support.dialog.carrier.di.CarrierSupportModule
import com.garnenex.support.dialog.carrier.presentation.model.action.CarrierSupportRequest
import com.garnenex.support.dialog.carrier.presentation.presenter.CarrierSupportPresenter
import com.garnenex.support.dialog.carrier.ui.view.CarrierSupportView
import com.tmobile.techphd.R
import javax.inject.Inject

class CarrierSupportDialogFragment: ActionDialogFragment() {

    /**
     * Both fields stay null until inject runs in onCreate, and every use goes through safe calls,
     * so the missing-argument path touches neither of them.
     */
    @Inject
    @JvmField
    var presenter: CarrierSupportPresenter? = null

    @Inject
    @JvmField
    var view: CarrierSupportView? = null

    companion object {
        fun newInstance(carrierInfo: CarrierInfo, from: String): CarrierSupportDialogFragment {
            return CarrierSupportDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("TITLE_RES_KEY", R.string.carrier_support_dialog_title)
                    putInt("MESSAGE_RES_KEY", R.string.carrier_support_dialog_message)
                    putParcelable("carrier_info", carrierInfo)
                    putString("from", from)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val carrierInfo = arguments?.getParcelable<CarrierInfo>("carrier_info")
        val from = arguments?.getString("from")
        if (carrierInfo != null && from != null) {
            GarneNexApplication.requireDependencies().plus(CarrierSupportModule(requireActivity(), carrierInfo)).inject(this)
            presenter?.requestHandler?.invoke(CarrierSupportRequest(from))
        } else {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This returns null when injection was skipped or when the injected view is not a View
        // subclass.
        return view as? View
    }

    override fun onPause() {
        view?.callButtonTapsObserver = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        view?.callButtonTapsObserver = { action ->
            presenter?.callActionHandler?.invoke(action)
            dismiss()
        }
    }
}
