/*
 * Defines a Room table of web view entries for a message entry. Each row stores a url, its query
 * and path parameter maps, and a separate formattedUrl.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import android.net.Uri
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.converters.UrlConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * Rows are deleted with their parent DatabaseMessage row and follow it when its entryId changes.
 * The unique index on parentEntryId and id rejects a second row with the same id under one entry.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["parentEntryId"]),
        Index(value = ["parentEntryId", "id"], unique = true)
    ]
)
/**
 * Room cannot store Map or Uri values directly, so MapConverter handles the two parameter maps and
 * UrlConverter handles url and formattedUrl. Both Uri fields may be null, but the maps may not.
 */
@TypeConverters(MapConverter::class, UrlConverter::class)
data class DatabaseWebView(
    val id: String,
    val title: String,
    val url: Uri?,
    val queryParams: Map<String, String>,
    val pathParams: Map<String, String>,
    val parentEntryId: String,
    val formattedUrl: Uri?
)
