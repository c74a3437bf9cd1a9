package app.webview

import bridge.BinaryMessenger

import messaging.JsonCodec
import messaging.MessageCodec

/**
 * Joins the pigeon APIs to one [messenger] and one [instanceManager], whose objects the codec writes
 * as their identifiers.
 */
public class PigeonRegistrar(@JvmField public val messenger: BinaryMessenger) {
    @JvmField
    public val instanceManager: InstanceManager =
        InstanceManager(InstanceManagerListener(InstanceManagerApi(messenger)))

    public fun codec(): MessageCodec = JsonCodec(instanceManager)
}
