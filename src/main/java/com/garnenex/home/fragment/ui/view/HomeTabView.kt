package com.garnenex.home.fragment.ui.view

import com.garnenex.home.fragment.mvp.HomeTabCard
import com.garnenex.home.fragment.mvp.interactor.HomeTabInteractor
import java.util.ArrayList

interface HomeTabView {
    fun setHomeTabCards(homeTabCards: ArrayList<HomeTabCard>)
    fun setInteractor(interactor: HomeTabInteractor)
    fun setProtectionStateEnrolled(model: String)
    fun setProtectionStateNotEnrolled(model: String?)
}
