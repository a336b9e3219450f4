package com.garnenex.dialog.error

/** The error dialog, under the name the verification request screen uses. */
typealias ErrorDialog = com.garnenex.shared.dialog.ErrorDialog
