/*
 * Runs the remote support camera stream screen. onCreate injects the parts, connects interactor,
 * presenter, router, analytics and view, sets the view as content and reports creation to the
 * presenter. An end-session request can arrive as an intent extra either at launch or later
 * through onNewIntent, and onStart and onStop pass the streaming surface to the presenter and
 * signal the stop.
 */
package com.garnenex.remotesupport.camerastream.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import com.garnenex.GarneNexApplication
import com.garnenex.support.camera.stream.RemoteSupportCameraStreamModule
import com.tmobile.techphd.R
import javax.inject.Inject

class RemoteSupportCameraStreamActivity : AppCompatActivity() {

    @Inject lateinit var analyticsInteractor: CameraStreamAnalyticsInteractor
    @Inject lateinit var interactor: CameraStreamInteractor
    @Inject lateinit var presenter: CameraStreamPresenter
    @Inject lateinit var router: CameraStreamRouter
    @Inject lateinit var view: CameraStreamView2

    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // Unlike the instructions screen, injection runs after super.onCreate; every attach call
        // below needs these fields.
        GarneNexApplication.requireDependencies().remoteSupportCameraStreamComponent(RemoteSupportCameraStreamModule(this)).inject(this)
        interactor.attachPresenter(presenter)
        presenter.attachRouter(router)
        presenter.attachAnalyticsInteractor(analyticsInteractor)
        presenter.attachInteractor(interactor)
        presenter.attachView(view)
        view.setPresenter(presenter)

        // The injected view must also be an Android View or this cast throws ClassCastException.
        setContentView(view as View)
        // This runs before presenter.onCreated, so an end-session request at launch reaches the
        // presenter before the creation notice.
        handleEndSessionExtra(intent)
        presenter.onCreated()
    }

    private fun handleEndSessionExtra(intent: Intent) {
        // An absent extra defaults to false, so normal launches skip the request.
        if (intent.getBooleanExtra("remote_support_end_session", false)) {
            presenter.onEndSessionRequested()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleEndSessionExtra(intent)
    }

    override fun onStart() {
        super.onStart()
        // Looked up in the content view set in onCreate, which comes from the camera stream view's
        // layout.
        val cameraView = findViewById<CameraStreamView>(R.id.camera_streaming_view_camera)
        presenter.onStart(cameraView)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }
}
