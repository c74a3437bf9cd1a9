package app.webview

import bridge.BinaryMessenger

import messaging.JsonCodec

import java.util.function.Supplier

/**
 * The instance manager's channels to the Dart side, sent through [messenger].
 */
public class InstanceManagerApi(@JvmField public val messenger: BinaryMessenger) {
    public companion object {
        /** The codec of the instance manager's own channels; identifiers go out as plain numbers. */
        @JvmField
        public val codecProvider: Supplier<JsonCodec> = Supplier { JsonCodec() }
    }
}
