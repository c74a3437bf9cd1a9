package messaging

import channel.MethodCall

/**
 * Answers a decoded message from the Dart side through [reply].
 */
public interface MessageResponder {
    public fun respond(wrapperMessage: Any?, reply: MethodCall)
}
