package channel

/**
 * The reply of one message from the Dart side; [send] answers it with a value for the channel's codec.
 */
public fun interface MethodCall {
    public fun send(reply: Any?)
}
