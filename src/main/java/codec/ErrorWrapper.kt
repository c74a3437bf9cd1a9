package codec

import android.util.Log

import app.webview.PigeonError

/**
 * Turns a throwable into the error reply list the Dart side reads: code, message and details.
 */
public object ErrorWrapper {
    @JvmStatic
    public fun wrapError(exception: Throwable): List<Any?> {
        if (exception is PigeonError) {
            return listOf(exception.code, exception.message, exception.details)
        }
        return listOf(
            exception.javaClass.simpleName,
            exception.message,
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
        )
    }
}
