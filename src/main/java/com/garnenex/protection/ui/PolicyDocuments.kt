package com.garnenex.protection.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garnenex.common.util.Observer

interface PolicyDocumentsView {
    var interactor: PolicyDocumentsInteractor
}

interface PolicyDocumentsInteractor {
    /** Called on each resume of the documents page. */
    fun refreshScreenshots()
    fun openDocument(url: String)
}

/** Opens a tapped document's address in the browser. */
class PolicyDocumentsInteractorImpl(private val context: Context) : PolicyDocumentsInteractor {
    /** The list is handed in whole when the page opens, so there is nothing to reload. */
    override fun refreshScreenshots() = Unit

    override fun openDocument(url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Hands a tapped document's address to the view's interactor. */
class PolicyDocumentTapObserver(private val view: PolicyDocumentsView) : Observer<String>() {
    override fun onNext(t: String) = view.interactor.openDocument(t)
}
