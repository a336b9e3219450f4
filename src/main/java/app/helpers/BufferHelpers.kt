@file:JvmName("MiscHelpers")
@file:JvmMultifileClass

package app.helpers

import java.nio.ByteBuffer
import java.nio.ByteOrder

// The byte-buffer helpers of the MiscHelpers facade; the rest of it is in MiscHelpers.kt.

fun readIntWithOrder(buffer: ByteBuffer, order: ByteOrder): Int {
    buffer.order(order)
    // The absolute getInt reads four bytes at the current position without advancing it. The new
    // byte order stays set on the buffer after the call.
    return buffer.getInt(buffer.position())
}

fun readRootOffset(buffer: ByteBuffer, order: ByteOrder): Int = readIntWithOrder(buffer, order)
