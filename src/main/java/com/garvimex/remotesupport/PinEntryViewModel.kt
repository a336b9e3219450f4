package com.garvimex.remotesupport

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Keeps the share type and PIN recorded when a terms dialog opens; shareType starts null.
 */
internal class PinEntryViewModel(application: Application) : AndroidViewModel(application) {
    var shareType: ConsentOption? = null
    var pin: String = ""
}
