/*
 * Shows a prompt and a single-select list of choices, and on submit sends the picked choice on to
 * the presenter or opens a link. Tapping a row stores its position in selectedIndex, and the
 * adapter reads that value on each bind to check one radio button. disable() and enable() switch
 * the submit button and the locked flag, and locked makes row taps do nothing. setInteractor and
 * setState must both be called before the first submit, because submitSelection reads both
 * lateinit fields.
 */
package com.garnenex.inappclaims.ui.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnenex.base.ui.view.StyledButton
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ui.ClaimsPresenter
import com.tmobile.techphd.R

class MultipleChoiceWidget(context: Context) : LinearLayout(context), ClaimsContract.ClaimsWidget {
    private val recyclerView: RecyclerView
    private val submitButton: StyledButton
    private val promptView: TextView
    private var choices: List<ClaimsContract.ChoiceData> = emptyList()
    /**
     * -1 means nothing is picked; getOrNull(-1) returns null, so a submit then does nothing.
     */
    private var selectedIndex = -1
    /**
     * Set by disable() and cleared by enable(); while it is true, row taps leave the selection and
     * the submit button as they are.
     */
    private var locked = false
    private lateinit var interactor: ClaimsContract.ClaimsInteractor
    private lateinit var state: String

    init {
        orientation = VERTICAL
        inflate(getContext(), R.layout.claims_multiple_choice_widget, this)

        promptView = findViewById<TextView>(R.id.claims_multiple_choice_prompt)
        recyclerView = findViewById<RecyclerView>(R.id.claims_multiple_choice_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // container that holds the widget.
        recyclerView.isNestedScrollingEnabled = false

        submitButton = findViewById<StyledButton>(R.id.claims_multiple_choice_submit_button)
        // Submit stays off until a row tap turns it on.
        submitButton.isEnabled = false

        submitButton.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // Turning the button off before submitting stops a second tap from sending the
                // same choice again until enable() is called.
                submitButton.isEnabled = false
                submitSelection()
            }
        })
    }

    override fun attachTo(container: ViewGroup) {
        container.addView(this)
    }

    override fun disable() {
        submitButton.isEnabled = false
        locked = true
    }

    override fun enable() {
        submitButton.isEnabled = true
        locked = false
    }

    override fun isAdvanceable(): Boolean {
        return true
    }

    fun setChoices(choices: List<ClaimsContract.ChoiceData>) {
        this.choices = choices
        recyclerView.adapter = ChoiceAdapter(choices)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun setInteractor(interactor: ClaimsContract.ClaimsInteractor) {
        this.interactor = interactor
    }

    fun setPrompt(prompt: String) {
        promptView.text = prompt
    }

    fun setState(state: String?) {
        // A null state is stored as an empty string, so the later requests always get a non-null
        // value.
        this.state = state ?: ""
    }

    private fun submitSelection() {
        val choice = choices.getOrNull(selectedIndex)
        if (choice != null) {
            val action = choice.action
            // The action's part before the query decides how the choice is handled
            val actionParts = action?.split('?')
            // Element 0 is the text before the first '?', or the whole action if it has no '?'; a
            // null action gives a null result and goes to the address handling below.
            val result = actionParts?.getOrNull(0)

            if (result != null) {
                when(result) {
                    "garvimex://native_claims/actions/single_choice" -> {
                        // The request carries the full action, query included, plus the state and
                        // the choice url, or an empty string when the url is null; the early
                        // return skips onChoiceSelected.
                        val source = ClaimsContract.Answer.ActionSource(action)
                        val answer = ClaimsContract.ChoiceRequest(source, state, choice.url ?: "")
                        (interactor as ClaimsPresenter).submitChoice(answer)
                        return
                    }
                    "garvimex://native_claims/actions/link" -> {
                        // The target is whatever follows "?url="; for an action ending in "?url=X"
                        // the link is X, which is then opened with ACTION_VIEW.
                        val link = action?.split("?url=")?.getOrNull(1)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        ContextCompat.startActivity(getContext(), intent, Bundle.EMPTY)
                        return
                    }
                }
            }

            // Every other action, null included, ends up here; only an exact match on the whole
            // shipping or billing action gets a label, so an action with a query string gets the
            // empty option.
            var option: String = ""
            when (action) {
                "garvimex://native_claims/actions/shipping_address" -> {
                    option = getContext().getString(R.string.shipping_address)
                }
                "garvimex://native_claims/actions/billing_address" -> {
                    option = getContext().getString(R.string.billing_address)
                }
            }
            (interactor as ClaimsPresenter).onChoiceSelected(option, choice, state)
        }
    }

    /**
     * Each row tap records the row's adapter position, rebinds every row so that only that row is
     * checked, and turns on submit.
     */
    inner class ChoiceViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val titleView: TextView
        val bodyView: TextView
        val radioButton: RadioButton
        val separatorView: View

        init {
            titleView = row.findViewById<TextView>(R.id.claims_option_title)
            bodyView = row.findViewById<TextView>(R.id.claims_option_body)
            radioButton = row.findViewById<RadioButton>(R.id.claims_option_radio_button)
            separatorView = row.findViewById<View>(R.id.claims_option_separator_start)

            row.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    if (!locked) {
                        selectedIndex = adapterPosition
                        recyclerView.adapter?.notifyDataSetChanged()
                        submitButton.isEnabled = true
                    }
                }
            })

            // The radio button takes no taps, so taps reach the row listener and the checked state
            // comes only from selectedIndex during binding.
            radioButton.isClickable = false
        }
    }

    inner class ChoiceAdapter(private val items: List<ClaimsContract.ChoiceData>) :
        RecyclerView.Adapter<ChoiceViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
            val choice = items[position]
            holder.titleView.text = choice.title
            holder.bodyView.text = choice.body

            // The body is hidden only when it is an empty string; a null body leaves the view
            // visible with no text.
            if (choice.body?.isEmpty() == true) {
                holder.bodyView.visibility = GONE
            } else {
                holder.bodyView.visibility = VISIBLE
            }

            holder.radioButton.isChecked = (position == selectedIndex)

            // Only the first row shows its top separator, so there is one line above the list and
            // no repeated lines between rows.
            if (position > 0) {
                holder.separatorView.visibility = GONE
            } else {
                holder.separatorView.visibility = VISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.claims_selection_item, parent, false)
            return ChoiceViewHolder(view)
        }
    }
}
