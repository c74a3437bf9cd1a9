/*
 * Robolectric tests that drive the webview pigeon bridge through a fake BinaryMessenger. The fake
 * records every channel name and decoded message in sent, and answers each call with the encoded
 * answer value. The tests cover releasing collected instances on the main-looper timer and posting
 * JavaScript channel messages with the sender's identifier. They also cover reading Dart answers
 * in ReplyHandler and WebViewPigeonHandler, replying to host calls with null or a wrapped error,
 * and the view-focus check.
 */
package app.webview

import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebStorage
import android.widget.FrameLayout

import bridge.BinaryMessenger

import dispatch.TaskRunnable

import messaging.JsonCodec

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebViewChannelTest {
    private val prefix = "dev.flutter.pigeon.webview_flutter_android."
    private val dart = JsonCodec()
    private val sent = ArrayList<Pair<String, Any?>>()
    private var answer: Any? = listOf<Any?>()
    /**
     * The registrar and its instance manager are built in the field initializer, so the release
     * task is already posted on the main looper before each test body runs.
     */
    private val registrar = PigeonRegistrar(BinaryMessenger { channel, message, callback ->
        sent += channel to dart.decodeMessage(message)
        callback?.reply(dart.encodeMessage(answer))
    })
    private val manager = registrar.instanceManager

    /**
     * Simulates collection without a garbage collector: enqueueing the weak reference puts it on
     * the manager's reference queue as if its referent had been cleared.
     */
    private fun release(instance: Any): Long {
        val id = manager.addHostCreatedInstance(instance)
        manager.weakInstancesById[id]!!.enqueue()
        return id
    }

    @Test
    fun releasesCollectedInstancesUntilStopped() {
        // A three-entry answer makes the Dart reply a failure, which is logged with the identifier
        // at the end, as the log check below expects.
        answer = listOf("E", "gone", null)
        val id = release(Any())
        // Advancing the looper by one releaseInterval (3000 ms) lets the posted release task run
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.releaseInterval))
        assertEquals(prefix + "PigeonInternalInstanceManager.removeStrongReference", sent.single().first)
        assertEquals(id, ((sent.single().second as List<*>)[0] as Number).toLong())
        assertFalse(manager.weakInstancesById.containsKey(id) || manager.strongInstancesById.containsKey(id))
        assertTrue(ShadowLog.getLogsForTag("PigeonInstanceManager").single().msg.endsWith(": $id"))

        release(Any())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.releaseInterval))
        // A second interval sends again, so the release task keeps running after its first pass.
        assertEquals(2, sent.size)

        // After stopped is set, two more intervals send nothing, so the third enqueued instance is
        // never reported.
        manager.stopped = true
        release(Any())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.releaseInterval * 2))
        assertEquals(2, sent.size)
    }

    @Test
    fun postsJavaScriptChannelMessagesWithTheSendersIdentifier() {
        val channel = SslErrorResponse(PigeonApi(registrar))
        val id = manager.addHostCreatedInstance(channel)
        // Mode 4 with a sender and a string posts the string on JavaScriptChannel.postMessage; the
        // manager holds the sender, so the codec writes it as its identifier.
        TaskRunnable(channel, "hello", 4).run()
        assertEquals(prefix + "JavaScriptChannel.postMessage", sent.single().first)
        // JSON decoding may give Int or Long, so numbers are widened to Long before comparing with
        // the identifier.
        assertEquals(listOf(id, "hello"), (sent.single().second as List<*>).map { if (it is Number) it.toLong() else it })
    }

    @Test
    fun replyHandlerReadsDartsAnswer() {
        val callback = WebViewClientCallback(0)
        // Mode 1 is not 5, so connection errors name the JavaScriptChannel.postMessage channel.
        val handler = ReplyHandler(callback, 1)
        handler.handleMessage(listOf<Any?>())
        assertTrue(callback.result!!.isSuccess)
        handler.handleMessage(listOf("E", "failed", null))
        assertEquals("failed", (callback.result!!.exceptionOrNull() as PigeonError).message)
        handler.handleMessage(null)
        val error = callback.result!!.exceptionOrNull() as PigeonError
        assertEquals("channel-error", error.code)
        assertTrue(error.message!!.contains(prefix + "JavaScriptChannel.postMessage"))
    }

    @Test
    fun newInstanceAnswersAreReadForEveryKind() {
        // Each kind must accept a failure list, a one-entry success list and a non-list answer
        // without throwing.
        for (kind in listOf(1, 11, 0, 20)) {
            val handler = WebViewPigeonHandler(kind)
            handler.handleMessage(listOf("E", "failed", null))
            handler.handleMessage(listOf(null))
            handler.handleMessage("not a list")
            // A list whose first entry is a number fails the cast of the code to String.
            assertThrows(ClassCastException::class.java) { handler.handleMessage(listOf(1, 2, 3)) }
        }
    }

    @Test
    fun hostCallsReplyWithNullOrTheWrappedError() {
        val replies = ArrayList<Any?>()
        var proceeded = 0
        // The first proceed succeeds and the second throws, so the same handler yields one success
        // reply and one error reply.
        val handler = object : SslErrorHandler() {
            override fun proceed() {
                if (++proceeded > 1) throw IllegalStateException("boom")
            }
        }
        // Kind 0 calls proceed on the SslErrorHandler given as the first argument and replies
        // through the MethodCall.
        WebViewPigeonHandler(0).respond(listOf(handler), channel.MethodCall { replies += it })
        WebViewPigeonHandler(0).respond(listOf(handler), channel.MethodCall { replies += it })
        assertEquals(listOf(null), replies[0])
        // An exception that is not a PigeonError is wrapped as its simple class name and message,
        // with cause and stack trace as the third entry.
        assertEquals(listOf("IllegalStateException", "boom"), (replies[1] as List<*>).take(2))

        var deleted = false
        val storage = object : WebStorage() {
            override fun deleteAllData() {
                // A PigeonError keeps its own code, message and details in the reply, unlike the
                // wrapped IllegalStateException above.
                if (deleted) throw PigeonError("busy", "try later", "details")
                deleted = true
            }
        }
        WebViewPigeonHandler(7).respond(listOf(storage), channel.MethodCall { replies += it })
        WebViewPigeonHandler(7).respond(listOf(storage), channel.MethodCall { replies += it })
        assertTrue(deleted)
        assertEquals(listOf(null), replies[2])
        assertEquals(listOf("busy", "try later", "details"), replies[3])

        // Kind 0 casts its first argument to SslErrorHandler, so a WebStorage throws before any
        // reply is sent, leaving four replies.
        assertThrows(ClassCastException::class.java) {
            WebViewPigeonHandler(0).respond(listOf(storage), channel.MethodCall { replies += it })
        }
        assertEquals(4, replies.size)
    }

    @Test
    fun viewFocusFollowsTheView() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        // Kind 3 reports the view's own focus: false for a fresh view, and true once it is
        // focusable in touch mode and has requested focus.
        assertFalse(WebViewPigeonHandler(3).isViewFocused(view))
        view.isFocusableInTouchMode = true
        view.requestFocus()
        assertTrue(WebViewPigeonHandler(3).isViewFocused(view))

        val container = FrameLayout(context)
        val child = View(context)
        container.addView(child)
        child.isFocusableInTouchMode = true
        child.requestFocus()
        assertTrue(child.isFocused)
        // A container whose child holds focus is not itself focused, so only the view passed in
        // counts.
        assertFalse(WebViewPigeonHandler(3).isViewFocused(container))
    }
}
