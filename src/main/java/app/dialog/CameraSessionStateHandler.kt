/*
 * Reacts to values from a camera session screen, with kind picking one of three jobs: 0 redraws
 * the screen from a CameraSessionViewState, 1 acts on a one-off side effect, and any other kind
 * answers Back by calling end on the fragment's presenter. The redraw stores the state on the
 * fragment, then shows the connection panel with a status icon and title, the live stream with its
 * pause and flashlight controls, or an error dialog. The side-effect path either clears the
 * session's pin and share type and swaps in an error fragment, or starts rendering the camera
 * stream into the view. Each branch casts its argument to the type its kind expects, so a value of
 * another type throws ClassCastException.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import com.garvimex.remotesupport.AbstractState
import com.garvimex.remotesupport.CameraErrorEffect
import com.garvimex.remotesupport.CameraSessionFragment
import com.garvimex.remotesupport.PinEntryViewModel
import com.garvimex.remotesupport.RemoteSupportErrorFragment
import com.garvimex.remotesupport.DefaultState
import com.garvimex.remotesupport.CameraSessionView
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.cameraSession.model.CameraSessionViewState

/**
 * One instance is tied to one fragment and one fixed kind, so this class can serve as several
 * different callbacks; both fields are read-only after construction.
 */
internal class CameraSessionStateHandler(@JvmField val fragment: CameraSessionFragment, @JvmField val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> { // bindViews
                // The state is saved on the fragment before any view is touched, so the fragment
                // holds the newest value even if a later step throws.
                val state = value as CameraSessionViewState
                fragment.viewState = state
                // fragment.view is cast to CameraSessionView, so this branch must only run while
                // the fragment has a view; a null view throws here.
                val ctx = fragment.view as CameraSessionView
                val flashlight = ctx.flashlightButton
                val pauseText = ctx.pauseResumeButtonLabel
                val pauseIcon = ctx.pauseResumeButton
                val disconnectButton = ctx.connectionCancelButton
                val connectionTitle = ctx.connectionTitle
                val connectedView = ctx.connectionLayout
                val streamingUI = ctx.controlButtonLayout
                val pausedText = ctx.pauseMessage
                val statusIcon = ctx.connectionIcon

                when {
                    // Default and Connecting share one look: the stream and controls are hidden,
                    // the connection panel shows the connecting icon and title, and the cancel
                    // button stays tappable.
                    state == CameraSessionViewState.Default || state == CameraSessionViewState.Connecting -> {
                        ctx.cameraStreamView.setVisibility(View.GONE)
                        streamingUI.setVisibility(View.GONE)
                        connectedView.setVisibility(View.VISIBLE)
                        statusIcon.setImageResource(R.drawable.pocket_geek_support_camera_connecting_icon)
                        statusIcon.setContentDescription(ctx.resources.getString(R.string.pocket_geek_support_connection_screen_connecting))
                        connectionTitle.setText(R.string.pocket_geek_support_connection_screen_connecting)
                        disconnectButton.setVisibility(View.VISIBLE)
                        pausedText.setVisibility(View.GONE)
                    }
                    state == CameraSessionViewState.Connected -> {
                        ctx.cameraStreamView.setVisibility(View.GONE)
                        streamingUI.setVisibility(View.GONE)
                        connectedView.setVisibility(View.VISIBLE)
                        statusIcon.setImageResource(R.drawable.pocket_geek_support_camera_connected_icon)
                        statusIcon.setContentDescription(ctx.resources.getString(R.string.pocket_geek_support_connection_screen_connected))
                        connectionTitle.setText(R.string.pocket_geek_support_connection_screen_connected)
                        disconnectButton.setVisibility(View.VISIBLE)
                        pausedText.setVisibility(View.GONE)
                    }
                    // While disconnecting, and once disconnected, the cancel button is INVISIBLE
                    // rather than GONE, so it keeps its space in the layout and the panel does not
                    // shift, but it can no longer be tapped.
                    state == CameraSessionViewState.Disconnecting -> {
                        ctx.cameraStreamView.setVisibility(View.GONE)
                        streamingUI.setVisibility(View.GONE)
                        connectedView.setVisibility(View.VISIBLE)
                        statusIcon.setImageResource(R.drawable.pocket_geek_support_camera_disconnecting_icon)
                        statusIcon.setContentDescription(ctx.resources.getString(R.string.pocket_geek_support_disconnection_screen_disconnecting))
                        connectionTitle.setText(R.string.pocket_geek_support_disconnection_screen_disconnecting)
                        disconnectButton.setVisibility(View.INVISIBLE)
                        pausedText.setVisibility(View.GONE)
                    }
                    state == CameraSessionViewState.Disconnected -> {
                        ctx.cameraStreamView.setVisibility(View.GONE)
                        streamingUI.setVisibility(View.GONE)
                        connectedView.setVisibility(View.VISIBLE)
                        statusIcon.setImageResource(R.drawable.pocket_geek_support_camera_disconnected_icon)
                        statusIcon.setContentDescription(ctx.resources.getString(R.string.pocket_geek_support_disconnection_screen_disconnected))
                        connectionTitle.setText(R.string.pocket_geek_support_disconnection_screen_disconnected)
                        disconnectButton.setVisibility(View.INVISIBLE)
                        pausedText.setVisibility(View.GONE)
                    }
                    // Streaming hides the connection panel, shows the stream, and derives every
                    // control from the two pause flags and flashlight availability.
                    state is CameraSessionViewState.Streaming -> {
                        connectedView.setVisibility(View.GONE)
                        ctx.cameraStreamView.setVisibility(View.VISIBLE)

                        // A remote pause takes precedence over a pause by the user
                        var pausedMessage = ""
                        if (state.pausedRemotely) {
                            pausedMessage = ctx.resources.getString(R.string.pocket_geek_support_camera_session_paused_remotely)
                        } else if (state.pausedByUser) {
                            pausedMessage = ctx.resources.getString(R.string.pocket_geek_support_camera_session_paused_by_user)
                        }
                        pausedText.setText(pausedMessage)
                        // The message shows whenever either flag is set; with both false it is
                        // empty and GONE.
                        pausedText.setVisibility(if (state.pausedByUser || state.pausedRemotely) View.VISIBLE else View.GONE)
                        // The pause button follows only pausedByUser: a user pause gives the
                        // Resume label and resume icon, otherwise Pause, so a stream paused only
                        // remotely still reads Pause.
                        val pauseLabel = ctx.resources.getString(
                            if (state.pausedByUser) R.string.pocket_geek_support_camera_session_resume_button
                            else R.string.pocket_geek_support_camera_session_pause_button
                        )
                        pauseIcon.setContentDescription(pauseLabel)
                        pauseText.setText(pauseLabel)
                        pauseIcon.setImageResource(if (state.pausedByUser) R.drawable.pocket_geek_support_resume_icon else R.drawable.pocket_geek_support_pause_icon)
                        // A remote pause disables the pause button and dims icon and label to 0.3
                        // alpha, so the user cannot toggle pause until the remote side resumes.
                        pauseIcon.setEnabled(!state.pausedRemotely)
                        pauseIcon.setAlpha(if (!state.pausedRemotely) 1.0f else 0.3f)
                        pauseText.setAlpha(if (!state.pausedRemotely) 1.0f else 0.3f)
                        streamingUI.setVisibility(View.VISIBLE)

                        // The flashlight is usable only when available and not paused by either
                        // side; for example flashlightAvailable true with pausedRemotely true
                        // gives false, which disables the button and dims both button and label.
                        val flashlightEnabled = state.flashlightAvailable && !state.pausedByUser && !state.pausedRemotely
                        flashlight.setEnabled(flashlightEnabled)
                        flashlight.setAlpha(if (flashlightEnabled) 1.0f else 0.3f)
                        ctx.flashlightButtonLabel.setAlpha(if (flashlightEnabled) 1.0f else 0.3f)
                    }
                    state is CameraSessionViewState.Error -> {
                        val error = state.error
                        val errorMsg = ctx.context.resources.getString(
                            when (error.ordinal) {
                                4 -> R.string.pocket_geek_support_error_camera_unable_to_start
                                10 -> R.string.pocket_geek_support_error_network_error
                                17 -> R.string.pocket_geek_support_error_reconnecting_failed
                                else -> R.string.pocket_geek_support_error_general_error
                            }
                        )
                        // A fresh layout is inflated with no parent for each error, and
                        // LinkMovementMethod lets links inside the message body respond to taps.
                        val dialogLayout = (ctx.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(R.layout.error_dialog_modal, null)
                        val messageTextView = dialogLayout.findViewById<TextView>(R.id.body)
                        messageTextView.setMovementMethod(LinkMovementMethod.getInstance())
                        messageTextView.setText(errorMsg)
                        // A new dialog is built and shown for each Error state delivered, so the
                        // same error sent twice shows two dialogs; theme override 0 keeps the
                        // context's default, and the positive button is handled by
                        // ObserverDialogClickListener with kind 2 for this view.
                        MaterialAlertDialogBuilder(ctx.context, 0)
                            .setView(dialogLayout)
                            .setPositiveButton(
                                R.string.pocket_geek_support_error_dialog_positive,
                                ObserverDialogClickListener(ctx, 2)
                            )
                            .setTitle(R.string.pocket_geek_support_error_dialog_title)
                            .create()
                            .show()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // A CameraErrorEffect resets the session and shows the error screen,
            // DefaultState.INSTANCE starts stream rendering, and any other side effect throws.
            1 -> { // handleSideEffect
                val viewModel = fragment.session
                val sideEffect = value as AbstractState
                if (sideEffect is CameraErrorEffect) {
                    viewModel.pin = ""
                    viewModel.shareType = null
                    val navigator = fragment.fragmentNavigator
                    val error = sideEffect.error
                    val fragmentManager = navigator.fragmentManager
                    // With no fragment manager the error screen is skipped, although the pin and
                    // share type have already been cleared.
                    if (fragmentManager != null) {
                        val transaction = fragmentManager.beginTransaction()
                        val errorFragment: Fragment = RemoteSupportErrorFragment()
                        // The error is stored as a serializable argument only when it is non-null,
                        // so the error fragment gets no arguments bundle otherwise.
                        if (error != null) {
                            val bundle = Bundle()
                            bundle.putSerializable("com.garvimex.sdk.support.remote.error", error)
                            errorFragment.arguments = bundle
                        }
                        // The replace is not added to the back stack, so popping the back stack
                        // cannot bring the camera screen back.
                        transaction.replace(R.id.container, errorFragment, "com.garvimex.sdk.support.remote.FRAGMENT_TAG")
                        transaction.commit()
                    }
                } else {
                    if (sideEffect != DefaultState.INSTANCE) throw NoWhenBranchMatchedException()
                    val ctx = fragment.sessionManager
                    val binding = fragment.view as CameraSessionView
                    val streamView = binding.cameraStreamView
                    // The rendering flag is set before the extension lookup, so it is true even
                    // when there is no session or no streaming extension and nothing starts
                    // rendering.
                    ctx.cameraRendering = true
                    val extension = ctx.session?.getExtension(CameraStreamingExtension::class.java)
                    extension?.startRendering(streamView)
                }
            }
            else -> {
                // The callback is only cast, which checks its type; the back press is answered by
                // the presenter's end call.
                val backButton = value as OnBackPressedCallback
                val presenter = fragment.presenter
                presenter.end()
            }
        }
        return Unit
    }
}
