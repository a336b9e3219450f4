package com.garnenex.inappclaims.ui

import android.os.Handler
import android.os.Looper
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.core.review.wrapper.ReviewManagerWrapper
import com.garnenex.domain.support.policy.callCareLine
import com.garnenex.inappclaims.ClaimsActivity
import com.garnenex.inappclaims.ClaimsContract
import com.garnenex.inappclaims.ClaimsContract.Answer
import com.garnenex.inappclaims.ClaimsContract.ChoiceData
import com.garnenex.inappclaims.ClaimsContract.ChoiceRequest
import com.garnenex.inappclaims.ui.widgets.AddressWidget
import com.garnenex.inappclaims.ui.widgets.CallCareSpecialistWidget
import com.garnenex.inappclaims.ui.widgets.DatePickerWidget
import com.garnenex.inappclaims.ui.widgets.FreeFormWidget
import com.garnenex.inappclaims.ui.widgets.KeyboardType
import com.garnenex.inappclaims.ui.widgets.MultipleChoiceWidget
import com.garnenex.inappclaims.ui.widgets.ReviewClaimWidget
import com.garnenex.inappclaims.ui.widgets.SubmissionConfirmationWidget
import com.garnenex.inappclaims.ui.widgets.ThankYouWidget
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.google.android.play.core.tasks.OnCompleteListener
import java.util.concurrent.Executors

/**
 * Walks the claim with the backend: POST /claims/start opens a conversation and answers its first
 * step; each answer goes to the conversation's address with the step's state, and the backend
 * answers the next step (widget, prompt, state, choices...), which the screen then shows. A call
 * that fails leaves the step in place with the network indicator (or the retry button when no step
 * came yet).
 */
class ClaimsPresenter(
    private val activity: ClaimsActivity,
    private val reviewManagerWrapper: ReviewManagerWrapper,
    private val eventsTracker: EventsTracker
) : ClaimsContract.ClaimsInteractor, ClaimsContract.ClaimsPresenter {
    private val main = Handler(Looper.getMainLooper())
    private lateinit var view: ClaimsContract.ClaimsViewInterface
    private var state = ""
    private var conversationUrl = ""

    override fun attach(view: ClaimsContract.ClaimsViewInterface) {
        this.view = view
    }

    override fun start() {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.START_CLAIM).build())
        call("/claims/start", emptyMap())
    }

    fun retryStartClaim() = start()

    override fun callSupport() = callCareLine(activity)

    fun callSpecialist() {
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CLAIMS_CALL_TAPPED).build())
        callCareLine(activity)
    }

    fun submit(request: ChoiceRequest) =
        call(request.conversationUrl, mapOf("state" to request.state, "answer" to request.answer.values()))

    fun submitChoice(request: ChoiceRequest) = submit(request)

    /** A step with nothing to answer goes on. */
    fun next() = submit(ChoiceRequest(Answer.ActionSource(NEXT), state, conversationUrl))

    /** An address choice asks for the address; any other choice is sent as its action. */
    fun onChoiceSelected(option: String, choice: ChoiceData, state: String) {
        val url = choice.url ?: conversationUrl
        if (option.isNotEmpty()) {
            view.setClaimsWidget(AddressWidget(activity).apply {
                setPrompt(option)
                setState(state)
                setConversationUrl(url)
            })
        } else {
            submit(ChoiceRequest(Answer.ActionSource(choice.action ?: ""), state, url))
        }
    }

    fun launchReview(listener: OnCompleteListener<Void>) = reviewManagerWrapper.launchReview(listener)

    fun finish() {
        activity.finish()
        ClaimsActivity.applySlideAnimation(activity)
    }

    private fun call(path: String, body: Map<String, Any?>) {
        view.hideClaimView()
        val context = activity.applicationContext
        executor.execute {
            val step = try {
                GarneNexApi(context).post(path, body).takeIf { it.isSuccess }?.body()
            } catch (e: ApiException) {
                null
            }
            main.post { if (step == null) view.showClaimView() else show(step) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(step: Map<String, Any?>) {
        val widget = step["widget"] as String? ?: ""
        val prompt = step["prompt"] as String? ?: ""
        state = step["state"] as String? ?: ""
        conversationUrl = step["conversationUrl"] as String? ?: conversationUrl
        val choices = (step["choices"] as List<Map<String, Any?>>? ?: emptyList()).map {
            ChoiceData(it["title"] as String?, it["body"] as String?, it["action"] as String?, it["url"] as String? ?: conversationUrl)
        }
        eventsTracker.track(Analytic.Builder().withEvent(Analytic.Event.CLAIMS_STEP).withProperty(Analytic.Property.NAME, widget).build())
        view.setClaimsWidget(when (widget) {
            "multiple_choice" -> MultipleChoiceWidget(activity).apply { setPrompt(prompt); setState(state); setChoices(choices) }
            "date" -> DatePickerWidget(activity).apply { setPrompt(prompt); setState(state); setConversationUrl(conversationUrl) }
            "free_form" -> FreeFormWidget(activity).apply {
                setPrompt(prompt); setState(state); setConversationUrl(conversationUrl)
                setKeyboardType(KeyboardType.valueOf(step["keyboard"] as String? ?: KeyboardType.Standard.name))
            }
            "address" -> AddressWidget(activity).apply { setPrompt(prompt); setState(state); setConversationUrl(conversationUrl) }
            "review" -> ReviewClaimWidget(activity).apply {
                setPrompt(prompt); setState(state); setConversationUrl(conversationUrl)
                setDeductibleType(step["deductibleType"] as String?)
                setChoices(choices)
            }
            "submitted" -> SubmissionConfirmationWidget(activity).apply {
                setPrompt(prompt); setState(state); setConversationUrl(conversationUrl)
                setInstructions(step["instructions"] as String? ?: "")
                setActionString(step["actionString"] as String? ?: NEXT)
            }
            "thank_you" -> ThankYouWidget(activity).apply { setPrompt(prompt); setBody(step["body"] as String? ?: "") }
            else -> CallCareSpecialistWidget(activity)
        })
    }

    companion object {
        const val NEXT = "garvimex://native_claims/actions/next"
        private val executor = Executors.newSingleThreadExecutor()
    }
}
