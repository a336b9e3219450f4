/*
 * Wraps an OkHttp WebSocket behind WebSocketAdapter. connect builds a request for the URL and
 * opens the socket, sending binary frames to the data listener and open or failure events to the
 * adapter listener, while an opened flag backs isOpen. connect must run before send or close,
 * which use the lateinit socket. FactoryImpl gives each new adapter a client and request builder
 * from its injected providers.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter

import com.google.inject.Inject
import com.google.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * [WebSocketAdapter] line implementation using okhttp.
 *
 *
 * Use [FactoryImpl] for line object creation.
 */
class OkHttpWebSocketAdapter(
    private val client: OkHttpClient,
    private val requestBuilder: Request.Builder
) : WebSocketAdapter {
    private lateinit var socket: WebSocket
    /**
     * Volatile because OkHttp callbacks run on its own threads while setters and isOpen run on
     * others.
     */
    @Volatile
    private var dataListener: DataListener? = null
    @Volatile
    private var adapterListener: WebSocketAdapterListener? = null

    @Volatile
    private var opened = false

    override fun send(data: ByteArray) {
        socket.send(ByteString.of(*data))
    }

    override fun connect(
        url: String,
        listener: WebSocketAdapterListener?
    ) {
        adapterListener = listener
        socket = client.newWebSocket(requestBuilder.url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                opened = true
                adapterListener!!.onOpen(this@OkHttpWebSocketAdapter)
            }

            // Only binary frames are delivered; text frames reach the default no-op handler and
            // are ignored.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                dataListener?.onData(bytes.toByteArray())
            }

            // A close from the peer is answered with this adapter's own code and reason, and the
            // adapter listener hears of neither closing nor closed.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                opened = false
                webSocket.close(CLOSE_CODE.toInt(), CLOSE_REASON)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                opened = false
            }

            override fun onFailure(
                webSocket: WebSocket, t: Throwable,
                response: Response?
            ) {
                opened = false
                // The listener must be non-null here, since connect stores whatever it was given.
                adapterListener!!.onFailure(t)
            }
        })
    }

    override fun close() {
        opened = false
        socket.close(CLOSE_CODE.toInt(), CLOSE_REASON)
    }

    override fun setDataListener(listener: DataListener?) {
        dataListener = listener
    }

    override fun isOpen(): Boolean = opened

    companion object {
        /**
         * Manual initiated close for OkHttp
         */
        private val CLOSE_CODE: Short = 1001.toShort()
        private val CLOSE_REASON = "Expected close"
    }

    class FactoryImpl @Inject constructor(
        private val clientProvider: Provider<OkHttpClient>,
        private val requestBuilderProvider: Provider<Request.Builder>
    ) : WebSocketAdapter.Factory {
        override fun create(): WebSocketAdapter {
            return OkHttpWebSocketAdapter(clientProvider.get(), requestBuilderProvider.get())
        }
    }
}
