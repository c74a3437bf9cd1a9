package app.webview

/**
 * The host side of one pigeon API; its channels are made from [registrar].
 */
public class PigeonApi(@JvmField public val registrar: PigeonRegistrar)
