/*
 * ViewModel that provides CallControls by forwarding each call to its ScreenSharePresenter.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel

internal class SupportPresenterViewModel(
    private val presenter: ScreenSharePresenter
) : CallControls by presenter, ViewModel()
