package com.garnenex.protection.zipcodeconfiguration.di

import com.garnenex.protection.zipcodeconfiguration.ZipCodeEntryActivity
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryInteractor
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryInteractorImpl
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryView
import com.garnenex.protection.zipcodeconfiguration.ui.ZipCodeEntryViewImpl
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class ZipCodeEntryModule(private val activity: ZipCodeEntryActivity) {
    private val view by lazy { ZipCodeEntryViewImpl(activity) }
    private val interactor by lazy { ZipCodeEntryInteractorImpl(activity, view) }

    @Provides fun view(): ZipCodeEntryView = view
    @Provides fun interactor(): ZipCodeEntryInteractor = interactor
}

@Subcomponent(modules = [ZipCodeEntryModule::class])
interface ZipCodeEntryComponent {
    fun inject(activity: ZipCodeEntryActivity)
}
