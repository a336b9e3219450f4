package com.salesforce.android.smi

import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** SF-19: business hours read from JSON; both bounds of a range are inside it. */
class BusinessHoursTest {
    private fun info(active: Boolean) = InAppMoshi.DEFAULT.adapter(BusinessHoursInfo::class.java).fromJson(
        """{"name":"Support","isActive":$active,"businessHours":[{"startTime":100,"endTime":200},{"startTime":300,"endTime":400}]}"""
    )!!

    @Test
    fun aTimeIsInsideOnlyWithinAnActiveRange() {
        val open = info(true)
        assertEquals(
            listOf(false, true, true, true, false, true, false),
            listOf(99L, 100L, 150L, 200L, 201L, 400L, 401L).map(open::isWithinBusinessHours),
        )
        assertEquals(false, info(false).isWithinBusinessHours(150))
    }
}
