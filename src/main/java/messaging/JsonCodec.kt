/*
 * Encodes channel messages and method-call replies as UTF-8 JSON text and decodes them back into
 * Kotlin lists, maps and plain values. Encoding walks lists recursively and, when an
 * InstanceManager is given, replaces any object it holds with that object's identifier. A success
 * reply is a one-entry list and an error a three-entry list, and both go through encodeMessage.
 */
package messaging

import app.webview.InstanceManager

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

import java.nio.ByteBuffer

/**
 * UTF-8 JSON for messages and method replies. An object held by [instanceManager] is written as
 * its identifier.
 */
public class JsonCodec(@JvmField public val instanceManager: InstanceManager? = null) : MessageCodec, MethodCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val json = toJson(message)
        // A bare string is quoted so the text stays valid JSON; hello becomes "hello" with the
        // quotes included.
        val text = if (json is String) JSONObject.quote(json) else json.toString()
        return ByteBuffer.wrap(text.toByteArray(Charsets.UTF_8))
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val bytes = ByteArray(message.remaining())
        message.get(bytes)
        return fromJson(JSONTokener(String(bytes, Charsets.UTF_8)).nextValue())
    }

    override fun encodeSuccess(result: Any?): ByteBuffer = encodeMessage(listOf(result))!!

    override fun encodeError(errorCode: String?, errorMessage: String?, errorDetails: Any?): ByteBuffer =
        encodeMessage(listOf(errorCode, errorMessage, errorDetails))!!

    private fun toJson(value: Any?): Any? {
        // The identity lookup runs before the list and wrap branches, so a held object nested
        // inside a list is also written as its number.
        val identifier = if (value == null) null else instanceManager?.getIdentifier(value)
        return when {
            identifier != null -> identifier
            value is List<*> -> JSONArray(value.map { toJson(it) })
            else -> JSONObject.wrap(value)
        }
    }

    private fun fromJson(json: Any?): Any? = when (json) {
        // JSON null maps to Kotlin null; arrays become lists and objects become maps, with each
        // entry decoded recursively.
        JSONObject.NULL -> null
        is JSONArray -> List(json.length()) { fromJson(json.get(it)) }
        is JSONObject -> json.keys().asSequence().associateWith { fromJson(json.get(it)) }
        else -> json
    }
}
