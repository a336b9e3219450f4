/*
 * Shows the PIN entry screen and reports a login error passed in its arguments. onCreateView
 * builds a PinEntryPresenter whose model is an activity-scoped view model, links it to a new
 * PinEntryView and a navigator, and restores the stored PIN text. PIN-related errors appear inline
 * under the input field, and any other error opens a modal dialog. Back presses restart the host
 * activity. While the fragment is started, the toolbar's navigation button goes through that same
 * back handling.
 */
package com.garvimex.remotesupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

class RemoteSupportFragment : Fragment() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. It finishes the host and starts a new instance of the same activity class,
        // using an intent with no extras.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            var activityHost = requireActivity()
            activityHost.finish()
            activityHost.startActivity(Intent(activityHost, activityHost.javaClass))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is null when there are no arguments or no error under this key, and then no message
        // is shown.
        val errorFromLogin =
            arguments?.getSerializable("com.garvimex.sdk.support.remote.error") as SessionError?

        /** Use the fragment's Activity as the ViewModelStoreOwner.  */
        val viewModel: Lazy<PinEntryViewModel> = ViewModelLazy(
            PinEntryViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras }
        )

        var activity = activity
        activity?.setTitle(R.string.pocket_geek_support_remote_support_screen_label)
        val navigator = FragmentNavigator(parentFragmentManager, PermissionHandlerFactory.create(this))
        val presenter = PinEntryPresenter().apply {
            eventsGateway = RemoteSupportEventBroadcaster(requireContext().applicationContext)
            model = viewModel.value
        }
        // The holder passes the presenter to the view's terms-of-service span helper.
        val configHolder = ConfigHolder().apply {
            config = presenter
        }
        var context = requireContext()
        val view = PinEntryView(requireContext())
        view.setSpannableTosHelper(configHolder)
        // The view and navigator are set before the view is linked back to the presenter and
        // filled with the model's PIN. That PIN survives fragment recreation because the model is
        // activity-scoped.
        presenter!!.view = view
        presenter!!.navigator = navigator

        presenter!!.view.presenter = presenter!!
        presenter!!.view.setPinText(presenter!!.model.pin)

        errorFromLogin?.let {
            // These four errors are shown as the input layout's error text. For example,
            // EXPIRED_PIN_CODE puts the expired-PIN message under the field.
            if (it == SessionError.INVALID_PIN_CODE || it == SessionError.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY ||
                it == SessionError.INVALID_PIN_CODE_FOR_SESSION_TYPE || it == SessionError.EXPIRED_PIN_CODE) {
                presenter!!.view.pinInputLayout.error = context.resources.getString(when (it) {
                    SessionError.INVALID_PIN_CODE_FOR_SESSION_TYPE -> R.string.pocket_geek_support_error_invalid_pin_code_for_session_type
                    SessionError.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY -> R.string.pocket_geek_support_error_pin_code_api_key_not_same_company
                    SessionError.EXPIRED_PIN_CODE -> R.string.pocket_geek_support_error_expired_pin
                    SessionError.INVALID_PIN_CODE -> R.string.pocket_geek_support_error_invalid_pin
                    else -> R.string.pocket_geek_support_error_general_error
                })
            } else {
                presenter!!.view?.apply {
                    // In this branch the error is none of the four PIN cases, so the general error
                    // message is always chosen.
                    val message = context.resources.getString( when(it) {
                        SessionError.INVALID_PIN_CODE_FOR_SESSION_TYPE -> R.string.pocket_geek_support_error_invalid_pin_code_for_session_type
                        SessionError.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY -> R.string.pocket_geek_support_error_pin_code_api_key_not_same_company
                        SessionError.EXPIRED_PIN_CODE -> R.string.pocket_geek_support_error_expired_pin
                        SessionError.INVALID_PIN_CODE -> R.string.pocket_geek_support_error_invalid_pin
                        else -> R.string.pocket_geek_support_error_general_error
                    })
                    // The dialog body is inflated without a parent, and LinkMovementMethod makes
                    // links in the message clickable.
                    val msg = (context.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater).inflate(
                        R.layout.error_dialog_modal, null
                    ).apply {
                        findViewById<TextView>(R.id.body).apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            text = message
                        }
                    }
                    // The positive button only dismisses the dialog.
                    MaterialAlertDialogBuilder(context).setView(msg).setPositiveButton(
                        R.string.pocket_geek_support_error_dialog_positive
                    ) { _, _ ->
                    }.setTitle(
                        R.string.pocket_geek_support_error_dialog_title
                    ).create().show()
                }
            }
        }

        return view
    }

    /**
     * This applies only when the host is RemoteSupportActivity. The toolbar's navigation click is
     * forwarded to the back dispatcher, which reaches the callback registered in onCreate.
     */
    override fun onStart() {
        super.onStart()
        (activity as? RemoteSupportActivity)?.toolbar?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The listener is cleared before super.onStop, so the toolbar stops sending clicks into this
     * fragment once it is no longer started.
     */
    override fun onStop() {
        (activity as? RemoteSupportActivity)?.toolbar?.setNavigationOnClickListener(null)
        super.onStop()
    }
}
