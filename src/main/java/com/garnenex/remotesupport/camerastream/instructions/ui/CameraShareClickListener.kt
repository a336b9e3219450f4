package com.garnenex.remotesupport.camerastream.instructions.ui

import android.view.View

/** The instructions' camera-share button starts the camera share. */
class CameraShareClickListener(private val activity: CameraStreamInstructionsActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.presenter.onCameraShareClicked()
}
