/*
 * Shows the terms of service in a web view. onCreate takes the shared session manager and sends
 * back presses through a ClickDispatcher. onCreateView connects a TermsOfServiceSource presenter
 * to its view, router, event broadcaster and the activity-scoped view model. onStart loads the
 * terms URL and routes the toolbar's navigation click through the same dispatcher, and onStop
 * clears that click listener.
 */
package com.garvimex.remotesupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garvimex.sdk.support.R
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity
import app.player.ClickDispatcher

internal class TermsOfServiceFragment : Fragment() {

    lateinit var presenter: TermsOfServiceSource
    private lateinit var sessionManager: RemoteSupportSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = CurrentHolder.current
            ?: throw IllegalStateException("Remote support session manager must be initialized")
        // Back presses are replayed as a click on this fragment's root view, so they take the same
        // path as the toolbar navigation button.
        activity?.onBackPressedDispatcher?.addCallback(this) { ClickDispatcher(this@TermsOfServiceFragment, 5).onClick(requireView()) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The property is delegated lazily, so the activity-scoped view model is looked up only
        // when it is first read, at the assignment to presenter.model.
        val session: PinEntryViewModel by activityViewModels()
        activity?.setTitle(R.string.pocket_geek_support_terms_of_service)
        // A new presenter is built every time the view is created, and it reads the terms URL from
        // the session manager at that moment.
        presenter = TermsOfServiceSource(sessionManager.termsOfServiceUrl)
        val handler = PermissionHandlerFactory.create(this)
        val panel = FragmentNavigation(parentFragmentManager, handler)
        val advancerClass = TermsOfServiceView(context = requireContext())
        // The presenter and the view hold references to each other; both links must be set before
        // onStart reads presenter.view.
        presenter.view = advancerClass
        presenter.router = panel
        val context = RemoteSupportEventBroadcaster(requireContext().applicationContext)
        presenter.eventsGateway = context
        presenter.model = session
        advancerClass.presenter = presenter
        return advancerClass
    }

    override fun onStart() {
        super.onStart()
        (activity as? RemoteSupportActivity)?.toolbar?.setNavigationOnClickListener(ClickDispatcher(this, 5))
        // The page is loaded in onStart, so it reloads each time the fragment comes back from the
        // stopped state.
        presenter.view.webView.loadUrl(presenter.termsOfServiceUrl)
    }

    override fun onStop() {
        (activity as? RemoteSupportActivity)?.toolbar?.setNavigationOnClickListener(null)
        super.onStop()
    }
}
