package com.salesforce.android.smi.remote.internal.api.rest

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.remote.internal.adapters.InAppMoshi
import com.salesforce.android.smi.remote.internal.api.AbstractHttpService
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationInterceptor
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationService
import com.salesforce.android.smi.remote.internal.dto.response.InternalCoreConversation
import java.io.File
import java.io.InputStream
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The conversation API at [serviceUrl]; every request goes out with the access token that
 * [authorizationService] hands out. Each call answers with a [Result]: a refusal or a failure is
 * its error.
 */
internal class RestService(serviceUrl: String, authorizationService: AuthorizationService) : AbstractHttpService() {
    internal val retrofit: Retrofit = retrofitBuilder.baseUrl(serviceUrl)
        .client(
            clientBuilder
                .addInterceptor(AuthorizationInterceptor(authorizationService))
                .addInterceptor(loggingInterceptor)
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(InAppMoshi.DEFAULT))
        .build()

    internal data class ConversationsResponse(val conversations: List<InternalCoreConversation>)

    internal data class CreateConversationRequest(
        val conversationId: UUID,
        val developerName: String,
        val routingAttributes: Map<String, String>,
        val participant: CoreParticipant,
    )

    internal data class EntriesResponse(val entries: List<CoreConversationEntry>)

    internal data class FileResponse(val id: String, val url: String)

    private interface Api {
        @GET("conversations")
        suspend fun conversations(@Query("conversationId") conversationId: UUID): ConversationsResponse

        @POST("conversations")
        suspend fun createConversation(@Body request: CreateConversationRequest): InternalCoreConversation

        @POST("conversations/{conversationId}/entries")
        suspend fun sendEntry(@Path("conversationId") conversationId: UUID, @Body entry: CoreConversationEntry): CoreConversationEntry

        @GET("conversations/{conversationId}/entries")
        suspend fun entries(
            @Path("conversationId") conversationId: UUID,
            @Query("limit") limit: Int,
            @Query("timestamp") timestamp: Long?,
            @Query("direction") direction: QueryDirection,
        ): EntriesResponse

        @POST("conversations/{conversationId}/files")
        suspend fun uploadFile(@Path("conversationId") conversationId: UUID, @Query("name") name: String, @Body file: RequestBody): FileResponse

        @GET("businesshours")
        suspend fun businessHours(): BusinessHoursInfo

        @GET("conversations/{conversationId}/transcript")
        suspend fun transcript(@Path("conversationId") conversationId: UUID): ResponseBody
    }

    private val api = retrofit.create(Api::class.java)

    /** The conversation [conversationId] as the service knows it: a list of one, or Empty. */
    suspend fun fetchConversations(conversationId: UUID): Result<List<Conversation>> = call {
        api.conversations(conversationId).conversations.map { it.toConversation() }.ifEmpty { return Result.Empty }
    }

    /**
     * Starts the conversation of [participant] with the filled pre-chat fields; the service keeps
     * an existing one.
     */
    suspend fun createConversation(conversationId: UUID, developerName: String, routingAttributes: Map<String, String>, participant: CoreParticipant): Result<Conversation> =
        call { api.createConversation(CreateConversationRequest(conversationId, developerName, routingAttributes, participant)).toConversation() }

    /** Sends [entry]; the answer is the entry as the service put it in the transcript. */
    suspend fun sendEntry(entry: ConversationEntry): Result<ConversationEntry> =
        call { api.sendEntry(entry.conversationId, CoreConversationEntry(entry)) }

    /** A page of [count] entries from [timestamp] (the newest end when null) in [direction]; Empty at the end. */
    suspend fun fetchEntries(conversationId: UUID, count: Int, timestamp: Long?, direction: QueryDirection): Result<List<ConversationEntry>> =
        call { api.entries(conversationId, count, timestamp, direction).entries.ifEmpty { return Result.Empty } }

    /** Uploads [file] as [mimeType]; the answer is the address the service keeps it at. */
    suspend fun uploadFile(conversationId: UUID, file: File, mimeType: String): Result<FileResponse> =
        call { api.uploadFile(conversationId, file.name, file.asRequestBody(mimeType.toMediaTypeOrNull())) }

    suspend fun fetchBusinessHours(): Result<BusinessHoursInfo> = call { api.businessHours() }

    /** The conversation's transcript as the service renders it (a PDF document), to be read by the caller. */
    suspend fun fetchTranscript(conversationId: UUID): Result<InputStream> =
        call { api.transcript(conversationId).byteStream() }

    private inline fun <T> call(request: () -> T): Result<T> = try {
        Result.Success(request())
    } catch (e: HttpException) {
        Result.Error(Exception("HTTP ${e.code()}: ${parseErrorMessage(e.response()?.errorBody()) ?: e.message()}", e))
    } catch (e: Exception) {
        Result.Error(e)
    }
}
