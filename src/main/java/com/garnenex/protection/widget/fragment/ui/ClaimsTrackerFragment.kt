/*
 * Shows a claim-tracking screen whose view and interactor come from dependency injection and are
 * set up from the fragment's arguments. onCreate builds the injection graph with the shipping URL
 * and claim number, then links the view to the interactor and passes it the state ordinal.
 * onCreateView hands back that injected view, and onResume sets up the shared toolbar.
 */
package com.garnenex.protection.widget.fragment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.core.activity.module.ActivityContextModule
import com.garnenex.core.toolbar.interactor.ToolbarController
import com.garnenex.core.toolbar.interactor.ToolbarInteractor
import com.garnenex.protection.widget.di.module.ClaimsTrackerModule
import com.tmobile.techphd.R
import javax.inject.Inject

class ClaimsTrackerFragment : Fragment() {
    /**
     * getInt gives 0 when arguments exist but lack the key, so null means only that there are no
     * arguments.
     */
    private val stateOrdinal: Int? by lazy {
        arguments?.getInt("state_ordinal")
    }

    private val shippingUrl: String? by lazy {
        arguments?.getString("state_shipping_url")
    }

    private val claimNumber: String? by lazy {
        arguments?.getString("state_claim_number")
    }

    @Inject
    lateinit var claimsTrackerview: ClaimsTrackerView
    @Inject
    lateinit var toolbarInteractor: ToolbarInteractor
    @Inject
    lateinit var claimsTrackerInteractor: ClaimsTrackerContract
    @Inject
    lateinit var accountInfoGateway: AccountInfoGateway

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs only while attached to an activity; otherwise the lateinit fields stay
        // unset and reading them in onCreateView throws.
        activity?.let {
            (GarneNexApplication.requireDependencies() as ApplicationComponent)
                .plus(
                    ClaimsTrackerModule(this, shippingUrl, claimNumber),
                    ActivityContextModule(activity!!)
                )
                .inject(this)
            // Must follow inject(), since both fields are filled only by it.
            claimsTrackerview.interactor = claimsTrackerInteractor
            (claimsTrackerInteractor as ClaimsTrackerInteractor).setStateOrdinal(stateOrdinal)
            setHasOptionsMenu(true)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // If the injected view isn't an Android View, the safe cast yields null and the fragment
        // has no UI.
        return claimsTrackerview as? View
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.home_settings)?.isVisible = false
    }

    override fun onResume() {
        // Each call assumes the injected ToolbarInteractor is a ToolbarController and throws
        // otherwise.
        super.onResume()
        (toolbarInteractor as ToolbarController).setTitle(getString(R.string.your_claim))
        (toolbarInteractor as ToolbarController).showBackButton()
        (toolbarInteractor as ToolbarController).showSettingsMenu()
    }

    private var viewCache: HashMap<Any, Any>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Drops cached entries together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
