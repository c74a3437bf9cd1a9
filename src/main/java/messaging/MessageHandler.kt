package messaging

/**
 * Takes a decoded message, such as the Dart side's answer to a call.
 */
public fun interface MessageHandler {
    public fun handleMessage(message: Any?)
}
