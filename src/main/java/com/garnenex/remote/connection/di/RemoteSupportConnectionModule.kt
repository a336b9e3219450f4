package com.garnenex.remote.connection.di

import android.app.Activity
import android.content.Intent
import com.garnenex.remote.connection.contract.ClaimsTrackerInteractor
import com.garnenex.remote.connection.contract.RemoteSupportConnectionInteractor
import com.garnenex.remote.connection.contract.RemoteSupportConnectionRouter
import com.garnenex.remote.connection.presenter.ConnectionPresenter
import com.garnenex.remote.model.RemoteSupportSession.SessionType
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remote.session.SessionListeners
import com.garnenex.remote.session.StateListeners
import com.garnenex.remotesupport.connection.ui.RemoteSupportConnectionActivity
import com.garnenex.remotesupport.screenshare.ui.ScreenShareActivity
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

class RemoteSupportConnectionInteractorImpl(private val manager: RemoteSupportSessionManager) :
    RemoteSupportConnectionInteractor, StateListeners by SessionListeners(manager) {
    override fun sessionType(): SessionType? = manager.currentSession?.type
    override fun reconnect() = manager.reconnect()
    override fun endSession() = manager.endSession()
}

class RemoteSupportConnectionRouterImpl(private val activity: Activity) : RemoteSupportConnectionRouter {
    override fun openScreenShare() {
        activity.startActivity(Intent(activity, ScreenShareActivity::class.java))
        activity.finish()
    }

    override fun close() = activity.finish()
}

@Module
class RemoteSupportConnectionModule(private val activity: RemoteSupportConnectionActivity) {
    @Provides fun presenter(): ClaimsTrackerInteractor = ConnectionPresenter()
    @Provides fun interactor(manager: RemoteSupportSessionManager): RemoteSupportConnectionInteractor =
        RemoteSupportConnectionInteractorImpl(manager)
    @Provides fun router(): RemoteSupportConnectionRouter = RemoteSupportConnectionRouterImpl(activity)
}

@Subcomponent(modules = [RemoteSupportConnectionModule::class])
interface RemoteSupportConnectionComponent {
    fun inject(activity: RemoteSupportConnectionActivity)
}
