/*
 * Shows a card that prompts the user to finish claims setup and opens zip code entry when tapped.
 * The card does not update its own visibility. The setup state is read only when updateVisibility
 * is called.
 */
package com.garnenex.protection.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.shared.services.AccountInfo
import com.garnenex.base.data.model.CoreMetadata
import com.garnenex.base.ui.view.CardLayout
import com.garnenex.protection.setup.ClaimsSetupState
import com.garnenex.protection.setup.DefaultClaimsSetupState
import com.garnenex.protection.zipcodeconfiguration.ZipCodeEntryActivity
import com.tmobile.techphd.R
import kotlin.jvm.JvmOverloads

class FinishClaimsSetupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Built once, when the view is constructed, and queried on each updateVisibility call.
     */
    private val setupState: ClaimsSetupState = DefaultClaimsSetupState(AccountInfo(CoreMetadata.getInstance(context)))

    private val cardLayout by lazy { findViewById<CardLayout>(R.id.finish_claims_setup_card_layout) }

    init {
        // Inflation must come before the click listener. The lazy cardLayout lookup first runs on
        // the next line and needs the inflated views.
        inflate(context, R.layout.finish_claims_setup_card, this)
        cardLayout.setOnClickListener { openZipCodeEntry(context) }
    }

    private fun openZipCodeEntry(context: Context?) {
        (context as? AppCompatActivity)?.apply {
            startActivity(Intent(this, ZipCodeEntryActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    fun updateVisibility() {
        // Only the inner card is hidden. This FrameLayout keeps its own visibility and stays in
        // the hierarchy.
        if (setupState.needsSetup()) cardLayout.visibility = View.VISIBLE else cardLayout.visibility = View.GONE
    }
}
