/*
 * Provides a LinearLayout that inflates the zip entry layout into itself and forwards user input
 * to the interactor. Each text change sends the field's current text. A submit click first saves
 * the field's text and then calls submit, in that order. The interactor drives the button's
 * enabled state through setSubmitEnabled.
 */
package com.garnenex.protection.zipcodeconfiguration.ui

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.garnenex.common.text.TextWatcherAdapter
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledToolbar
import com.tmobile.techphd.R

class ZipCodeEntryViewImpl(context: Context) : LinearLayout(context), ZipCodeEntryView {
    /**
     * This is assigned by the hosting activity after construction. The listeners cast it to
     * ZipCodeEntryInteractorImpl, so the assigned instance must be of that class.
     */
    override lateinit var interactor: ZipCodeEntryInteractor
    override lateinit var toolbar: StyledToolbar
    /**
     * These lookups are lazy so they resolve only after the inflate in init has added the
     * children. Both are first forced in init, right after inflating.
     */
    private val zipEditTextLazy = lazy { findViewById<EditText>(R.id.zip_code_edittext) }
    private val submitButtonLazy = lazy { findViewById<StyledButton>(R.id.zip_code_entry_button) }

    init {
        View.inflate(context, R.layout.finish_claims_setup_zip_entry, this)

        // Find the toolbar and set listener;
        toolbar = findViewById(R.id.zip_code_entry_toolbar)
        toolbar.configureNavigation(ZipCodeNavigationListener(this))
        toolbar.setTitle(context.getString(R.string.your_claim))

        zipEditTextLazy.value.addTextChangedListener(TextWatcherAdapter { text ->
            (interactor as ZipCodeEntryInteractorImpl).onZipTextChanged(text.toString())
        })

        submitButtonLazy.value.setOnClickListener {
            (interactor as ZipCodeEntryInteractorImpl).saveZip(zipEditTextLazy.value.text.toString())
            (interactor as ZipCodeEntryInteractorImpl).submit()
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        submitButtonLazy.value.isEnabled = enabled
    }
}
