/*
 * Builds the body of a device support dialog by adding an hours-of-operation section and call and
 * chat buttons to the base action-dialog view, then showing, hiding, enabling or disabling them
 * from the given Support value. Each button is found again by its string tag inside the button
 * container, so every later lookup depends on addButton having attached it with that tag first.
 * Taps go to observer lambdas installed through the two setters, and with no observer set a tap
 * does nothing. For a Closed support, three inflated text rows list weekday, Saturday and Sunday
 * hours in the support's time zone.
 */
package com.garnenex.support.dialog.device.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garnenex.base.ui.fragment.actiondialog.ui.view.ActionDialogFragmentViewImpl
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.base.ui.view.StyledTextView
import com.garnenex.support.data.model.Support
import com.garnenex.support.dialog.device.presentation.model.action.CallAction
import com.garnenex.support.dialog.device.presentation.model.action.ChatAction
import com.tmobile.techphd.R
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * The constructor takes a Support, so the framework cannot build this view from XML and it has to
 * be created in code.
 */
@SuppressLint("ViewConstructor")
class DeviceSupportDialogFragmentViewImpl(
    context: Context,
    support: Support
) : ActionDialogFragmentViewImpl(context), DeviceSupportView {
    /**
     * Public to read but only writable here, through setCallButtonTapsObserver; null means taps
     * are dropped, because the click listener invokes it with a safe call.
     */
    var callButtonTapsObserver: ((CallAction) -> Unit)? = null
        private set
    var chatButtonTapsObserver: ((ChatAction) -> Unit)? = null
        private set

    init {
        // Added before the buttons; whether this section shows is decided further down by the Open
        // or Closed branch.
        addSupplementalContent(R.layout.support_hours_of_operation)

        // The listener reads the observer field when clicked, not now, so an observer installed
        // after construction still receives taps.
        addButton(
            resources.getString(R.string.support_call_button_label),
            context.getDrawable(R.drawable.help_support_call),
            View.OnClickListener { callButtonTapsObserver?.invoke(CallAction) },
            CALL_BUTTON_TAG
        )

        addButton(
            resources.getString(R.string.support_chat_button_label),
            context.getDrawable(R.drawable.help_support_chat),
            View.OnClickListener { chatButtonTapsObserver?.invoke(ChatAction) },
            CHAT_BUTTON_TAG
        )

        // A null phone number compares as not true, so the button is hidden; a blank value such as
        // "  " hides it too.
        val shouldShowCallButton = support.phoneNumber?.isNotBlank() == true
        // If no child carries the tag, the safe call skips the change and the button keeps its
        // default visibility.
        findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container)
            .findViewWithTag<StyledButton>(CALL_BUTTON_TAG)
            ?.apply {
                visibility = if (shouldShowCallButton) View.VISIBLE else View.GONE
            }


        val shouldShowChatButton = support.isChatEnabled
        findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container)
            .findViewWithTag<StyledButton>(CHAT_BUTTON_TAG)
            ?.apply {
                visibility = if (shouldShowChatButton) View.VISIBLE else View.GONE
            }

        // Visibility and enablement are independent: a call button shown because a number exists
        // is still disabled while support is Closed.
        when (support) {
            is Support.Open -> {
                findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_supplemental_content_container)
                    .apply { visibility = View.GONE }
                setCallButtonEnabled(true)
                setChatButtonEnabled(true)
            }
            is Support.Closed -> {
                findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_supplemental_content_container)
                    .apply { visibility = View.VISIBLE }
                setCallButtonEnabled(false)
                setChatButtonEnabled(false)
                // Inflating against the hours container with attachToRoot false gives the row that
                // container's layout params without attaching it; each row is added by addView
                // only after its text is set, so rows appear in weekday, Saturday, Sunday order.
                val mondayView = LayoutInflater.from(this.context)
                    .inflate(
                        R.layout.support_hours_of_operation_text,
                        findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container),
                        false
                    ) as StyledTextView
                val saturdayView = LayoutInflater.from(this.context)
                    .inflate(
                        R.layout.support_hours_of_operation_text,
                        findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container),
                        false
                    ) as StyledTextView
                val sundayView = LayoutInflater.from(this.context)
                    .inflate(
                        R.layout.support_hours_of_operation_text,
                        findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container),
                        false
                    ) as StyledTextView

                // The day label string carries a {hours} placeholder that formatHours fills; a
                // null weekdayHours yields the closed text instead.
                mondayView.text = formatHours(
                    this.context.getString(R.string.support_hours_weekdays),
                    support.weekdayHours,
                    support.timeZone
                )
                findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container)
                    .addView(mondayView)

                saturdayView.text = formatHours(
                    this.context.getString(R.string.support_hours_saturday),
                    support.saturdayHours,
                    support.timeZone
                )
                findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container)
                    .addView(saturdayView)

                sundayView.text = formatHours(
                    this.context.getString(R.string.support_hours_sunday),
                    support.sundayHours,
                    support.timeZone
                )
                findViewById<LinearLayout>(com.dev.garnenex.R.id.support_hours_of_operation_hours_container)
                    .addView(sundayView)
            }

        }
    }

    /**
     * These tags are the only link between the buttons added in init and the later lookups, so the
     * same constant must be used in both places.
     */
    companion object {
        const val CALL_BUTTON_TAG = "CALL_BUTTON_TAG"
        const val CHAT_BUTTON_TAG = "CHAT_BUTTON_TAG"
    }

    /**
     * Called by the owner of this view; passing null detaches the observer so later taps are
     * ignored.
     */
    override fun setCallButtonTapsObserver(observer: ((CallAction) -> Unit)?) {
        callButtonTapsObserver = observer
    }

    override fun setChatButtonTapsObserver(observer: ((ChatAction) -> Unit)?) {
        chatButtonTapsObserver = observer
    }

    /**
     * Sets both isEnabled and isClickable, so a disabled button neither looks active nor reacts to
     * clicks.
     */
    private fun setCallButtonEnabled(enabled: Boolean){
        findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container)
            .findViewWithTag<StyledButton>(CALL_BUTTON_TAG)
            ?.apply {
                isEnabled = enabled
                isClickable = enabled
            }
    }

    private fun setChatButtonEnabled(enabled: Boolean){
        findViewById<LinearLayout>(com.dev.garnenex.R.id.action_dialog_button_container)
            .findViewWithTag<StyledButton>(CHAT_BUTTON_TAG)
            ?.apply {
                isEnabled = enabled
                isClickable = enabled
            }
    }

    /**
     * For null hours the day label is dropped and only the closed string is returned. Otherwise
     * open and close are formatted with the pattern taken from resources, substituted into the
     * range template, and the result replaces {hours} in the day label. For example, with a range
     * template "{open}–{close} {timezone}", pattern "h:mm a", open 09:00 and close 17:00, the
     * range becomes "9:00 AM–5:00 PM" plus the zone's short name in the default locale.
     */
    private fun formatHours(day: String, data: Support.Hours?, timeZone: ZoneId): String {
        return if (data == null) {
            resources.getString(R.string.support_hours_closed)
        } else {
            val timeFormatter = DateTimeFormatter.ofPattern(resources.getString(R.string.support_hours))

            val replacements = mapOf(
                "{open}" to data.open.format(timeFormatter),
                "{close}" to data.close.format(timeFormatter),
                "{timezone}" to timeZone.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            )
            var formattedHours = resources.getString(R.string.support_hours_range)
            // String.replace swaps every occurrence of each key, and a key missing from the
            // template is simply left out of the result.
            replacements.forEach{ (key, value) ->
                formattedHours = formattedHours.replace(key, value)
            }
            day.replace("{hours}", formattedHours)
        }
    }
}
