package com.garnenex.remote.terms.di

import android.app.Activity
import com.garnenex.core.network.util.NetworkUtils
import com.garnenex.remote.session.RemoteSupportSessionManager
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServicePresenter
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServiceRouter
import com.garnenex.remote.terms.presenter.TermsOfServicePresenterImpl
import com.garnenex.remotesupport.termsofservice.view.RemoteSupportTermsOfServiceActivity
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The terms page is the one the activity was started with, else the configured one. */
class TermsOfServiceRouterImpl(private val activity: Activity, private val manager: RemoteSupportSessionManager) : TermsOfServiceRouter {
    override fun termsUrl(): String = activity.intent.getStringExtra(EXTRA_URL)
        ?: manager.termsUrl()

    override fun isOnline() = NetworkUtils.isNetworkAvailable(activity)

    companion object {
        const val EXTRA_URL = "remote_support_terms_url"
    }
}

@Module
class TermsOfServiceModule(private val activity: RemoteSupportTermsOfServiceActivity) {
    @Provides fun presenter(): TermsOfServicePresenter = TermsOfServicePresenterImpl()
    @Provides fun router(manager: RemoteSupportSessionManager): TermsOfServiceRouter = TermsOfServiceRouterImpl(activity, manager)
}

@Subcomponent(modules = [TermsOfServiceModule::class])
interface TermsOfServiceComponent {
    fun inject(activity: RemoteSupportTermsOfServiceActivity)
}
