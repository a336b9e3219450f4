/*
 * Builds a demo screen where a toggle button shows or hides an error banner inside a BannerLayout,
 * keeping the button label in step with the layout's state. Each click calls toggleState and then
 * updateToggleLabel, which reads the new state. The banner's dismiss button shows a toast and
 * toggles the layout the same way. Retry only shows a toast.
 */
package com.garnenex.base.ui.view

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tmobile.techphd.R

/**
 * An [Activity] which demonstrates the use of [ErrorBannerView].
 */
class ErrorBannerDemoActivity : AppCompatActivity() {
    /**
     * These lazy lookups resolve on first access, so they must not be read before setContentView
     * runs in onCreate.
     */
    private val bannerLayout by lazy { findViewById<BannerLayout>(R.id.error_banner_demo_banner_layout) }
    private val toggleButton by lazy { findViewById<StyledButton>(R.id.error_banner_demo_toggle_button) }
    private val errorBanner by lazy { findViewById<ErrorBannerView>(R.id.error_banner_demo_banner) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.error_banner_demo)
        setSupportActionBar(findViewById<Toolbar>(R.id.error_banner_demo_toolbar))

        // Sets the label once at startup so it matches the layout's initial state before any
        // click.
        updateToggleLabel()

        toggleButton.setOnClickListener {
            bannerLayout.toggleState()
            updateToggleLabel()
        }

        errorBanner.setOnDismissButtonClickListener {
            Toast.makeText(
                this,
                R.string.error_banner_demo_dismiss_button_message,
                Toast.LENGTH_SHORT
            )
                .show()

            // Dismiss uses the same toggle-then-relabel order as the toggle button, so the label
            // never shows a stale state.
            bannerLayout.toggleState()
            updateToggleLabel()
        }

        errorBanner.setOnRetryButtonClickListener {
            Toast.makeText(this, R.string.error_banner_demo_retry_button_message, Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun updateToggleLabel() {
        // Reads the state just set; for example, HIDDEN picks the "show" label, because the next
        // click would show the banner.
        val labelRes = when (bannerLayout.state) {
            BannerLayout.BannerState.HIDDEN -> R.string.error_banner_demo_toggle_button_label_show
            BannerLayout.BannerState.SHOWN -> R.string.error_banner_demo_toggle_button_label_hide
        }

        val string = resources.getString(labelRes)
        toggleButton.setText(string)
    }
}
