package com.garnenex.home.settings.di

import android.app.Activity
import com.garnenex.app.di.module.ActivityContextModule
import com.garnenex.home.settings.UserPreferenceFragment
import com.garnenex.home.settings.presenter.UserPreferencePresenter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Module
class UserPreferenceModule(private val fragment: UserPreferenceFragment) {
    @Provides
    fun presenter(activity: Activity) = UserPreferencePresenter(activity, fragment)
}

@Subcomponent(modules = [UserPreferenceModule::class, ActivityContextModule::class])
interface UserPreferenceComponent {
    fun inject(fragment: UserPreferenceFragment)
}
