/*
 * Supplies the activity's default view-model creation extras through a no-argument function, for
 * APIs that take such a producer.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.viewmodel.CreationExtras
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

class CreationExtrasProvider(private val activity: RemoteSupportActivity) :
    Function0<CreationExtras> {

    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
