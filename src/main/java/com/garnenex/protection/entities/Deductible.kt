/*
 * Holds one deductible's display text, type and disclaimer lines, and flattens them into a Parcel
 * as strings so the object can be passed through a Bundle or Intent and rebuilt by
 * DeductibleCreator.
 */
package com.garnenex.protection.entities

import android.os.Parcel
import android.os.Parcelable

data class Deductible(
    val title: String?,
    val description: String?,
    private val price: String?,
    val subheader: String?,
    val type: DeductibleType,
    val disclaimers: MutableList<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Deductible> = DeductibleCreator()
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back by position, so
     * reordering either side shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(description)
        writeString(price)
        writeString(subheader)
        // The type goes out as its enum constant name and comes back through
        // DeductibleType.fromName.
        writeString(type.name)
        writeStringList(disclaimers)
    }

    override fun describeContents() = 0

    class DeductibleCreator : Parcelable.Creator<Deductible> {
        override fun createFromParcel(parcel: Parcel): Deductible = with(parcel) {
            Deductible(
                readString(),
                readString(),
                readString(),
                readString(),
                DeductibleType.fromName(readString()),
                mutableListOf<String>().apply { readStringList(this) }
            )
        }

        override fun newArray(size: Int): Array<Deductible?> = arrayOfNulls(size)
    }
}
