package bridge

import reply.BinaryReply

import java.nio.ByteBuffer

/**
 * Sends encoded messages to the Dart side; the answer, if any, comes back through [callback].
 */
public fun interface BinaryMessenger {
    public fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)
}
