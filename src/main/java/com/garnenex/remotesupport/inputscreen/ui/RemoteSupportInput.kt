package com.garnenex.remotesupport.inputscreen.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import com.garnenex.remote.model.RemoteSupportSession.SessionType

/** The PIN entry with its two kinds of share and the terms dialog. */
interface RemoteSupportView {
    fun setPresenter(presenter: RemoteSupportInputPresenter)
    fun setSpannableView(spannableTextHelper: RemoteSupportTosTextContract)
    fun setPin(pin: String)
    fun setScreenShareEnabled(isEnabled: Boolean)
    fun setCameraEnabled(isEnabled: Boolean)
    fun showCameraPermissionSnackbar()
    fun showTermsDialog(sessionType: SessionType)
    fun dismissTermsDialog()
    fun showDeclineDialog()
    fun hideKeyboard()
}

/** The terms sentence of the dialog, whose link opens the terms page. */
interface RemoteSupportTosTextContract {
    fun setPresenter(presenter: RemoteSupportInputPresenter)
    fun buildTermsText(context: Context, sessionType: SessionType): SpannableString
}

interface RemoteSupportInputPresenter {
    fun setView(view: RemoteSupportView)
    fun setInteractor(interactor: RemoteSupportInteractor)
    fun setAnalyticsInteractor(analyticsInteractor: AnalyticsInteractor)
    fun setRouter(router: RemoteSupportRouter)
    fun init(extras: Bundle?)
    fun onPinChanged(pin: String)
    fun onSessionTypeSelected(sessionType: SessionType)
    fun onTermsAccepted()
    fun onTermsRefused()
    fun onActivityResult(requestCode: Int, resultCode: Int)
    fun onPermissionRequestResponse()
    fun onSettingsButtonPressed()
}

/** The session the PIN starts, and what the flow asks of the device. */
interface RemoteSupportInteractor {
    fun setPresenter(presenter: RemoteSupportInputPresenter)
    fun startSession(pin: String, sessionType: SessionType)
    fun hasCameraPermission(): Boolean
    fun termsUrl(): String
}

interface RemoteSupportRouter {
    fun openTermsOfService(url: String)
    fun requestCameraPermission()
    fun openAppSettings()
    fun openCameraInstructions(pin: String)
    fun openConnection()
}

interface AnalyticsInteractor {
    fun trackShareTapped(sessionType: SessionType)
    fun trackTermsRead(sessionType: SessionType)
    fun trackTermsAnswered(sessionType: SessionType, agreed: Boolean)
}

/**
 * A six-digit PIN enables both kinds of share; choosing one asks for the terms. Once they are
 * agreed (in the dialog or on the terms page), a screen share starts and shows its connection, a
 * camera share first needs the camera permission and shows its instructions.
 */
class RemoteSupportInputPresenterImpl : RemoteSupportInputPresenter {
    private lateinit var view: RemoteSupportView
    private lateinit var interactor: RemoteSupportInteractor
    private lateinit var analytics: AnalyticsInteractor
    private lateinit var router: RemoteSupportRouter
    private var pin = ""
    private var sessionType: SessionType? = null

    override fun setView(view: RemoteSupportView) { this.view = view }
    override fun setInteractor(interactor: RemoteSupportInteractor) { this.interactor = interactor }
    override fun setAnalyticsInteractor(analyticsInteractor: AnalyticsInteractor) { analytics = analyticsInteractor }
    override fun setRouter(router: RemoteSupportRouter) { this.router = router }

    override fun init(extras: Bundle?) {
        val given = extras?.getString(EXTRA_PIN)
        if (given != null) view.setPin(given) else onPinChanged(pin)
    }

    override fun onPinChanged(pin: String) {
        this.pin = pin
        val valid = isValidPin(pin)
        view.setScreenShareEnabled(valid)
        view.setCameraEnabled(valid)
    }

    override fun onSessionTypeSelected(sessionType: SessionType) {
        if (!isValidPin(pin)) return
        this.sessionType = sessionType
        analytics.trackShareTapped(sessionType)
        view.hideKeyboard()
        view.showTermsDialog(sessionType)
    }

    fun provideTosUrl(sessionType: SessionType) {
        this.sessionType = sessionType
        analytics.trackTermsRead(sessionType)
        router.openTermsOfService(interactor.termsUrl())
    }

    override fun onTermsAccepted() {
        val type = sessionType ?: return
        analytics.trackTermsAnswered(type, true)
        if (type == SessionType.CAMERA_STREAMING) {
            if (interactor.hasCameraPermission()) router.openCameraInstructions(pin) else router.requestCameraPermission()
        } else {
            interactor.startSession(pin, type)
            router.openConnection()
        }
    }

    override fun onTermsRefused() {
        sessionType?.let { analytics.trackTermsAnswered(it, false) }
        view.showDeclineDialog()
    }

    /** The terms page agreed counts as the dialog's agreement; left otherwise, the dialog stays. */
    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_TERMS && resultCode == Activity.RESULT_OK) {
            view.dismissTermsDialog()
            onTermsAccepted()
        }
    }

    override fun onPermissionRequestResponse() {
        if (interactor.hasCameraPermission()) router.openCameraInstructions(pin) else view.showCameraPermissionSnackbar()
    }

    override fun onSettingsButtonPressed() = router.openAppSettings()

    private fun isValidPin(pin: String) = pin.length == PIN_LENGTH && pin.all { it.isDigit() }

    companion object {
        const val EXTRA_PIN = "pin"
        const val REQUEST_TERMS = 4201
        const val REQUEST_CAMERA = 4202
        private const val PIN_LENGTH = 6
    }
}
