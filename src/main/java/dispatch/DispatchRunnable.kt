package dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y_2

import app.webview.InstanceManager
import app.webview.InstanceManagerApi
import app.webview.RemoveReferenceCallback

import bridge.MessageChannel

import callbacks.ReplyAdapter

import com.appsflyer.AFLogger

import io.appmetrica.analytics.impl.e_2
import io.appmetrica.analytics.impl.j2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.impl.t0_2
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint
import io.flutter.plugin.platform.q_2

import listing.ListDispatcher

import loader.FontPrefetchTask

import messaging.MessageCodec

import typeface.TypefaceCallback

import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference

/**
 * Same pattern without an argument: mode selects the cast of target, and a mismatch throws
 * ClassCastException.
 */
public class DispatchRunnable(public val target: Any?, public val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Posted by MethodResultWrapper in mode 0 so notImplemented reaches the wrapped
                // result on the main thread.
                val result = (target as MethodResultWrapper).delegate as MethodResultWrapper
                result.notImplemented()
            }

            // Items are read from the source when the task runs, not when it was posted.
            1 -> (target as ListDispatcher).also { it.listener.onItems(it.source.items()) }
            2 -> ReporterExtensionClientModuleEntryPoint.b(target as ClientContext?)
            3 -> (target as FontPrefetchTask).engine.flutterJNI.prefetchDefaultFontManager()
            4 -> {
                target as y_2
                val lifecycleRegistry = target.f
                // ON_PAUSE goes first; ON_STOP below also needs c, which this branch sets, so a
                // stop never comes before a pause.
                if (target.b == 0) {
                    target.c = true
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (target.a == 0 && target.c) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    target.d = true
                }
            }
            5 -> AFLogger.b(target as Function1<*, *>?)
            6 -> {
                val manager = target as InstanceManager

                // Returning here skips the reschedule at the end, which ends the polling loop.
                if (manager.stopped) return

                // For each collected reference, tell the framework to release its strong reference
                var ref = manager.referenceQueue.poll() as WeakReference<*>?
                while (ref != null) {
                    // References with no recorded id are dropped without a message.
                    val id = manager.referenceIds.remove(ref) as Long?
                    if (id != null) {
                        // Both maps are cleared before the message is sent, so the id is gone
                        // locally whatever the reply.
                        manager.weakInstancesById.remove(id)
                        manager.strongInstancesById.remove(id)
                        val callback = RemoveReferenceCallback(id)
                        val api = manager.listener.api as InstanceManagerApi
                        val codec = InstanceManagerApi.codecProvider.get() as MessageCodec
                        MessageChannel(
                            api.messenger,
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                            codec,
                            null
                        ).send(listOf(id), ReplyAdapter(callback, 5))
                    }
                    // The queue is drained fully on each run.
                    ref = manager.referenceQueue.poll() as WeakReference<*>?
                }

                // Only reached when not stopped; queues releaseTask again after releaseInterval.
                manager.handler.postDelayed(manager.releaseTask, manager.releaseInterval)
            }

            7 -> {
                (target as e_2).a()
            }

            8 -> {
                j2.a(target as j2?)
            }

            9 -> {
                p1_2.a(target as Array<Any?>?)
            }

            10 -> {
                (target as p1_2).e()
            }

            11 -> (target as t0_2).o()
            12 -> (target as q_2).i(false)
            13 -> (target as InputStream).copyTo(OutputStream.nullOutputStream())
            else -> target as TypefaceCallback
        }
    }
}
