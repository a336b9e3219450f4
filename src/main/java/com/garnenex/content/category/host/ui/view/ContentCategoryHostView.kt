package com.garnenex.content.category.host.ui.view

import com.garnenex.common.util.Observer
import com.garnenex.content.category.host.presentation.model.event.BackButtonTap

interface ContentCategoryHostView {
    fun setBackButtonTapsObserver(observer: Observer<BackButtonTap>?)
}
