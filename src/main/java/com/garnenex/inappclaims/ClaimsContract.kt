package com.garnenex.inappclaims

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar

/** The in-app claim: a conversation with the backend, one step (a widget) at a time. */
object ClaimsContract {

    /** Anything a step's widget may hand its answers to. */
    interface Interactor

    /** The claim's actions that the screen starts: the first step, and the care line. */
    interface ClaimsInteractor : Interactor {
        fun start()
        fun callSupport()
    }

    /** Drives the screen that shows the steps. */
    interface ClaimsPresenter {
        fun attach(view: ClaimsViewInterface)
    }

    /** The screen: its toolbar, and the one step widget it shows. */
    interface ClaimsViewInterface {
        fun canClose(): Boolean
        fun getToolbar(): Toolbar
        fun hideClaimView()
        fun showClaimView()
        fun setClaimsWidget(claimsWidget: ClaimsWidget)
        fun setInteractor(interactor: ClaimsInteractor)
    }

    /**
     * One step of the claim. A step that takes input makes leaving the claim ask first
     * (isAdvanceable, isReady and requiresInput say the same under the names the widgets use).
     */
    interface ClaimsWidget {
        fun setInteractor(interactor: ClaimsInteractor) = setInteractor(interactor as Interactor)
        fun setInteractor(interactor: Interactor) {}
        fun attachTo(container: ViewGroup) = addTo(container)
        fun addTo(container: ViewGroup) = container.addView(this as View)
        fun enable()
        fun disable()
        fun isAdvanceable(): Boolean = isReady()
        fun isReady(): Boolean = requiresInput()
        fun requiresInput(): Boolean = true
    }

    /** One option of a multiple-choice step: the action it answers with, and its address. */
    data class ChoiceData(val title: String?, val body: String?, val action: String?, val url: String?)

    /** An answer to the step named by state, sent to the conversation's address. */
    data class ChoiceRequest(val answer: Answer, val state: String, val conversationUrl: String)

    sealed class Answer {
        abstract fun values(): Map<String, Any?>

        data class AddressAnswer(val addressLine1: String, val addressLine2: String, val city: String, val state: String, val zipCode: String) : Answer() {
            override fun values() = mapOf("addressLine1" to addressLine1, "addressLine2" to addressLine2, "city" to city, "state" to state, "zipCode" to zipCode)
        }

        data class DateAnswer(val month: Int, val day: Int, val year: Int, val text: String?) : Answer() {
            override fun values() = mapOf("month" to month, "day" to day, "year" to year, "text" to text)
        }

        data class FreeFormAnswer(val text: String) : Answer() {
            override fun values() = mapOf("text" to text)
        }

        data class ActionSource(val action: String) : Answer() {
            override fun values() = mapOf("action" to action)
        }
    }

    /** Joins the screen, the actions its steps call and the presenter that shows the steps. */
    @JvmStatic
    fun bind(view: ClaimsViewInterface, interactor: ClaimsInteractor, presenter: ClaimsPresenter) {
        view.setInteractor(interactor)
        presenter.attach(view)
    }
}
