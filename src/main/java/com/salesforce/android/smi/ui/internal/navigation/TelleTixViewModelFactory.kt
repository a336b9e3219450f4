package com.salesforce.android.smi.ui.internal.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel

internal class TelleTixViewModelFactory(private val state: SMIGlobalState) :
    ViewModelProvider.Factory {
    /**
     * Always builds a TelleTixViewModel whatever modelClass asks for, so only request
     * TelleTixViewModel from this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TelleTixViewModel(state) as T
    }
}
