package messaging

import java.nio.ByteBuffer

/**
 * Turns a message into bytes for a channel and back.
 */
public interface MessageCodec {
    public fun encodeMessage(message: Any?): ByteBuffer?

    public fun decodeMessage(message: ByteBuffer?): Any?
}
