package errors

import app.webview.PigeonError

import results.Results

/**
 * Errors for a channel whose other side did not answer in the expected shape.
 */
public object ChannelErrors {
    /**
     * A failed result holding a [PigeonError] of [code], [message] and [details]; [channelName] is
     * the channel that failed and [argumentName] the name it is known by in the message.
     */
    @JvmStatic
    public fun connectionError(
        channelName: String,
        argumentName: String,
        code: String,
        message: String,
        details: Any?
    ): Result<Unit> = Results.failure(PigeonError(code, message, details))
}
