/*
 * Extends the Material app bar with a status stripe, a TextView built in init that starts hidden.
 * The presenter drives the stripe through the contract methods: show and hide toggle its
 * visibility, and the three show methods choose which status string it displays. A click on the
 * stripe passes through a static nested listener to the presenter, so setPresenter must have been
 * called before the stripe can be clicked.
 */
package com.garnenex.base.remotesupportbasebar.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.util.NetworkUtils
import com.google.android.material.appbar.AppBarLayout
import com.tmobile.techphd.R

/*
 * An app bar container that also holds the remote support screen share stripe.
 *
 * The stripe is moved back to the first position whenever another child is added.
 */
class RemoteSupportBaseAppBarView : AppBarLayout, RemoteSupportBaseAppBarContract.View {
    private val bannerText: TextView = TextView(context)
    private lateinit var presenter: AppBarPresenter

    /**
     * Standard View constructor.
     */
    constructor(context: Context) : super(context)

    /**
     * Standard View constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        val bannerParams: LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bannerParams.gravity = Gravity.BOTTOM
        bannerText.text = resources.getString(R.string.remote_support_screen_share_inprogress_text)
        bannerText.layoutParams = bannerParams
        // Gives 16 dp of horizontal and 4 dp of vertical padding, turned into pixels by dpToPx.
        bannerText.setPadding(
            NetworkUtils.dpToPx(resources, 16),
            NetworkUtils.dpToPx(resources, 4),
            NetworkUtils.dpToPx(resources, 16),
            NetworkUtils.dpToPx(resources, 4)
        )
        bannerText.setBackgroundColor(
            ContextCompat.getColor(
                context, R.color.screen_share_stripe_bg
            )
        )
        bannerText.setTextColor(Color.WHITE)
        bannerText.visibility = View.GONE
        bannerText.setOnClickListener(StripeClickListener(this))
        // The stripe is appended here. Its own onViewAdded call is skipped by the check below, so
        // it stays where it is.
        this.addView(bannerText, this.childCount, bannerParams)
    }

    override fun showPausedByAgent() {
        bannerText.text =
            resources.getString(R.string.remote_support_screen_share_paused_by_agent_text)
    }

    override fun showInProgress() {
        bannerText.text = resources.getString(R.string.remote_support_screen_share_inprogress_text)
    }

    override fun showPaused() {
        bannerText.text = resources.getString(R.string.remote_support_screen_share_paused_text)
    }

    override fun hide() {
        bannerText.visibility = View.GONE
    }

    override fun show() {
        bannerText.visibility = View.VISIBLE
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // For example, with children [stripe, A], adding B at index 0 gives [B, stripe, A]. The
        // stripe is then removed and re-added at index 0, which gives [stripe, B, A]. That re-add
        // calls onViewAdded again with the stripe itself, and this check stops it from recursing.
        if (child != bannerText) {
            this.removeView(bannerText)
            this.addView(bannerText, 0)
        }
    }

    override fun setPresenter(presenter: AppBarPresenter) {
        this.presenter = presenter
    }

    /**
     * A nested class that holds the owning app bar, so a click reaches that app bar's presenter
     * through the companion function.
     */
    private class StripeClickListener(private val owner: RemoteSupportBaseAppBarView) :
        View.OnClickListener {
        override fun onClick(v: View) {
            onStripeClicked(owner)
        }
    }

    companion object {
        /**
         * Forwards a click on the stripe to the presenter of the given app bar.
         *
         * @param view the app bar whose stripe was clicked
         */
        private fun onStripeClicked(view: RemoteSupportBaseAppBarView) {
            (view.presenter as AppBarPresenterImpl).onStripeClicked()
        }
    }
}
