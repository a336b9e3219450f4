/*
 * A parcelable carrier name paired with a phone number that cannot be null.
 */
package com.garnenex.support.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CarrierInfo(val name: String, val phoneNumber: String): Parcelable
