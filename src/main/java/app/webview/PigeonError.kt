package app.webview

/**
 * An error reported by the Dart side, or to be sent to it: [code], [message] and [details].
 */
public class PigeonError(
    @JvmField public val code: String,
    override val message: String?,
    @JvmField public val details: Any?
) : Throwable()
