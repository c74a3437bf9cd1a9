package bridge

import messaging.MessageCodec
import messaging.MessageHandler

import reply.BinaryReply

/**
 * A named channel to the Dart side whose messages are encoded with [codec].
 */
public class MessageChannel(
    @JvmField public val messenger: BinaryMessenger,
    @JvmField public val name: String,
    @JvmField public val codec: MessageCodec,
    @JvmField public val taskQueue: Any?
) {
    /**
     * Sends [message]; the decoded answer goes to [reply].
     */
    public fun send(message: Any?, reply: MessageHandler?) {
        messenger.send(name, codec.encodeMessage(message), reply?.let {
            BinaryReply { answer -> it.handleMessage(codec.decodeMessage(answer)) }
        })
    }
}
