/*
 * Supplies the given activity's default view model factory, reading it again on each invoke rather
 * than capturing it once.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

internal class DefaultViewModelFactoryProvider(
    private val activity: RemoteSupportActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
