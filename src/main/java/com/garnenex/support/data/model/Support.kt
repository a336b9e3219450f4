/*
 * Models support availability as a sealed type, so a when over Support covers exactly Open and
 * Closed. Both share the program name, an optional phone number and a chat flag, and Closed adds a
 * time zone and optional hours per day type.
 */
package com.garnenex.support.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

sealed class Support: Parcelable {
    abstract val programName: String
    abstract val phoneNumber: String?
    abstract val isChatEnabled: Boolean

    /**
     * Parcelize generates the CREATOR, so the lint check that asks for a hand-written one is
     * silenced.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Open(
        override val programName: String,
        override val phoneNumber: String?,
        override val isChatEnabled: Boolean
    ): Support()

    /**
     * Times without a zone; Closed pairs them with its timeZone.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Hours(val open: LocalTime, val close: LocalTime): Parcelable

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Closed(
        override val programName: String,
        override val phoneNumber: String?,
        override val isChatEnabled: Boolean,
        val timeZone: ZoneId,
        val weekdayHours: Hours?,
        val saturdayHours: Hours?,
        val sundayHours: Hours?
    ): Support()
}
