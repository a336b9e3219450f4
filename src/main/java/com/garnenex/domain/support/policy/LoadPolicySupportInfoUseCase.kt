package com.garnenex.domain.support.policy

import android.content.Context
import com.garnenex.domain.support.loadSupportJson
import com.garnenex.domain.support.policy.model.PolicySupportResult
import javax.inject.Inject

/** Loads the policy support line (GET /support/policy). */
class LoadPolicySupportInfoUseCase @Inject constructor(private val context: Context) {
    fun load(): PolicySupportResult {
        val json = loadSupportJson(context, "policy") ?: return PolicySupportResult.Failure
        return PolicySupportResult.Success(json["phoneNumber"] as String?)
    }
}
