package reply

import java.nio.ByteBuffer

/**
 * Receives an encoded reply; null means the method is not implemented, or no answer.
 */
public fun interface BinaryReply {
    public fun reply(reply: ByteBuffer?)
}
