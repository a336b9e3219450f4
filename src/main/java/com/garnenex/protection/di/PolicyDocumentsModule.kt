package com.garnenex.protection.di

import androidx.fragment.app.FragmentActivity
import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.core.ui.toolbar.ActivityToolbarInteractor
import com.garnenex.core.ui.toolbar.ToolbarInteractor
import com.garnenex.protection.PolicyDocumentsFragment
import com.garnenex.protection.entities.PolicyDocument
import com.garnenex.protection.ui.PolicyDocumentsInteractor
import com.garnenex.protection.ui.PolicyDocumentsInteractorImpl
import com.garnenex.protection.ui.PolicyDocumentsView
import com.garnenex.protection.ui.PolicyDocumentsViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The coverage documents page: its list, the interactor that opens a document, the host's toolbar. */
@Module
class PolicyDocumentsModule(private val activity: FragmentActivity, private val documents: ArrayList<PolicyDocument>) {
    private val view by lazy { PolicyDocumentsViewImpl(activity, documents) }
    private val interactor by lazy { PolicyDocumentsInteractorImpl(activity) }

    @Provides fun view(): PolicyDocumentsView = view
    @Provides fun interactor(): PolicyDocumentsInteractor = interactor
    @Provides fun toolbar(): ToolbarInteractor = ActivityToolbarInteractor(activity)
}

@Subcomponent(modules = [PolicyDocumentsModule::class, ActivityContextModule::class])
interface PolicyDocumentsComponent {
    fun inject(fragment: PolicyDocumentsFragment)
}
