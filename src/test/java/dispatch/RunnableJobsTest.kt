/*
 * Runs DispatchRunnable and TaskRunnable jobs directly, each selected by a mode number, and checks
 * their visible effect. The effects are list and typeface delivery, a font prefetch on the engine,
 * a delayed profile write, lifecycle moves, stream copying and starting a total count.
 */
package dispatch

import android.graphics.Typeface
import android.os.Looper

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.y_2
import androidx.profileinstaller.ProfileInstallerInitializer

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterJNI

import listing.ItemListener
import listing.ItemSource
import listing.ListDispatcher

import loader.FontPrefetchTask

import org.apache.tika.pipes.pipesiterator.TotalCountResult
import org.apache.tika.pipes.pipesiterator.TotalCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import typeface.TypefaceCallback

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RunnableJobsTest {
    @Test
    fun deliversListsAndTypefaces() {
        val received = ArrayList<Any?>()
        val items = arrayListOf("a")
        // The source copies items on each call, so the item added after the runnable is built
        // still shows up; the dispatch reads at run time and delivers [a, b].
        val dispatcher = ListDispatcher(ItemSource { ArrayList(items) }, ItemListener { received += it })
        val dispatch = DispatchRunnable(dispatcher, 1)
        items += "b"
        dispatch.run()
        // TaskRunnable mode 1 hands the given list straight to the listener instead of reading the
        // source.
        TaskRunnable(dispatcher, arrayListOf(3), 1).run()
        assertEquals(listOf(listOf("a", "b"), listOf(3)), received)

        // Mode 12 passes the typeface to the callback unchanged, checked by identity.
        TaskRunnable(TypefaceCallback { received += it }, Typeface.MONOSPACE, 12).run()
        assertSame(Typeface.MONOSPACE, received.last())
    }

    @Test
    fun prefetchesTheEnginesDefaultFontManager() {
        val jni = FlutterJNI()
        // Mode 3 on a FontPrefetchTask triggers exactly one prefetch through the engine's
        // FlutterJNI.
        DispatchRunnable(FontPrefetchTask(FlutterEngine(jni)), 3).run()
        assertEquals(1, jni.fontPrefetches)
    }

    @Test
    fun writesTheProfileFiveToSixSecondsLater() {
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.sourceDir = "base.apk"
        // Mode 2 schedules the profile write rather than running it. Nothing is logged at 4999 ms,
        // and by 6000 ms (4999 + 1001) the install has been logged.
        TaskRunnable(ProfileInstallerInitializer(), context, 2).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999))
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001))
        assertEquals("Installing profile for " + context.packageName, ShadowLog.getLogsForTag("ProfileInstaller")[0].msg)
    }

    @Test
    fun pausesThenStopsTheProcess() {
        // Mode 4 is run on three starting flag settings, and the assertions pin the lifecycle
        // state and the c and d flags each setting leads to.
        val resumed = y_2().apply { a = 1; b = 1 }
        DispatchRunnable(resumed, 4).run()
        assertEquals(State.INITIALIZED, resumed.f.currentState)
        assertFalse(resumed.c || resumed.d)

        val started = y_2().apply { a = 1 }
        DispatchRunnable(started, 4).run()
        assertEquals(State.STARTED, started.f.currentState)
        assertTrue(started.c && !started.d)

        val idle = y_2()
        DispatchRunnable(idle, 4).run()
        assertEquals(State.CREATED, idle.f.currentState)
        assertTrue(idle.c && idle.d)
    }

    @Test
    fun worksOnStreams() {
        val output = ByteArrayOutputStream()
        // Mode 3 copies the input stream into the output stream.
        TaskRunnable(ByteArrayInputStream("copy".toByteArray()), output, 3).run()
        assertEquals("copy", output.toString())

        val cat = ProcessBuilder("cat").start()
        // Mode 10 feeds the input stream into the process's standard input; cat echoes it back, so
        // the process output must equal fed, which needs a cat executable on the test machine.
        TaskRunnable(cat, ByteArrayInputStream("fed".toByteArray()), 10).run()
        assertEquals("fed", String(cat.inputStream.readBytes()))

        val drained = ByteArrayInputStream(ByteArray(10000))
        // Mode 13 reads the stream to its end, so the next read returns -1.
        DispatchRunnable(drained, 13).run()
        assertEquals(-1, drained.read())

        var counting = false
        val counter = object : TotalCounter {
            override fun startTotalCount() { counting = true }
            override fun getTotalCount(): TotalCountResult? = null
        }
        // A null first argument is accepted here, and mode 11 calls startTotalCount on the second
        // argument.
        TaskRunnable(null, counter, 11).run()
        assertTrue(counting)
    }
}
