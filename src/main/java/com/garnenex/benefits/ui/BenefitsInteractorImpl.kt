package com.garnenex.benefits.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.garnenex.api.ApiException
import com.garnenex.api.GarneNexApi
import com.garnenex.benefits.model.Benefit
import java.util.concurrent.Executors

/** Loads the account's benefits from the backend (GET /benefits) and opens a benefit's page. */
class BenefitsInteractorImpl(private val context: Context, private val view: BenefitsView) : BenefitsInteractor {
    private val main = Handler(Looper.getMainLooper())

    override fun launch() {
        view.setErrorBannerEnabled(false)
        view.setShimmerEnabled(true)
        executor.execute {
            val outcome: () -> Unit = try {
                val result = GarneNexApi(context).get("/benefits")
                if (result.isSuccess) {
                    val body = result.body()
                    @Suppress("UNCHECKED_CAST")
                    val benefits = (body["benefits"] as List<Map<String, Any?>>? ?: emptyList()).map {
                        Benefit(it["title"] as String? ?: "", it["description"] as String? ?: "",
                            it["imageUrl"] as String? ?: "", it["hidden"] == true, it["url"] as String? ?: "")
                    }
                    val enrolled = body["enrolled"] == true
                    ({
                        view.setEnrolledViewVisibility(enrolled)
                        view.setNotEnrolledViewVisibility(!enrolled)
                        view.setBenefits(benefits.filter { !it.isHidden })
                    })
                } else ({ view.setErrorBannerEnabled(true) })
            } catch (e: ApiException) {
                ({ view.setErrorBannerEnabled(true) })
            }
            main.post {
                view.setShimmerEnabled(false)
                outcome()
            }
        }
    }

    override fun launch(benefit: Benefit) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(benefit.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun retry() = launch()

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
