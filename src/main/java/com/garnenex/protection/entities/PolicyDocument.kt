/*
 * Carries a policy document's name, link and date as nullable strings and round-trips them through
 * a Parcel.
 */
package com.garnenex.protection.entities

import android.os.Parcel
import android.os.Parcelable

data class PolicyDocument(
    val documentName: String?,
    val documentUrl: String?,
    val date: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolicyDocument> = PolicyDocumentCreator()
    }

    /**
     * Any of the three may be null; the write order must match the three positional readString
     * calls in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentName)
        parcel.writeString(documentUrl)
        parcel.writeString(date)
    }

    override fun describeContents() = 0

    class PolicyDocumentCreator : Parcelable.Creator<PolicyDocument> {
        override fun createFromParcel(parcel: Parcel): PolicyDocument {
            return PolicyDocument(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PolicyDocument?> = arrayOfNulls(size)
    }
}
