package callbacks

import app.webview.ReplyHandler

import messaging.MessageHandler

/**
 * Reads the Dart side's answer as [ReplyHandler] of the same mode does.
 */
public class ReplyAdapter(callback: (Result<Unit>) -> Unit, mode: Int) : MessageHandler by ReplyHandler(callback, mode)
