package messaging

import java.nio.ByteBuffer

/**
 * Encodes the outcome of a method call into a reply envelope.
 */
public interface MethodCodec {
    public fun encodeSuccess(result: Any?): ByteBuffer

    public fun encodeError(errorCode: String?, errorMessage: String?, errorDetails: Any?): ByteBuffer
}
