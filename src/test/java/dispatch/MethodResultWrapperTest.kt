/*
 * Tests MethodResultWrapper in three modes: encoding replies with a channel's codec, forwarding
 * calls to the main looper, and storing restoration data once the framework accepts it. Replies
 * are decoded back with the same JsonCodec so each one can be compared as plain lists and maps.
 */
package dispatch

import android.os.Looper

import calls.MethodCall

import messaging.JsonCodec

import methodchannel.MethodChannelCore

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import reply.BinaryReply

import state.RestorationDataStore

@RunWith(RobolectricTestRunner::class)
class MethodResultWrapperTest {
    private val codec = JsonCodec()
    private val replies = ArrayList<Any?>()
    /**
     * Mode 2 encodes through the channel codec and hands the bytes to the BinaryReply;
     * notImplemented sends null, which decodes to null.
     */
    private val replyWrapper =
        MethodResultWrapper(MethodCall(MethodChannelCore(codec)), BinaryReply { replies += codec.decodeMessage(it) }, 2)

    @Test
    fun encodesResultsWithTheChannelCodec() {
        replyWrapper.success(mapOf("a" to listOf(1, "b")))
        replyWrapper.error("E1", "bad", null)
        replyWrapper.notImplemented()
        // TaskRunnable mode 9 delivers true as a success, so the reply is the one-entry list
        // [true].
        TaskRunnable(replyWrapper, true, 9).run()
        assertEquals(listOf(listOf(mapOf("a" to listOf(1, "b"))), listOf("E1", "bad", null), null, listOf(true)), replies)
    }

    @Test
    fun forwardsEveryCallToTheMainLooper() {
        // The one-argument constructor wraps replyWrapper and defers each call, so nothing is
        // replied until the main looper runs.
        val forwarding = MethodResultWrapper(replyWrapper)
        forwarding.success("ok")
        forwarding.error("E2", "late", "details")
        forwarding.notImplemented()
        assertTrue(replies.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("ok"), listOf("E2", "late", "details"), null), replies)
    }

    @Test
    fun storesTheSentRestorationDataOnSuccessOnly() {
        val store = RestorationDataStore()
        val data = byteArrayOf(1, 2, 3)
        // Mode 1 wraps the store and the data being sent. An error only logs under
        // RestorationChannel and leaves the store empty, while success stores the very same array.
        val wrapper = MethodResultWrapper(store, data, 1)
        wrapper.error("E3", "refused", null)
        assertNull(store.restorationData)
        assertEquals(
            "Error E3 while sending restoration data to framework: refused",
            ShadowLog.getLogsForTag("RestorationChannel").single().msg
        )
        wrapper.success("anything")
        assertSame(data, store.restorationData)
    }
}
