/*
 * Builds link spans for terms-of-service text that draw without an underline. Tapping a TosURLSpan
 * broadcasts a terms-read tap event when a share type is set. It then dismisses the current dialog
 * and pushes a TermsOfServiceFragment into the container onto the back stack. All of this state
 * comes from the ConfigHolder given at construction.
 */
package com.garvimex.sdk.support.remote.ui.pinEntry.view

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.garvimex.remotesupport.ConfigHolder
import com.garvimex.remotesupport.RemoteSupportTermsReadButtonTap
import com.garvimex.remotesupport.TermsOfServiceFragment
import com.garvimex.sdk.support.R

internal class SpannableTOSTextHelper {

    internal abstract class NoUnderlineURLSpan(linkText: String) : URLSpan(linkText) {
        /**
         * Final, so subclasses keep the link colour that super applies while the underline stays
         * off.
         */
        final override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    internal class TosURLSpan(private val controller: ConfigHolder, url: String) :
        NoUnderlineURLSpan(url) {
        /**
         * Replaces URLSpan's default click, so the url passed in is never opened.
         */
        override fun onClick(view: View) {
            controller.config.let { config ->
                config.model.shareType?.let {
                    config.eventsGateway.broadcast(RemoteSupportTermsReadButtonTap(it))
                }
                // The dialog is dismissed even when no fragment manager is available.
                config.view.dialog?.dismiss()
                // Opens the terms of service screen in the main container
                config.navigator.fragmentManager?.let { fragmentManager ->
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.container,
                        TermsOfServiceFragment(),
                        "com.garvimex.sdk.support.remote.FRAGMENT_TAG"
                    )
                    // Lets Back pop the terms screen and return to the previous fragment in the
                    // container.
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
        }
    }
}
