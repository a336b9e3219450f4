// Stand-in for the in-app chat's messaging service (its access tokens, conversations, entries,
// files and event stream), which cannot be had; tests and runs start it on localhost and give its
// address to the chat SDK's Configuration.
package com.salesforce.android.smi.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

/**
 * A device registers for an access token (POST authorization/access-token {deviceId}); every other
 * call but the deployment's configuration and the files needs that token. It keeps each device's
 * conversations (started by a participant with the pre-chat fields as routing attributes) and
 * their transcripts:
 * a message is stamped with its transcript time and kept, typing and read receipts are noted;
 * GET conversations/{id}/transcript renders the transcript as a PDF document (PDFBox).
 * Each new technician entry, participant change and typing event goes to the device's open event
 * streams (GET events) as a server-sent event; a ping goes out when nothing happened for a while,
 * and a stream opened with a Last-Event-ID first gets the kept entries' events after that one.
 * A technician answers through [reply], [changeParticipant] and [typing], or over HTTP at
 * technician/conversations/{id}/entries {text} and .../participants {operation, subject, displayName}.
 */
class MessagingServer(
    private val remoteConfiguration: String = "{}",
    private val businessHours: String? = null,
) : AutoCloseable {
    private class Conversation(val id: String, val deviceId: String, val body: MutableMap<String, Any?>) {
        val entries = CopyOnWriteArrayList<Map<String, Any?>>()
        val typing = CopyOnWriteArrayList<Long>()
        @Volatile var readUpTo: String? = null
        @Volatile var closed = false
    }

    private val json = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val host = InetAddress.getByName("localhost")
    private val server = HttpServer.create(InetSocketAddress(host, 0), 0)
    private val tokens = ConcurrentHashMap<String, String>()
    private val conversations = ConcurrentHashMap<String, Conversation>()
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val streams = ConcurrentHashMap<String, CopyOnWriteArrayList<LinkedBlockingQueue<String>>>()
    private val eventIds = AtomicLong()
    private val keptEvents = CopyOnWriteArrayList<Triple<Long, String, String>>()
    private val clock = AtomicLong()

    /** The address the SDK is configured with. */
    val url: String get() = "http://localhost:${server.address.port}/"

    init {
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it, "MessagingServer").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                runCatching { respond(exchange, 500, mapOf("message" to e.toString())) }
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    override fun close() {
        streams.values.flatten().forEach { it.offer(CLOSE) }
        server.stop(0)
    }

    /** The routing attributes conversation [conversationId] was started with, null when unknown. */
    @Suppress("UNCHECKED_CAST")
    fun routingAttributes(conversationId: UUID): Map<String, String>? =
        conversations[conversationId.toString()]?.body?.get("routingAttributes") as Map<String, String>?

    /** The texts of the conversation's transcript, oldest first. */
    fun transcript(conversationId: UUID): List<String> = conversations[conversationId.toString()]?.entries.orEmpty().map { text(it) }

    /** Whether the user ended the conversation (DELETE conversations/{id}). */
    fun isClosed(conversationId: UUID): Boolean = conversations[conversationId.toString()]?.closed == true

    /** How many typing events the user sent in the conversation. */
    fun typingCount(conversationId: UUID): Int = conversations[conversationId.toString()]?.typing?.size ?: 0

    /** The identifier of the user's last read entry. */
    fun readUpTo(conversationId: UUID): String? = conversations[conversationId.toString()]?.readUpTo

    /** The technician [subject] answers with [text]; the entry is kept and streamed. */
    fun reply(conversationId: UUID, text: String, subject: String = "technician", displayName: String = "Technician") {
        val id = UUID.randomUUID().toString()
        val message = mapOf("messageType" to "StaticContentMessage", "id" to id, "staticContent" to mapOf("formatType" to "Text", "text" to text))
        publish(conversationId.toString(), entry(conversationId.toString(), id, subject, displayName, mapOf("entryType" to "Message", "id" to id, "abstractMessage" to message)), true)
    }

    /** The technician [subject] sends [message], a message payload such as a form; the entry is kept and streamed. */
    fun send(conversationId: UUID, message: Map<String, Any?>, subject: String = "technician", displayName: String = "Technician") {
        val id = message["id"] as String
        publish(conversationId.toString(), entry(conversationId.toString(), id, subject, displayName, mapOf("entryType" to "Message", "id" to id, "abstractMessage" to message)), true)
    }

    /** The technician sends a file ([name], [mimeType], [bytes]), kept and served at files/{id}, as an attachments message. */
    fun sendFile(conversationId: UUID, name: String, mimeType: String, bytes: ByteArray) {
        val id = UUID.randomUUID().toString().also { files[it] = mimeType to bytes }
        val content = mapOf("formatType" to "Attachments", "attachments" to listOf(mapOf("id" to id, "name" to name, "mimeType" to mimeType, "url" to url + "files/" + id)))
        send(conversationId, mapOf("messageType" to "StaticContentMessage", "id" to UUID.randomUUID().toString(), "staticContent" to content))
    }

    /** [subject] joins (operation "Add") or leaves ("Remove") the conversation; the change is kept and streamed. */
    fun changeParticipant(conversationId: UUID, operation: String, subject: String = "technician", displayName: String = "Technician") {
        val id = UUID.randomUUID().toString()
        val change = mapOf("operation" to operation, "participant" to mapOf("subject" to subject, "roleType" to "Agent"), "displayName" to displayName)
        publish(conversationId.toString(), entry(conversationId.toString(), id, "system", "System", mapOf("entryType" to "ParticipantChanged", "id" to id, "entries" to listOf(change))), true)
    }

    /** The technician types; only streamed. */
    fun typing(conversationId: UUID, subject: String = "technician") {
        val id = UUID.randomUUID().toString()
        publish(conversationId.toString(), entry(conversationId.toString(), id, subject, "Technician", mapOf("entryType" to "TypingStartedIndicator", "id" to id, "timestamp" to System.currentTimeMillis())), false)
    }

    private fun entry(conversationId: String, id: String, subject: String, displayName: String, payload: Map<String, Any?>): Map<String, Any?> {
        val time = stamp()
        return mapOf(
            "senderDisplayName" to displayName, "conversationId" to conversationId, "identifier" to id,
            "sender" to mapOf("subject" to subject, "roleType" to if (subject == "system") "System" else "Agent", "isLocal" to false),
            "payload" to payload, "entryType" to payload["entryType"], "timestamp" to time, "transcriptedTimestamp" to time, "status" to "Sent",
        )
    }

    private fun publish(conversationId: String, entry: Map<String, Any?>, keep: Boolean) {
        val conversation = conversations[conversationId] ?: throw IllegalArgumentException("No conversation $conversationId")
        val eventId = eventIds.incrementAndGet()
        val frame = "id: $eventId\nevent: entry\ndata: ${json.toJson(entry)}\n\n"
        if (keep) {
            conversation.entries.add(entry)
            keptEvents.add(Triple(eventId, conversation.deviceId, frame))
        }
        streams[conversation.deviceId].orEmpty().forEach { it.offer(frame) }
    }

    /** Transcript times only grow, so no two entries of a conversation share one. */
    private fun stamp(): Long = clock.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val method = exchange.requestMethod
        when {
            path == listOf("authorization", "access-token") && method == "POST" -> {
                val deviceId = body(exchange)["deviceId"] as? String ?: return respond(exchange, 400, mapOf("message" to "No device"))
                val claims = """{"sub":"$deviceId","iat":${System.currentTimeMillis() / 1000},"jti":"${UUID.randomUUID()}"}"""
                val token = listOf("""{"alg":"none"}""", claims).joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
                tokens[token] = deviceId
                respond(exchange, 200, mapOf("accessToken" to token))
            }
            path.size == 3 && path[0] == "configuration" && method == "GET" -> respond(exchange, 200, remoteConfiguration)
            path.size == 2 && path[0] == "files" && method == "GET" -> files[path[1]]?.let { (mimeType, bytes) ->
                exchange.responseHeaders.add("Content-Type", mimeType)
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            } ?: respond(exchange, 404, mapOf("message" to "No file"))
            path[0] == "technician" -> technician(exchange, path)
            else -> {
                val deviceId = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(tokens::get)
                    ?: return respond(exchange, 401, mapOf("message" to "Unknown access token"))
                device(exchange, path, deviceId)
            }
        }
    }

    private fun device(exchange: HttpExchange, path: List<String>, deviceId: String) {
        val method = exchange.requestMethod
        val query = query(exchange)
        when {
            path == listOf("events") -> stream(exchange, deviceId)
            path == listOf("businesshours") -> businessHours?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, mapOf("message" to "No business hours"))
            path == listOf("conversations") && method == "GET" -> respond(
                exchange, 200,
                mapOf("conversations" to conversations.values.filter { it.deviceId == deviceId && (query["conversationId"] ?: it.id) == it.id }.map { it.body }),
            )
            path == listOf("conversations") && method == "POST" -> {
                val request = body(exchange)
                val id = request["conversationId"] as String
                val conversation = conversations.getOrPut(id) {
                    Conversation(id, deviceId, mutableMapOf("identifier" to id, "developerName" to request["developerName"], "createdAt" to stamp(), "participants" to listOfNotNull(request["participant"]), "routingAttributes" to request["routingAttributes"]))
                }
                if (conversation.deviceId != deviceId) return respond(exchange, 403, mapOf("message" to "Not your conversation"))
                respond(exchange, 201, conversation.body)
            }
            path.size == 2 && path[0] == "conversations" && method == "DELETE" -> {
                val conversation = conversations[path[1]]?.takeIf { it.deviceId == deviceId }
                    ?: return respond(exchange, 404, mapOf("message" to "No conversation ${path[1]}"))
                conversation.closed = true
                respond(exchange, 200, mapOf("identifier" to conversation.id))
            }
            path.size == 3 && path[0] == "conversations" -> {
                val conversation = conversations[path[1]]?.takeIf { it.deviceId == deviceId }
                    ?: return respond(exchange, 404, mapOf("message" to "No conversation ${path[1]}"))
                when (path[2] to method) {
                    "entries" to "POST" -> receive(exchange, conversation)
                    "entries" to "GET" -> {
                        val limit = query["limit"]?.toInt() ?: 30
                        val from = query["timestamp"]?.toLong()
                        val ascending = query["direction"] == "Ascending"
                        val page = conversation.entries.sortedBy { it.time() }
                            .filter { from == null || if (ascending) it.time() > from else it.time() < from }
                            .let { if (ascending) it.take(limit) else it.takeLast(limit).reversed() }
                        respond(exchange, 200, mapOf("entries" to page))
                    }
                    "transcript" to "GET" -> {
                        val pdf = transcriptPdf(conversation)
                        exchange.responseHeaders.add("Content-Type", "application/pdf")
                        exchange.sendResponseHeaders(200, pdf.size.toLong())
                        exchange.responseBody.write(pdf)
                    }
                    "files" to "POST" -> {
                        val id = UUID.randomUUID().toString()
                        files[id] = (exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to exchange.requestBody.readBytes()
                        respond(exchange, 201, mapOf("id" to id, "url" to url + "files/" + id))
                    }
                    else -> respond(exchange, 405, mapOf("message" to "Not allowed"))
                }
            }
            else -> respond(exchange, 404, mapOf("message" to "Not found"))
        }
    }

    /** An entry the user sends: a message joins the transcript with its time; typing and read receipts are noted. */
    private fun receive(exchange: HttpExchange, conversation: Conversation) {
        val entry = body(exchange).toMutableMap()
        @Suppress("UNCHECKED_CAST")
        val payload = entry["payload"] as Map<String, Any?>
        when (payload["entryType"]) {
            "Message" -> {
                entry["transcriptedTimestamp"] = stamp()
                entry["status"] = "Sent"
                conversation.entries.add(entry)
            }
            "TypingIndicator", "TypingStartedIndicator", "TypingStoppedIndicator" -> conversation.typing.add(System.currentTimeMillis())
            "ReadAcknowledgement" -> conversation.readUpTo = payload["acknowledgedConversationEntryIdentifier"] as String?
            else -> return respond(exchange, 400, mapOf("message" to "Entry type ${payload["entryType"]} is not sent by users"))
        }
        respond(exchange, 201, entry)
    }

    private fun technician(exchange: HttpExchange, path: List<String>) {
        val id = path.getOrNull(2)?.let { runCatching { UUID.fromString(it) }.getOrNull() }
        if (path.size != 4 || path[1] != "conversations" || id == null || exchange.requestMethod != "POST" || !conversations.containsKey(id.toString())) {
            return respond(exchange, 404, mapOf("message" to "Not found"))
        }
        val request = body(exchange)
        when (path[3]) {
            "entries" -> reply(id, request["text"] as String)
            "participants" -> changeParticipant(id, request["operation"] as String, request["subject"] as String, request["displayName"] as String)
            else -> return respond(exchange, 404, mapOf("message" to "Not found"))
        }
        respond(exchange, 201, mapOf("conversationId" to id.toString()))
    }

    /** The transcript as a PDF: one line per message, sender and text, oldest first, pages as needed. */
    private fun transcriptPdf(conversation: Conversation): ByteArray = PDDocument().use { document ->
        val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)
        val lines = conversation.entries.filter { (it["payload"] as Map<*, *>?)?.get("entryType") == "Message" }.sortedBy { it.time() }.map { entry ->
            val sender = entry["senderDisplayName"] as String? ?: (entry["sender"] as Map<*, *>?)?.get("subject")
            "$sender: ${text(entry)}".filter { it.code in 32..126 }
        }.ifEmpty { listOf("") }
        lines.chunked(LINES_PER_PAGE).forEach { pageLines ->
            val page = PDPage().also(document::addPage)
            PDPageContentStream(document, page).use { content ->
                content.beginText()
                content.setFont(font, 11f)
                content.setLeading(14f)
                content.newLineAtOffset(50f, page.mediaBox.height - 60f)
                pageLines.forEach { content.showText(it); content.newLine() }
                content.endText()
            }
        }
        java.io.ByteArrayOutputStream().also(document::save).toByteArray()
    }

    /** Holds the response open and writes the device's events as they come, a ping when idle. */
    private fun stream(exchange: HttpExchange, deviceId: String) {
        val queue = LinkedBlockingQueue<String>()
        exchange.requestHeaders.getFirst("Last-Event-ID")?.toLongOrNull()?.let { last ->
            keptEvents.filter { it.first > last && it.second == deviceId }.forEach { queue.offer(it.third) }
        }
        val queues = streams.getOrPut(deviceId) { CopyOnWriteArrayList() }
        queues.add(queue)
        try {
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            exchange.sendResponseHeaders(200, 0)
            val out = exchange.responseBody
            while (true) {
                val frame = queue.poll(PING_SECONDS, TimeUnit.SECONDS) ?: "event: ping\ndata:\n\n"
                if (frame === CLOSE) break
                out.write(frame.toByteArray())
                out.flush()
            }
        } finally {
            queues.remove(queue)
        }
    }

    private fun Map<String, Any?>.time(): Long = (this["transcriptedTimestamp"] as Number).toLong()

    @Suppress("UNCHECKED_CAST")
    private fun text(entry: Map<String, Any?>): String {
        val message = (entry["payload"] as Map<String, Any?>)["abstractMessage"] as Map<String, Any?>
        val content = message["staticContent"] as Map<String, Any?>? ?: return answers(message)
        return content["text"] as String? ?: (content["attachments"] as List<Map<String, Any?>>?).orEmpty().joinToString { it["name"].toString() }
    }

    /** A form's message, or a form response's answers: "label: value" each, a selection by its options' titles. */
    @Suppress("UNCHECKED_CAST")
    private fun answers(message: Map<String, Any?>): String =
        ((message["form"] as Map<String, Any?>?)?.get("message") as Map<String, Any?>?)?.get("title")?.toString() ?: ((message["formResponse"] as Map<String, Any?>?)?.get("inputValues") as List<Map<String, Any?>>?).orEmpty().joinToString { input ->
            val value = (input["value"] as Map<String, Any?>?)?.filterKeys { it != "valueType" }?.values?.firstOrNull()
                ?: (input["selectedOptions"] as List<Map<String, Any?>>?).orEmpty().joinToString("/") { it["title"].toString() }
            "${(input["inputlabel"] as Map<String, Any?>?)?.get("title")}: $value"
        }

    private fun body(exchange: HttpExchange): Map<String, Any?> = json.fromJson(exchange.requestBody.readBytes().decodeToString()) ?: emptyMap()

    private fun query(exchange: HttpExchange): Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
        .filter { '=' in it }.associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun respond(exchange: HttpExchange, code: Int, body: Any) {
        val bytes = (body as? String ?: json.toJson(@Suppress("UNCHECKED_CAST") (body as Map<String, Any?>))).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private companion object {
        const val CLOSE = "close"
        const val PING_SECONDS = 15L
        const val LINES_PER_PAGE = 48
    }
}
