/*
 * The view side of screen sharing. It inflates its layout and routes the pause, resume and
 * end-session buttons to ScreenShareClickListener with codes 0, 1 and 2. It offers show methods
 * for the presenter to switch between in-progress, paused-by-user, paused-by-agent, an end-session
 * dialog, and the disconnected and reconnecting overlays. The main content stays hidden until the
 * first show call. Each pause or progress state sets the visibility and the enabled flag of both
 * pause and resume, so only one of them shows at a time.
 */
package com.garnenex.remotesupport.screenshare.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.remote.model.RemoteSupportSession
import com.garnenex.feature.screenshare.ScreenSharePresenter
import com.garnenex.feature.screenshare.ScreenShareViewContract
import com.garnenex.feature.screenshare.presenter.ScreenSharePresenterImpl
import com.garnenex.remotesupport.connection.ui.control.SessionConnectionFrameLayout
import com.garnenex.remotesupport.connection.ui.control.SessionConnectionFrameLayout.ConnectionState
import com.tmobile.techphd.R

class ScreenShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ScreenShareViewContract {

    /**
     * Stays null until setPresenter is called, and while it is null the dialog's confirm button
     * only dismisses.
     */
    internal var presenter: ScreenSharePresenter? = null
    private val screenShareImage: ImageView
    private val pauseButton: Button
    private val resumeButton: Button
    private val endSessionButton: Button
    private val titleTextView: StyledTextView
    private val rootView: View
    // base for session lost layout
    private val disconnectionFrameLayout: SessionConnectionFrameLayout
    /**
     * The disconnected and reconnecting states make this overlay visible, and none of the methods
     * here hide it again.
     */
    private val disconnectionLayout: RelativeLayout

    init {
        View.inflate(context, R.layout.screen_share_layout, this)
        screenShareImage = findViewById(R.id.screen_share_image)
        pauseButton  = findViewById(R.id.pause_button)
        resumeButton  = findViewById(R.id.resume_button)
        endSessionButton =findViewById(R.id.end_session_button)
        titleTextView = findViewById(R.id.screen_share_title)
        rootView = findViewById(R.id.root_view)
        disconnectionFrameLayout = findViewById(R.id.lmi_screen_disconnection_frame_layout)
        disconnectionLayout = findViewById(R.id.disconnection_layout)

        // The buttons share one listener class and differ only by the code 0, 1 or 2, so these
        // codes must stay in step with ScreenShareClickListener.
        pauseButton.setOnClickListener(ScreenShareClickListener(0, this))
        resumeButton.setOnClickListener(ScreenShareClickListener(1, this))
        endSessionButton.setOnClickListener(ScreenShareClickListener(2, this))

        // Both buttons start disabled and resume starts hidden, so no control acts before the
        // presenter reports a state.
        pauseButton.isEnabled = false
        resumeButton.isEnabled = false

        resumeButton.visibility = View.GONE
        rootView.visibility = View.GONE
    }

    /**
     * Resume is shown and enabled so the user can restart the sharing they paused.
     */
    override fun showPausedByUser() {
        rootView.visibility = View.VISIBLE
        screenShareImage.setImageDrawable(resources.getDrawable(R.drawable.screen_share_paused, null))
        titleTextView.text = resources.getString(R.string.remote_support_screen_share_page_pause_title)

        pauseButton.visibility = View.GONE
        pauseButton.isEnabled = false

        resumeButton.visibility = View.VISIBLE
        resumeButton.isEnabled = true
    }

    /**
     * Back to sharing: pause becomes the only visible control and it is enabled.
     */
    override fun showInProgress() {
        rootView.visibility = View.VISIBLE
        screenShareImage.setImageDrawable(resources.getDrawable(R.drawable.screen_share_inprogress, null))
        titleTextView.text =  resources.getString(R.string.remote_support_screen_share_page_title)

        pauseButton.visibility = View.VISIBLE
        pauseButton.isEnabled = true

        resumeButton.visibility = View.GONE
        resumeButton.isEnabled = false
    }

    /**
     * Looks like a user pause but uses another title, and resume is shown yet disabled, so the
     * user cannot tap it.
     */
    override fun showPausedByAgent() {
        rootView.visibility = View.VISIBLE
        screenShareImage.setImageDrawable(resources.getDrawable(R.drawable.screen_share_paused, null))
        titleTextView.text = resources.getString(R.string.remote_support_screen_share_page_pause_by_agent_title)

        pauseButton.visibility = View.GONE
        pauseButton.isEnabled = false

        resumeButton.visibility = View.VISIBLE
        resumeButton.isEnabled = false
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside taps do not close it and only
     * its two buttons do. Confirm dismisses the dialog and then asks the presenter to end the
     * session, while cancel only dismisses.
     */
    override fun showEndSessionDialog() {
        rootView.visibility = View.VISIBLE
        AlertDialog.Builder(context, R.style.Theme_AlertDialog_Dark)
            .setTitle(R.string.remote_support_end_session_dialog_title)
            .setMessage(R.string.remote_support_end_session_dialog_description)
            .setPositiveButton(R.string.screen_share_end_session) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                presenter?.let {
                    (it as ScreenSharePresenterImpl).endSession()
                }
            }
            .setNegativeButton(R.string.cancel, DismissOnClickListener.DISMISS_LISTENER)
            .setCancelable(false)
            .create()
            .show()
    }

    override fun setPresenter(presenter: ScreenSharePresenter) {
        this.presenter = presenter
    }

    /**
     * Hides the main content and shows the overlay with the Disconnecting state.
     */
    override fun showDisconnectedState() {
        disconnectionLayout.visibility = View.VISIBLE
        rootView.visibility = View.GONE
        rootView.bringToFront()
        disconnectionFrameLayout.showConnectionState(ConnectionState.Disconnecting)
    }

    /**
     * The frame layout's session type is set before showConnectionState, so the state is shown
     * with that type already in place.
     */
    override fun showReconnectingState() {
        disconnectionLayout.visibility = View.VISIBLE
        rootView.visibility = View.GONE
        disconnectionFrameLayout.sessionType = RemoteSupportSession.SessionType.DEVICE_SCREEN_SHARING
        disconnectionFrameLayout.showConnectionState(ConnectionState.Disconnected)
    }

    /**
     * It holds no state, so one shared instance from the companion serves every dialog.
     */
    private class DismissOnClickListener internal constructor() : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        companion object {
            val DISMISS_LISTENER = DismissOnClickListener()
        }
    }
}
