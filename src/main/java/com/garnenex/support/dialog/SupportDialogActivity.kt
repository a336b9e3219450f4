/*
 * Opens a support dialog for one SupportOption.Type, reached through start(), which packs the
 * type's ordinal and a source string into the intent. onCreate turns both extras back into values
 * and finishes when either is missing or invalid. It then injects the load use cases and
 * reattaches a restored dialog if one exists. Otherwise it loads the chosen option's data on the
 * IO dispatcher and, once the activity is started, shows the matching dialog fragment under one
 * shared tag. If the result is not a success or carries no data, it finishes instead.
 */
package com.garnenex.support.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogActivity
import com.garnenex.base.ui.fragment.actiondialog.ActionDialogFragment
import com.garnenex.domain.support.carrier.LoadCarrierSupportUseCase
import com.garnenex.domain.support.carrier.model.CarrierSupportResult
import com.garnenex.domain.support.device.LoadSupportUseCase
import com.garnenex.domain.support.device.model.DeviceSupportResult
import com.garnenex.domain.support.policy.LoadPolicySupportInfoUseCase
import com.garnenex.domain.support.policy.model.PolicySupportResult
import com.garnenex.support.data.model.SupportOption
import com.garnenex.support.dialog.carrier.CarrierSupportDialogFragment
import com.garnenex.support.dialog.device.DeviceSupportDialogFragment
import com.garnenex.support.dialog.policy.PolicySupportDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

class SupportDialogActivity : ActionDialogActivity() {

    /**
     * Set by the component's inject call in onCreate; while it is null, the matching branch there
     * launches nothing.
     */
    @Inject
    @JvmField
    var loadCarrierSupportUseCase: LoadCarrierSupportUseCase? = null

    @Inject
    @JvmField
    var loadPolicySupportInfoUseCase: LoadPolicySupportInfoUseCase? = null

    @Inject
    @JvmField
    var loadSupportUseCase: LoadSupportUseCase? = null

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
         * start this screen.
         */
        fun start(
            context: Context,
            supportOptionType: SupportOption.Type,
            from: String
        ) {
            val intent = Intent(context, SupportDialogActivity::class.java).apply {
                // Ordinals follow declaration order: DEVICE 0, POLICY 1, CARRIER 2. Reordering the
                // enum would change what an intent that is already built resolves to.
                putExtra("SUPPORT_OPTION_TYPE_OBJECT_KEY", supportOptionType.ordinal)
                putExtra("from", from)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives -1, and indexing values() with it throws. The catch below turns
        // that into null, so the activity finishes.
        val supportOptionTypeOrdinal = intent.getIntExtra("SUPPORT_OPTION_TYPE_OBJECT_KEY", -1)
        val supportOptionType: SupportOption.Type? = try {
            SupportOption.Type.values()[supportOptionTypeOrdinal]
        } catch (ae: ArrayIndexOutOfBoundsException) {
            null
        }
        val from = intent.getStringExtra("from")

        // This check runs before injection, so an unusable intent closes the screen without
        // touching the dependency graph.
        if (supportOptionType == null || from == null) {
            finish()
            return
        }

        (GarneNexApplication.requireDependencies() as ApplicationComponent).inject(this)
        // A dialog restored after recreation is kept and gets this activity as its listener again.
        (supportFragmentManager.findFragmentByTag("SUPPORT_DIALOG_FRAGMENT_TAG") as? ActionDialogFragment)?.let {
            addFragment(it)
            // Returning here skips the load, so a dialog recovered after recreation keeps the data
            // it was built with.
            return
        }
        // Each option loads its data off the main thread, then shows its dialog on the main thread.
        when (supportOptionType) {
            SupportOption.Type.DEVICE -> {
                val useCase = loadSupportUseCase
                if (useCase != null) {

                    lifecycleScope
                        .launch(Dispatchers.IO) {
                            // This runs on the IO dispatcher and passes the current time and
                            // ignoreCache = true to the load.
                            val result = useCase.load(dateTime = ZonedDateTime.now(), ignoreCache = true)

                            // This inner launch has no dispatcher argument, so it runs on
                            // lifecycleScope's main dispatcher, where fragment transactions
                            // belong.
                            lifecycleScope
                                .launch {
                                    // Showing a dialog after state is saved makes FragmentManager
                                    // throw, so this waits for the started state. If the activity
                                    // is destroyed first, the scope cancels this coroutine.
                                    awaitStarted()
                                    // A failed result and a success with a null support both end
                                    // the activity, so it does not stay open with no dialog.
                                    if (result is DeviceSupportResult.Success && result.support != null) {
                                        val fragment =
                                            DeviceSupportDialogFragment.newInstance(result.support, from)
                                        // The fragment is registered through addFragment before it
                                        // is shown, which is the same call the restore path makes
                                        // for a recovered dialog.
                                        addFragment(fragment)
                                        // The tag must match the one findFragmentByTag looks up,
                                        // or a recreated activity would load again and stack a
                                        // second dialog.
                                        fragment.show(supportFragmentManager, "SUPPORT_DIALOG_FRAGMENT_TAG")

                                    } else {
                                        finish()
                                    }
                                }
                        }
                }
            }
            SupportOption.Type.POLICY -> {
                val useCase = loadPolicySupportInfoUseCase
                if (useCase != null) {

                    lifecycleScope
                        .launch(Dispatchers.IO) {
                            // Policy loading takes no arguments. The rest of this branch follows
                            // the device flow: wait until started, then show the dialog or finish.
                            val result = useCase.load()

                            lifecycleScope
                                .launch {
                                    awaitStarted()
                                    if (result is PolicySupportResult.Success && result.info != null) {
                                        val fragment =
                                            PolicySupportDialogFragment.newInstance(result.info, from)
                                        addFragment(fragment)
                                        fragment.show(supportFragmentManager, "SUPPORT_DIALOG_FRAGMENT_TAG")
                                    } else {
                                        finish()
                                    }
                                }
                        }
                }
            }
            SupportOption.Type.CARRIER -> {
                val useCase = loadCarrierSupportUseCase
                if (useCase != null) {

                    lifecycleScope
                        .launch(Dispatchers.IO) {
                            // Carrier data is also loaded with ignoreCache = true, but with no
                            // time argument.
                            val result = useCase.load(ignoreCache = true)
                            lifecycleScope
                                .launch {
                                    awaitStarted()
                                    // A null info is treated like a failed result and closes the
                                    // activity.
                                    if (result is CarrierSupportResult.Success && result.info != null) {
                                        val fragment =
                                            CarrierSupportDialogFragment.newInstance(result.info, from)
                                        addFragment(fragment)
                                        fragment.show(supportFragmentManager, "SUPPORT_DIALOG_FRAGMENT_TAG")

                                    } else {
                                        finish()
                                    }
                                }
                        }
                }
            }
        }

    }

    /** Suspends until the activity is started; the lifecycle's scope is cancelled at destroy. */
    private suspend fun awaitStarted() = withStarted { }
}
