/*
 * When the consent dialog is cancelled, broadcasts a terms-button event with ActionType.CANCEL for
 * the share type held in the pin-entry presenter's model; with no share type set, nothing is sent.
 */
package app.dialog

import android.content.DialogInterface
import com.garvimex.remotesupport.ActionType
import com.garvimex.remotesupport.PinEntryPresenter
import com.garvimex.remotesupport.PinEntryView
import com.garvimex.remotesupport.RemoteSupportTermsButtonTap

internal class ConsentDialogCancelListener(@JvmField val fragment: PinEntryView) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        val presenter = this.fragment.presenter as PinEntryPresenter
        val option = presenter.model.shareType
        option?.let {
            presenter.eventsGateway.broadcast(RemoteSupportTermsButtonTap(it, ActionType.CANCEL))
        }
    }
}
