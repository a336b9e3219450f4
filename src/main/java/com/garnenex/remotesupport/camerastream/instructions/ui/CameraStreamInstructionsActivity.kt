/*
 * Hosts the camera-stream instructions screen: it injects a presenter and router, wires them to
 * each other, then sets the layout, a toolbar with an up arrow, and a click listener on the camera
 * share button.
 */
package com.garnenex.remotesupport.camerastream.instructions.ui

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.support.camera.instructions.presentation.CameraStreamInstructionsPresenter
import com.garnenex.support.camera.instructions.presentation.CameraStreamInstructionsRouter
import com.garnenex.support.camera.instructions.presentation.CameraStreamInstructionsWiring
import com.garnenex.support.camera.instructions.di.CameraStreamInstructionsModule
import com.tmobile.techphd.R
import javax.inject.Inject

class CameraStreamInstructionsActivity : AppCompatActivity() {

  @Inject lateinit var presenter: CameraStreamInstructionsPresenter
  @Inject lateinit var router: CameraStreamInstructionsRouter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection and wiring run before super.onCreate, so both fields are set before the base class
    // does any setup.
    GarneNexApplication.requireDependencies()
        .cameraStreamInstructionsComponent(CameraStreamInstructionsModule(this))
        .inject(this)

    CameraStreamInstructionsWiring.wire(presenter, router)

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_camera_stream_instructions)
    setSupportActionBar(findViewById(R.id.toolbar))
    // The safe call skips the up arrow if no action bar is present.
    getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

    // Set click listener for the camera share button layout
    findViewById<LinearLayout>(R.id.camera_share_button_layout)
        .setOnClickListener(CameraShareClickListener(this))
  }
}
