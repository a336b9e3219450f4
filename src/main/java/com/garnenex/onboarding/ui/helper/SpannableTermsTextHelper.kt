/*
 * Builds the terms-of-service and privacy-notice sentence as a SpannableString with two clickable,
 * colored, non-underlined ranges. It fills the template's {0} and {1} placeholders with the two
 * labels and finds where each landed. It then lays a click span and a color span over each range.
 * Clicks call into the presenter supplied through setPresenter, and do nothing while none is set.
 */
package com.garnenex.onboarding.ui.helper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.garnenex.onboarding.ui.TermsPresenter
import com.garnenex.onboarding.ui.TermsPresenterImpl
import com.garnenex.onboarding.ui.SpannableTermsHelper
import com.tmobile.techphd.R

class SpannableTermsTextHelper : SpannableTermsHelper {
    /**
     * Nullable so that spans built before setPresenter is called stay inert instead of failing.
     */
    private var presenter: TermsPresenter? = null

    override fun setPresenter(presenter: TermsPresenter) {
        this.presenter = presenter
    }

    override fun createTermsText(context: Context): SpannableString {
        val stringTemplate = context.getString(R.string.onboarding_tos_pn_text)
        val termsText = context.getString(R.string.onboarding_tos_text)
        val pnText = context.getString(R.string.onboarding_pn_text)

        // For example, the template "Accept {0} and {1}" with "Terms" and "Privacy" becomes
        // "Accept Terms and Privacy".
        val textWithLinks = stringTemplate.replace("{0}", termsText).replace("{1}", pnText)

        // indexOf takes the first occurrence, so the span lands on earlier template text that
        // happens to contain a label. If a placeholder is missing, the result is -1 and setSpan
        // throws IndexOutOfBoundsException.
        val tosStartIndex = textWithLinks.indexOf(termsText)
        val pnStartIndex = textWithLinks.indexOf(pnText)

        // The label text doubles as the span's URL. Overriding onClick replaces URLSpan's default
        // of opening it and routes the tap to the presenter.
        val tosSpan = object : NoUnderlineURLSpan(termsText) {
            override fun onClick(view: View) {

                presenter?.also {
                    (it as TermsPresenterImpl).onTermsClicked()
                }

            }
        }

        val pnSpan = object : NoUnderlineURLSpan(pnText) {
            override fun onClick(view: View) {

                presenter?.also {
                    (it as TermsPresenterImpl).onPrivacyNoticeClicked()
                }

            }
        }

        val spannableString = SpannableString(textWithLinks)
        spannableString.apply {
            // With tosStartIndex 7 and "Terms", the span covers 7 to 12. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge outside the span.
            setSpan(tosSpan, tosStartIndex, (tosStartIndex + termsText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.tmobile_magenta)), tosStartIndex, (tosStartIndex + termsText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(pnSpan, pnStartIndex, (pnStartIndex + pnText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.tmobile_magenta)), pnStartIndex, (pnStartIndex + pnText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * The class is open so the anonymous spans can override onClick. The underline is cleared
     * after the parent styles the link paint.
     */
    open inner class NoUnderlineURLSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
