/*
 * Shows the controls of a camera streaming session: it inflates a layout holding flash,
 * pause/resume and end-session buttons, a connection overlay and a session info banner, then
 * toggles their visibility as the presenter calls the show and hide methods. Button taps go
 * through one index-keyed listener to the presenter, which is nullable, so taps before
 * setPresenter do nothing. Paired buttons, pause with resume and flash on with flash off, are
 * switched together so that only one of each pair shows. Ending a session first asks for
 * confirmation in a dialog that cannot be dismissed without choosing.
 */
package com.garnenex.remotesupport.camerastream.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import com.garnenex.remote.model.RemoteSupportSession
import com.garnenex.remotesupport.camerastream.utils.view.RemoteSupportCameraActionButton
import com.garnenex.remotesupport.connection.ui.control.SessionConnectionFrameLayout
import com.garnenex.remotesupport.connection.ui.control.SessionConnectionFrameLayout.ConnectionState
import com.tmobile.techphd.R

class RemoteSupportCameraStreamView(context: Context) : LinearLayout(context), CameraStreamView2 {

    private val pauseButton: RemoteSupportCameraActionButton
    private val resumeButton: RemoteSupportCameraActionButton
    private val flashOnButton: RemoteSupportCameraActionButton
    private val flashOffButton: RemoteSupportCameraActionButton
    private val endSessionButton: RemoteSupportCameraActionButton
    private val flashLayout: FrameLayout
    private val pauseResumeLayout: FrameLayout
    private val actionsLayout: LinearLayout
    private var connectionFrameLayout: SessionConnectionFrameLayout
    private val sessionInfoText: TextView

    /**
     * Null until setPresenter; every call through it uses a safe call, so early taps and dialog
     * clicks are dropped rather than crashing.
     */
    private var presenter: CameraStreamPresenter? = null

    init {
        View.inflate(context, R.layout.remote_support_camera_stream_layout, this)

        pauseButton = findViewById(R.id.camera_share_pause_layout)
        resumeButton = findViewById(R.id.camera_share_resume_layout)
        flashOnButton = findViewById(R.id.camera_share_flash_on_layout)
        flashOffButton = findViewById(R.id.camera_share_flash_off_layout)
        endSessionButton = findViewById(R.id.camera_share_end_session_layout)
        flashLayout = findViewById(R.id.flash_layout)
        pauseResumeLayout = findViewById(R.id.pause_resume_layout)
        val cameraView: CameraStreamView = findViewById(R.id.camera_streaming_view_camera)
        actionsLayout = findViewById(R.id.camera_streaming_view_actions_layout)
        connectionFrameLayout = findViewById(R.id.lmi_camera_connection_frame_layout)
        sessionInfoText = findViewById(R.id.camera_share_session_info_text)

        // Indexes 0 to 4 map to flash on, flash off, pause, resume and end session, and must match
        // the branches in ActionClickListener.
        flashOnButton.setOnClickListener(ActionClickListener(0, this))
        flashOffButton.setOnClickListener(ActionClickListener(1, this))
        pauseButton.setOnClickListener(ActionClickListener(2, this))
        resumeButton.setOnClickListener(ActionClickListener(3, this))
        endSessionButton.setOnClickListener(ActionClickListener(4, this))
    }

    override fun setPresenter(presenter: CameraStreamPresenter) {
        this.presenter = presenter
    }

    /**
     * Marks the overlay as a camera streaming session and shows it in the Disconnected state while
     * connecting.
     */
    override fun showConnecting() {
        connectionFrameLayout.setVisibility(VISIBLE)
        connectionFrameLayout.sessionType = RemoteSupportSession.SessionType.CAMERA_STREAMING
        connectionFrameLayout.showConnectionState(ConnectionState.Disconnected)
    }

    override fun showConnectionEnded() {
        connectionFrameLayout.setVisibility(VISIBLE)
        connectionFrameLayout.showConnectionState(ConnectionState.Disconnecting)
        // INVISIBLE rather than GONE, so the actions row keeps its space while hidden.
        actionsLayout.visibility = View.INVISIBLE
    }

    /**
     * Also hides the banner, clearing any paused or reconnecting text.
     */
    override fun hideConnection() {
        connectionFrameLayout.setVisibility(GONE)
        sessionInfoText.setVisibility(GONE)
    }

    /**
     * Shows the resume button in place of pause and puts the paused text in the banner.
     */
    override fun showPaused() {
        pauseButton.setVisibility(GONE)
        resumeButton.setVisibility(VISIBLE)
        sessionInfoText.text = resources.getString(R.string.remote_support_camera_session_paused_text)
        sessionInfoText.setVisibility(VISIBLE)
    }

    /**
     * Unlike showPaused, the pause and resume buttons keep their state here; both layouts are made
     * visible again, undoing any earlier hideFlashLayout or hidePauseResumeLayout.
     */
    override fun showAnalystPaused() {
        sessionInfoText.text =
                resources.getString(R.string.screen_share_banner_message_analyst_paused_state)
        sessionInfoText.setVisibility(VISIBLE)
        pauseResumeLayout.setVisibility(VISIBLE)
        flashLayout.setVisibility(VISIBLE)
    }

    /**
     * Only the banner changes; the buttons keep their state while reconnecting.
     */
    override fun showReconnecting() {
        sessionInfoText.text =
                resources.getString(R.string.remote_support_camera_session_reconnecting_text)
        sessionInfoText.setVisibility(VISIBLE)
    }

    /**
     * Reverses showPaused: pause shows, resume hides, and the banner goes away.
     */
    override fun showResumed() {
        pauseButton.setVisibility(VISIBLE)
        resumeButton.setVisibility(GONE)
        sessionInfoText.setVisibility(GONE)
    }

    /**
     * Shows flash on and hides flash off, so the two never appear together.
     */
    override fun showFlashOnButton() {
        flashOnButton.setVisibility(VISIBLE)
        flashOffButton.setVisibility(GONE)
    }

    override fun hideFlashLayout() {
        flashLayout.setVisibility(GONE)
    }

    override fun hidePauseResumeLayout() {
        pauseResumeLayout.setVisibility(GONE)
    }

    /**
     * The mirror of showFlashOnButton: flash off shows and flash on hides.
     */
    override fun showFlashOffButton() {
        flashOffButton.setVisibility(VISIBLE)
        flashOnButton.setVisibility(GONE)
    }

    /**
     * setCancelable(false) below means back presses and outside taps do not close it, so the user
     * must confirm or cancel.
     */
    override fun showEndSessionDialog() {
        AlertDialog.Builder(context, R.style.Theme_AlertDialog_Dark)
            .setTitle(R.string.remote_support_end_session_dialog_title)
            .setMessage(R.string.remote_support_end_session_dialog_description)
            .setPositiveButton(R.string.screen_share_end_session) { dialog, _ ->
                presenter?.onEndSessionConfirmed()
                // Dismissed only after the presenter has been told about the confirmation.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, DismissClickListener)
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The index picks the presenter call; an index outside 0 to 4 throws when the button is
     * tapped.
     */
    private class ActionClickListener(
        private val index: Int,
        private val view: RemoteSupportCameraStreamView
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                0 -> view.presenter?.onFlashOnClicked()
                1 -> view.presenter?.onFlashOffClicked()
                2 -> view.presenter?.onPauseClicked()
                3 -> view.presenter?.onResumeClicked()
                4 -> view.presenter?.onEndSessionClicked()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Cancel only closes the dialog and tells the presenter nothing.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
