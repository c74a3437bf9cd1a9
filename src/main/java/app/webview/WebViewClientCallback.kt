package app.webview

/**
 * The callback of a call to the Dart side; mode 0 is JavaScriptChannel.postMessage's. It keeps the
 * last result it was given.
 */
public class WebViewClientCallback(@JvmField public val mode: Int) : (Result<Unit>) -> Unit {
    @JvmField
    public var result: Result<Unit>? = null

    override fun invoke(result: Result<Unit>) {
        this.result = result
    }
}
