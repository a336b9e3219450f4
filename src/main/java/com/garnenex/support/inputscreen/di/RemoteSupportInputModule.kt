package com.garnenex.support.inputscreen.di

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remote.terms.di.TermsOfServiceRouterImpl
import com.garnenex.remotesupport.camerastream.instructions.ui.CameraStreamInstructionsActivity
import com.garnenex.remotesupport.connection.ui.RemoteSupportConnectionActivity
import com.garnenex.remotesupport.inputscreen.ui.AnalyticsInteractor
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputActivity
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputPresenter
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputPresenterImpl
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputView
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInteractor
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportRouter
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportTosTextContract
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportView
import com.garnenex.remotesupport.inputscreen.ui.helper.RemoteSupportInputSpannableTOSTextHelper
import com.garnenex.remotesupport.termsofservice.view.RemoteSupportTermsOfServiceActivity
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

class RemoteSupportInteractorImpl(private val activity: Activity, private val manager: RemoteSupportSessionManager) : RemoteSupportInteractor {
    private var presenter: RemoteSupportInputPresenter? = null

    override fun setPresenter(presenter: RemoteSupportInputPresenter) { this.presenter = presenter }
    override fun startSession(pin: String, sessionType: SessionType) = manager.start(pin, sessionType)
    override fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    override fun termsUrl(): String = manager.termsUrl()
}

class RemoteSupportRouterImpl(private val activity: Activity) : RemoteSupportRouter {
    override fun openTermsOfService(url: String) = activity.startActivityForResult(
        Intent(activity, RemoteSupportTermsOfServiceActivity::class.java).putExtra(TermsOfServiceRouterImpl.EXTRA_URL, url),
        RemoteSupportInputPresenterImpl.REQUEST_TERMS)

    override fun requestCameraPermission() = ActivityCompat.requestPermissions(
        activity, arrayOf(Manifest.permission.CAMERA), RemoteSupportInputPresenterImpl.REQUEST_CAMERA)

    override fun openAppSettings() = activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))

    override fun openCameraInstructions(pin: String) = activity.startActivity(
        Intent(activity, CameraStreamInstructionsActivity::class.java).putExtra(RemoteSupportInputPresenterImpl.EXTRA_PIN, pin))

    override fun openConnection() = activity.startActivity(Intent(activity, RemoteSupportConnectionActivity::class.java))
}

class AnalyticsInteractorImpl(private val tracker: EventsTracker) : AnalyticsInteractor {
    override fun trackShareTapped(sessionType: SessionType) =
        track(Analytic.Builder().withEvent(Analytic.Event.MIVILIN_SHARE_BUTTON_TAPPED), sessionType)

    override fun trackTermsRead(sessionType: SessionType) =
        track(Analytic.Builder().withEvent(Analytic.Event.MIVILIN_TERMS_READ_BUTTON_TAPPED), sessionType)

    override fun trackTermsAnswered(sessionType: SessionType, agreed: Boolean) =
        track(Analytic.Builder().withEvent(Analytic.Event.MIVILIN_TERMS_BUTTON_TAPPED)
            .withProperty(Analytic.Property.ACTION, if (agreed) "Agree" else "Decline"), sessionType)

    private fun track(builder: Analytic.Builder, sessionType: SessionType) =
        tracker.track(builder.withProperty(Analytic.Property.WHICH, sessionType).build())
}

@Module
class RemoteSupportInputModule(private val activity: RemoteSupportInputActivity) {
    @Provides fun presenter(): RemoteSupportInputPresenter = RemoteSupportInputPresenterImpl()
    @Provides fun view(): RemoteSupportView = RemoteSupportInputView(activity)
    @Provides fun router(): RemoteSupportRouter = RemoteSupportRouterImpl(activity)
    @Provides fun interactor(manager: RemoteSupportSessionManager): RemoteSupportInteractor = RemoteSupportInteractorImpl(activity, manager)
    @Provides fun analytics(tracker: EventsTracker): AnalyticsInteractor = AnalyticsInteractorImpl(tracker)
    @Provides fun termsText(): RemoteSupportTosTextContract = RemoteSupportInputSpannableTOSTextHelper()
}

@Subcomponent(modules = [RemoteSupportInputModule::class])
interface RemoteSupportInputComponent {
    fun inject(activity: RemoteSupportInputActivity)
}
