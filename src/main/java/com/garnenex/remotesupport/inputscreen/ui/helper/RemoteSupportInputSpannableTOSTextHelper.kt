/*
 * Builds the terms-of-service sentence as a SpannableString with a styled link phrase, and sends a
 * click on that phrase to the presenter so it can supply the URL for the current session type. The
 * message resource carries a {0} placeholder, which is replaced by the link text. The position of
 * that text is then found so the spans can be placed. A click does nothing until setPresenter has
 * been called.
 */
package com.garnenex.remotesupport.inputscreen.ui.helper

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.View

import com.garnenex.remote.model.RemoteSupportSession
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputPresenter
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportInputPresenterImpl
import com.garnenex.remotesupport.inputscreen.ui.RemoteSupportTosTextContract
import com.tmobile.techphd.R

class RemoteSupportInputSpannableTOSTextHelper : RemoteSupportTosTextContract {

    private var presenter: RemoteSupportInputPresenter? = null

    override fun setPresenter(presenter: RemoteSupportInputPresenter) {
        this.presenter = presenter
    }

    override fun buildTermsText(context: Context, sessionType: RemoteSupportSession.SessionType): SpannableString {
        val message = context.getString(R.string.remote_support_terms_dialog_message_text)
        val link = context.getString(R.string.remote_support_terms_dialog_title_text)
        val messageFull = message.replace("{0}", link)
        // The first occurrence is used. For example, message "Read {0}." with link "Terms" gives
        // "Read Terms.", start 5 and spans covering 5 to 10.
        val start = messageFull.indexOf(link)

        // create a clickable span
        val clickLink = object : NoUnderlineURLSpan(link) {
            // This replaces URLSpan's default opening of the url, so the link text is never opened
            // directly and only the presenter acts on the click.
            override fun onClick(view: View) {
                presenter?.let {
                    (it as RemoteSupportInputPresenterImpl).provideTosUrl(sessionType)
                }
            }
        }

        val spannable = SpannableString(messageFull)

        val textColor = TextAppearanceSpan(context, R.style.link_style)
        spannable.setSpan(clickLink, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both spans.
        spannable.setSpan(textColor, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * Keeps URLSpan's usual link drawing from super but switches off the underline. It is open so
     * the anonymous span above can override onClick.
     */
    open inner class NoUnderlineURLSpan(url: String) : URLSpan(url) {
        public override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
