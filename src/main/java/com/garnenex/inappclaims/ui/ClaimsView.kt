/*
 * Builds the claims screen's layout: a toolbar with a loading state, a container holding one
 * claims widget at a time, and a network error indicator. The hide and show calls switch between a
 * loading state with a disabled widget and an enabled state. setInteractor must run before any
 * widget is set, because each new widget, including the fallback retry widget, receives the
 * lateinit interactor.
 */
package com.garnenex.inappclaims.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.garnenex.base.ui.view.StyledToolbar
import com.garnenex.inappclaims.ClaimsContract.ClaimsInteractor
import com.garnenex.inappclaims.ClaimsContract.ClaimsViewInterface
import com.garnenex.inappclaims.ClaimsContract.ClaimsWidget
import com.garnenex.inappclaims.ui.widgets.RetryStartClaimWidget
import com.tmobile.techphd.R

class ClaimsView(context: Context) : ClaimsViewInterface, LinearLayout(context) {

   private val widgetContainer: FrameLayout
   private val networkErrorIndicator: LinearLayout
   /**
    * The lookup is lazy and first runs after init has inflated the layout.
    */
   private val toolbarLazy: StyledToolbar by lazy { findViewById<StyledToolbar>(R.id.claims_toolbar) }
   private var claimsWidget: ClaimsWidget? = null
   private lateinit var claimsInteractor: ClaimsInteractor

   init {
      View.inflate(context, R.layout.activity_claims, this)
      widgetContainer = findViewById(R.id.claims_widget_container)
      networkErrorIndicator = findViewById(R.id.claims_network_error_indicator)
   }

   override fun hideClaimView() {
      styledToolbar.showLoading()
      claimsWidget?.disable()
      networkErrorIndicator.visibility = View.GONE
   }

   override fun showClaimView() {
      // When no widget has been set yet, a retry widget is created so the screen is never left
      // empty.
      if (claimsWidget == null) {
         setClaimsWidget(RetryStartClaimWidget(context))
      }
      claimsWidget?.enable()
      styledToolbar.hideLoading()
      // This shows the network error indicator, whereas setClaimsWidget hides it.
      networkErrorIndicator.visibility = View.VISIBLE
   }

   /**
    * With no widget, this returns true.
    */
   override fun canClose(): Boolean = claimsWidget?.isAdvanceable() ?: true
   override fun getToolbar(): Toolbar = styledToolbar.standardToolbar

   override fun setClaimsWidget(claimsWidget: ClaimsWidget) {
      this.claimsWidget = claimsWidget
      claimsWidget.setInteractor(claimsInteractor)
      // The old widget's views are removed, so the container only ever holds the newest widget.
      widgetContainer.removeAllViews()
      claimsWidget.attachTo(widgetContainer)

      styledToolbar.hideLoading()
      widgetContainer.visibility = View.VISIBLE
      networkErrorIndicator.visibility = View.GONE
   }

   override fun setInteractor(interactor: ClaimsInteractor) {
      claimsInteractor = interactor
   }

   private val styledToolbar: StyledToolbar
      get() = toolbarLazy
}
