package com.garnenex.base.remotesupportbasebar.ui

/**
 * The app bar's screen-share stripe.
 */
interface RemoteSupportBaseAppBarContract {
    interface View {
        fun show()
        fun hide()
        fun showPaused()
        fun showInProgress()
        fun showPausedByAgent()
        fun setPresenter(presenter: AppBarPresenter)
    }
}
