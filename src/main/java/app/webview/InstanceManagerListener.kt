package app.webview

/**
 * Tells the Dart side, through [api], about instances the [InstanceManager] released.
 */
public class InstanceManagerListener(@JvmField public val api: InstanceManagerApi)
