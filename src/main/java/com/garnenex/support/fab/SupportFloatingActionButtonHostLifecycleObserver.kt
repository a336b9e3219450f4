/*
 * Connects a speed-dial support button on a host activity to the support presenter through the
 * activity lifecycle. On create, it injects the presenter and registers a local broadcast receiver
 * that opens the dial. On start, it installs a state observer that either hides the button or
 * fills it with one action item per support option, then sends the current time to the presenter;
 * on stop, that observer is removed. On resume, listeners turn dial opens, main-button presses and
 * item choices into tap and type-selected events. The presenter must be injected in onCreate
 * before any other callback casts it and uses it.
 */
package com.garnenex.support.fab

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.StyledFloatingActionButton
import com.garnenex.common.util.Observer
import com.garnenex.support.data.model.SupportOption
import com.garnenex.support.fab.di.SupportFabModule
import com.garnenex.support.fab.presentation.model.SupportFabState
import com.garnenex.support.fab.presentation.model.SupportFabState.SupportFabStateEmpty
import com.garnenex.support.fab.presentation.model.SupportFabState.SupportFabStateHidden
import com.garnenex.support.fab.presentation.model.SupportFabState.SupportFabStateLoading
import com.garnenex.support.fab.presentation.model.SupportFabState.SupportFabStateOptions
import com.garnenex.support.fab.presentation.model.event.SupportFabTapEvent
import com.garnenex.support.fab.presentation.model.event.SupportFabTimestampEvent
import com.garnenex.support.fab.presentation.model.event.SupportFabTypeSelected
import com.garnenex.support.fab.presentation.presenter.SupportFabPresenter
import com.garnenex.support.fab.presentation.presenter.SupportFabPresenterImpl
import com.tmobile.techphd.R
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class SupportFloatingActionButtonHostLifecycleObserver(private val view: StyledFloatingActionButton,
                                                       private val host: Activity)
    : LifecycleObserver {

    /**
     * Every callback casts this to SupportFabPresenterImpl to reach its observers, so the injected
     * presenter must be that class.
     */
    @Inject
    lateinit var presenter: SupportFabPresenter

    private var receiver: BroadcastReceiver? = null
    /**
     * Holds the type of the only option when the state lists exactly one option. In every other
     * options state it is null, and hidden, empty or loading states leave it unchanged.
     */
    private var supportType: SupportOption.Type? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // With no base context, nothing is injected or registered, and onDestroy then has no
        // receiver to unregister.
        val context = host.baseContext ?: return
        (GarneNexApplication.requireDependencies() as ApplicationComponent).plus(SupportFabModule(context)).inject(this)

        receiver = object : BroadcastReceiver() {
            // A "support_button_tapped" broadcast sends one tap event: through the change listener
            // when it opens the dial, or directly when the dial is already open.
            override fun onReceive(context: Context, intent: Intent) {
                if (view.isOpen) {
                    (presenter as SupportFabPresenterImpl).tapObserver.next(SupportFabTapEvent)
                }
                view.open()
            }
        }

        // The local broadcast manager delivers only broadcasts sent within this app's process with
        // the action support_button_tapped.
        receiver?.let { LocalBroadcastManager.getInstance(host).registerReceiver(it, IntentFilter("support_button_tapped")) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters the same receiver instance that onCreate created and registered.
        receiver?.let { LocalBroadcastManager.getInstance(host).unregisterReceiver(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        view.setOnClickListener(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view.setOnChangeListener(object : SpeedDialView.OnChangeListener {
            override fun onToggleChanged(isOpen: Boolean) {
                // Only opening the dial counts as a tap; closing it sends nothing.
                if (isOpen) {
                    (presenter as SupportFabPresenterImpl).tapObserver.next(SupportFabTapEvent)
                }
            }

            override fun onMainActionSelected(): Boolean {
                // The items are empty in the single-option case. There the press first selects
                // supportType and then reports a tap. With two or more options, the press sends
                // nothing from here.
                if (view.actionItems.isEmpty()) {
                    supportType?.let {
                        (presenter as SupportFabPresenterImpl).typeSelectedObserver.next(SupportFabTypeSelected(it))
                    }

                    (presenter as SupportFabPresenterImpl).tapObserver.next(SupportFabTapEvent)
                }

                return false
            }
        })

        view.setOnActionSelectedListener(object : SpeedDialView.OnActionSelectedListener {
            override fun onActionSelected(action: SpeedDialActionItem): Boolean {
                // Any action id other than the device or policy id maps to CARRIER.
                val selected = when (action.id) {
                    R.id.support_option_device -> SupportOption.Type.DEVICE
                    R.id.support_option_policy -> SupportOption.Type.POLICY
                    else -> SupportOption.Type.CARRIER
                }

                (presenter as SupportFabPresenterImpl).typeSelectedObserver.next(SupportFabTypeSelected(selected))
                // Closing after the selection sends no extra tap, because onToggleChanged reacts
                // only to opening.
                view.close()
                return true
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        (presenter as SupportFabPresenterImpl).stateObserver = object : Observer<SupportFabState>() {
            override fun onNext(event: SupportFabState) {
                // These three states hide the button but keep supportType and the action items as
                // they were.
                if (event == SupportFabStateHidden || event == SupportFabStateEmpty || event == SupportFabStateLoading) {
                    view.hide()
                    return
                }

                if (event is SupportFabStateOptions) {
                    val options = event.options

                    // For example, a list holding Device and Policy takes the else branch and
                    // builds two items. A list holding only Policy sets supportType to that
                    // option's type and shows the button with no items.
                    when (options.size) {
                        0 -> {
                            supportType = null
                            view.hide()
                        }
                        1 -> {
                            // With a single option the main button selects it directly
                            supportType = options.single().type
                            view.clearActionItems()
                            view.show()
                        }
                        else -> {
                            // Clearing the items first stops items from an earlier state from
                            // piling up when options arrive again.
                            supportType = null
                            view.clearActionItems()
                            view.show()

                            // Items follow the order of the options list. The when has no else
                            // branch, so it compiles only while these three cases cover every
                            // SupportOption.
                            for (option in options) {
                                val builder = when (option) {
                                    is SupportOption.Device -> SpeedDialActionItem.Builder(R.id.support_option_device, R.drawable.fab_item_support_device).apply { setLabel(R.string.support_option_device_label) }
                                    is SupportOption.Policy -> SpeedDialActionItem.Builder(R.id.support_option_policy, R.drawable.fab_item_support_policy).apply { setLabel(R.string.support_option_policy_label) }
                                    is SupportOption.Carrier -> SpeedDialActionItem.Builder(R.id.support_option_carrier, R.drawable.fab_item_support_carrier).apply { setLabel(R.string.support_option_carrier_label) }
                                }
                                // A clickable label lets a tap on the label text select the option
                                // as well as a tap on its icon.
                                builder.setLabelClickable(true)
                                builder.setFabSize(1)
                                view.addActionItem(builder.create())
                            }
                        }
                    }
                }
            }
        }

        (presenter as SupportFabPresenterImpl).timestampObserver.next(SupportFabTimestampEvent(ZonedDateTime.now()))
    }

    /**
     * Removing the observer keeps presenter states from changing the button while the activity is
     * stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        (presenter as SupportFabPresenterImpl).stateObserver = null
    }
}
