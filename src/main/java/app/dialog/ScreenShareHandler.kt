/*
 * Serves as three callbacks for ScreenShareFragment, picked by type: 0 closes the activity on back
 * press, 1 renders a ScreenShareSessionViewState into the SessionView, and other values handle a
 * side effect by returning to RemoteSupportFragment. Rendering switches between two layouts.
 * Default, Connecting, Connected, Disconnecting and Disconnected show the connection layout, while
 * Paused and Streaming show the instructions layout. Error leaves both layouts untouched and opens
 * a modal dialog. Each state sets only the icon, texts and visibility it needs, so a state writes
 * over what the previous one left.
 */
package app.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvimex.remotesupport.RemoteSupportFragment
import com.garvimex.remotesupport.ScreenShareFragment
import com.garvimex.remotesupport.ScreenShareSideEffect
import com.garvimex.remotesupport.SessionView
import com.garvimex.remotesupport.SupportScreen
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState

internal class ScreenShareHandler(val fragment: ScreenShareFragment, val type: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                p1 as OnBackPressedCallback
                // finish comes before overridePendingTransition so that the slide-out animation
                // applies to this close, and 0 gives the screen underneath no enter animation.
                if (fragment.activity != null) {
                    fragment.activity?.finish()
                    fragment.activity?.overridePendingTransition(0, R.anim.slide_out_bottom)
                }
            }
            1 -> {
                p1 as ScreenShareSessionViewState
                // Stored before the view is updated so the fragment keeps the latest state.
                fragment.viewState = p1
                // The fragment's view must be a SessionView, or the cast throws.
                val view = fragment.view as SessionView
                val streamingDescription = view.instructionsDescription
                val streamingTitle = view.instructionsTitle
                val streamingIcon = view.instructionsIcon
                val disconnectButton = view.connectionCancelButton
                val connectionStatus = view.connectionTitle
                val connectionIcon = view.connectionIcon
                val connectionLayout = view.connectionLayout
                val streamingLayout = view.instructionsLayout
                // Default and Connecting share the last branch, and every other state is tested
                // one by one below.
                if (p1 != ScreenShareSessionViewState.Default && p1 != ScreenShareSessionViewState.Connecting) {
                    if (p1 == ScreenShareSessionViewState.Connected) {
                        streamingLayout.visibility = View.GONE
                        connectionLayout.visibility = View.VISIBLE
                        connectionIcon.setImageResource(R.drawable.pocket_geek_support_screen_connected_icon)
                        connectionStatus.setText(R.string.pocket_geek_support_connection_screen_connected)
                        // The cancel button shows only while connecting or connected, and the two
                        // disconnect states use INVISIBLE so the button keeps its space and the
                        // layout does not shift.
                        disconnectButton.visibility = View.VISIBLE
                    } else if (p1 == ScreenShareSessionViewState.Paused) {
                        // Paused and Streaming differ only in their icon, title and description.
                        connectionLayout.visibility = View.GONE
                        streamingLayout.visibility = View.VISIBLE
                        streamingIcon.setImageResource(R.drawable.pocket_geek_support_screen_paused_icon)
                        streamingTitle.setText(R.string.pocket_geek_support_remote_support_screen_share_paused_title)
                        streamingDescription.setText(R.string.pocket_geek_support_remote_support_screen_share_paused_description)
                    } else if (p1 == ScreenShareSessionViewState.Streaming) {
                        connectionLayout.visibility = View.GONE
                        streamingLayout.visibility = View.VISIBLE
                        streamingIcon.setImageResource(R.drawable.pocket_geek_support_screen_broadcasting_icon)
                        streamingTitle.setText(R.string.pocket_geek_support_remote_support_screen_share_streaming_title)
                        streamingDescription.setText(R.string.pocket_geek_support_remote_support_screen_share_streaming_description)
                    } else if (p1 == ScreenShareSessionViewState.Disconnecting) {
                        streamingLayout.visibility = View.GONE
                        connectionLayout.visibility = View.VISIBLE
                        connectionIcon.setImageResource(R.drawable.pocket_geek_support_screen_disconnecting_icon)
                        connectionStatus.setText(R.string.pocket_geek_support_disconnection_screen_disconnecting)
                        disconnectButton.visibility = View.INVISIBLE
                    } else if (p1 == ScreenShareSessionViewState.Disconnected) {
                        streamingLayout.visibility = View.GONE
                        connectionLayout.visibility = View.VISIBLE
                        connectionIcon.setImageResource(R.drawable.pocket_geek_support_screen_disconnected_icon)
                        connectionStatus.setText(R.string.pocket_geek_support_disconnection_screen_disconnected)
                        disconnectButton.visibility = View.INVISIBLE
                    } else {
                        // Any state not matched above that is not an Error throws, so a new view
                        // state needs its own branch here.
                        if (p1 !is ScreenShareSessionViewState.Error) {
                            throw NoWhenBranchMatchedException()
                        }
                        val errorType = p1.error
                        val resources = view.context.resources
                        // Only the network and reconnection errors have their own message
                        val message = resources.getString(
                            when (errorType.ordinal) {
                                10 -> R.string.pocket_geek_support_error_network_error
                                17 -> R.string.pocket_geek_support_error_reconnecting_failed
                                else -> R.string.pocket_geek_support_error_general_error
                            }
                        )
                        // "layout_inflater" is the name of the system layout inflater service.
                        val inflater = view.context.getSystemService("layout_inflater") as LayoutInflater
                        // No parent is passed because the dialog attaches the inflated view
                        // itself.
                        val dialogView = inflater.inflate(R.layout.error_dialog_modal, null)
                        val body = dialogView.findViewById<View>(R.id.body) as TextView
                        // Lets any links in the body text respond to taps.
                        body.movementMethod = LinkMovementMethod.getInstance()
                        body.text = message
                        // The error dialog is not stored on the view, so a later state cannot hide
                        // it. Its positive button gets an ObserverDialogClickListener built with
                        // 1, where the instructions prompt uses 0.
                        MaterialAlertDialogBuilder(view.context, 0).setView(dialogView)
                            .setPositiveButton(
                                R.string.pocket_geek_support_error_dialog_positive,
                                ObserverDialogClickListener(view, 1)
                            )
                            .setTitle(R.string.pocket_geek_support_error_dialog_title)
                            .create()
                            .show()
                    }
                } else {
                    // Default and Connecting both show the connecting icon and text with the
                    // cancel button visible.
                    streamingLayout.visibility = View.GONE
                    connectionLayout.visibility = View.VISIBLE
                    connectionIcon.setImageResource(R.drawable.pocket_geek_support_screen_connecting_icon)
                    connectionStatus.setText(R.string.pocket_geek_support_connection_screen_connecting)
                    disconnectButton.visibility = View.VISIBLE
                }
            }
            else -> {
                // The view model is read before the cast, so it is fetched even when the argument
                // turns out to be the wrong type.
                val viewModel = fragment.viewModel
                p1 as SupportScreen
                when (p1) {
                    is ScreenShareSideEffect -> {
                        // The pin and share type are cleared before leaving, so the view model
                        // holds no mode from the ended session.
                        viewModel.pin = ""
                        viewModel.shareType = null
                        val router = fragment.sessionStore
                        val error = p1.error
                        val fragmentManager = router.fragmentManager
                        if (fragmentManager != null) {
                            val beginTransaction = fragmentManager.beginTransaction()
                            beginTransaction.replace(R.id.container, RemoteSupportFragment().apply {
                                // The error is attached only when present, so a
                                // RemoteSupportFragment with no arguments means the session ended
                                // without an error.
                                if (error != null) {
                                    val bundle = Bundle().apply {
                                        // putSerializable needs the error's type to be
                                        // Serializable.
                                        putSerializable("com.garvimex.sdk.support.remote.error", error)
                                    }
                                    arguments = bundle
                                }
                            }, "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                            // This is committed without a back-stack entry, so back cannot return
                            // to the finished session.
                            beginTransaction.commit()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
