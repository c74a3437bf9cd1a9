/*
 * Runs the library end to end inside Robolectric, with a fake Dart side that prints each message
 * and answers every call with success. It shows a method result being encoded and a collected
 * instance being released on the main-looper timer. It also shows a JavaScript channel message
 * carrying its sender's identifier and a host call replying through a MethodCall.
 */
package example

import android.os.Looper
import android.webkit.SslErrorHandler

import app.webview.PigeonApi
import app.webview.PigeonRegistrar
import app.webview.SslErrorResponse
import app.webview.WebViewPigeonHandler

import bridge.BinaryMessenger

import calls.MethodCall

import dispatch.MethodResultWrapper
import dispatch.TaskRunnable

import messaging.JsonCodec

import methodchannel.MethodChannelCore

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import reply.BinaryReply

import java.time.Duration

/**
 * Plays the host and the Dart side for the library: run with the README's example command.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val dart = JsonCodec()

    @Test
    fun run() {
        // The Dart side: prints what it is sent and answers with an empty (success) reply.
        val registrar = PigeonRegistrar(BinaryMessenger { channel, message, callback ->
            println("Dart got on $channel: ${dart.decodeMessage(message)}")
            // An empty list is read on the host as success by ReplyHandler.
            callback?.reply(dart.encodeMessage(listOf<Any?>()))
        })

        // Each reply is printed as JSON text; notImplemented sends null, which prints as null.
        val reply = BinaryReply { println("method reply: ${it?.let { bytes -> Charsets.UTF_8.decode(bytes) }}") }
        val result = MethodResultWrapper(MethodCall(MethodChannelCore(dart)), reply, 2)
        result.success(mapOf("page" to "loaded"))
        result.error("E404", "no such page", null)
        result.notImplemented()

        val manager = registrar.instanceManager
        val id = manager.addHostCreatedInstance(Any())
        // Enqueueing marks the instance as collected, so one interval later the release task tells
        // the Dart side and the manager stops holding it, and false is printed.
        manager.weakInstancesById[id]!!.enqueue()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.releaseInterval))
        println("instance $id still held: ${manager.strongInstancesById.containsKey(id)}")

        val jsChannel = SslErrorResponse(PigeonApi(registrar))
        println("JavaScript channel is instance ${manager.addHostCreatedInstance(jsChannel)}")
        // The sender is registered first so the codec can write it as its identifier in the posted
        // message.
        TaskRunnable(jsChannel, "hello from the page", 4).run()

        val handler = object : SslErrorHandler() {
            override fun proceed() = println("SslErrorHandler.proceed() ran")
        }
        // Kind 0 calls proceed on the handler and prints the reply [null].
        WebViewPigeonHandler(0).respond(listOf(handler), channel.MethodCall { println("proceed reply: $it") })
    }
}
