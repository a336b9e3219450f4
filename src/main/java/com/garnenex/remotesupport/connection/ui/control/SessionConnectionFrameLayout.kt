/*
 * Shows the state of a remote support connection: a status text, a status image that restarts a
 * rotation animation on each update, and an icon for the kind of session. The session type comes
 * either from an XML attribute at inflation or from assignment by the owner. It must be set before
 * showConnectionState, which reads it on every call. Each call replaces the text, image and icon
 * together, so the view reflects the last state passed in.
 */
package com.garnenex.remotesupport.connection.ui.control

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.tmobile.techphd.R

class SessionConnectionFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var sessionTypeIcon: ImageView? = null
    private var statusText: TextView? = null
    private var statusImageView: ImageView? = null
    /**
     * This has no default value. showConnectionState throws if neither the XML attribute nor the
     * owner has assigned it.
     */
    lateinit var sessionType:SessionType

    sealed class ConnectionState {
        object Connected : ConnectionState()
        object Connecting : ConnectionState()
        object Disconnected : ConnectionState()
        object Disconnecting : ConnectionState()
    }

    init {
        inflate(context, R.layout.session_connection, this)
        sessionTypeIcon = findViewById(R.id.lmi_session_type_icon)
        statusImageView = findViewById(R.id.session_connection_status_imageView)
        statusText = findViewById(R.id.connection_status_text)


        // When the view is built from code with no attributes, sessionType stays unset until the
        // owner assigns it.
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                com.dev.garnenex.R.styleable.SessionConnectionFrameLayout,
                0,
                0
            )
            // Values other than 1..3 leave the session type unset
            val sessionTypeInt = styledAttributes.getInteger(0,1)
            // An absent attribute falls back to 1, so a view declared in XML without it is treated
            // as APP_SCREEN_SHARING.
            when (sessionTypeInt){
                1  -> sessionType = SessionType.APP_SCREEN_SHARING
                2  -> sessionType = SessionType.CAMERA_STREAMING
                3 -> sessionType = SessionType.DEVICE_SCREEN_SHARING
                }

            styledAttributes.recycle()
        }


    }

    fun showConnectionState(connectionState: ConnectionState) {

        // Update the status text and image based on the connectionState
        if (connectionState is ConnectionState.Connected) {
            statusText?.setText(R.string.remote_support_connected_text)
            statusImageView?.setImageResource(R.drawable.remote_support_connected_spinner)

        } else if (connectionState is ConnectionState.Connecting) {
            statusText?.setText(R.string.remote_support_connecting_text)
            statusImageView?.setImageResource(R.drawable.remote_support_connection_in_progress_spinner)
        } else if (connectionState is ConnectionState.Disconnected) {
            statusText?.setText(R.string.remote_support_disconnected_text)
            statusImageView?.setImageResource(R.drawable.remote_support_disconnected_spinner)
        } else if (connectionState is ConnectionState.Disconnecting) {
            statusText?.setText(R.string.remote_support_disconnecting_text)
            // Disconnecting reuses the in-progress image used for Connecting, and only the text
            // tells the two apart.
            statusImageView?.setImageResource(R.drawable.remote_support_connection_in_progress_spinner)
        }
        // Any type other than camera streaming, both screen sharing kinds included, gets the
        // screen share icon.
        sessionTypeIcon?.setImageResource(
            if (sessionType == SessionType.CAMERA_STREAMING) R.drawable.ic_camera_share else R.drawable.ic_screen_share
        )

        // A fresh animation is loaded and started on each call, replacing any still running on the
        // image, so every state change restarts the rotation.
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.rotate_about_center)
        statusImageView?.startAnimation(animation)

    }
}
