/*
 * Turns a decoded answer from the Dart side into a Result for a pigeon callback. The mode picks
 * which channel name appears in connection errors. A non-list answer becomes a channel-error
 * failure, a list of two or more entries becomes a PigeonError failure, and any other list counts
 * as success.
 */
package app.webview

import errors.ChannelErrors

import messaging.MessageHandler

import results.Results

/**
 * Reads the Dart side's answer to a call as [WebViewPigeonHandler.handleMessage] does and passes
 * the result to [callback]. Mode 5 answers removeStrongReference, other modes
 * JavaScriptChannel.postMessage.
 */
public class ReplyHandler(
    @JvmField public val callback: (Result<Unit>) -> Unit,
    @JvmField public val mode: Int
) : MessageHandler {
    override fun handleMessage(message: Any?) {
        val channelName = if (mode == 5) {
            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference"
        } else {
            "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"
        }
        callback(
            when {
                // Null and any other non-list answer land here, and the connection error's message
                // names the channel chosen above.
                message !is List<*> -> ChannelErrors.connectionError(
                    channelName, "channelName", "channel-error",
                    "Unable to establish connection on channel: '$channelName'.", ""
                )

                // For example, listOf("E", "failed", null) becomes a PigeonError with code E and
                // message failed, while an empty list or a one-entry list such as [null] falls
                // through to success.
                message.size > 1 -> Results.failure(
                    PigeonError(message[0] as String, message[1] as String, message[2] as String?)
                )

                else -> Result.success(Unit)
            }
        )
    }
}
