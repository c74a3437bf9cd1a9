package app.webview

/**
 * A host object the Dart side knows by identifier; messages from it go out through [api].
 */
public class SslErrorResponse(@JvmField public val api: PigeonApi)
