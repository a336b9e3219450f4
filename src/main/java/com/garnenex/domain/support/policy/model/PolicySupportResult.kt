package com.garnenex.domain.support.policy.model

/** info is the policy line's phone number. */
sealed class PolicySupportResult {
    class Success(val info: String?) : PolicySupportResult()
    object Failure : PolicySupportResult()
}
