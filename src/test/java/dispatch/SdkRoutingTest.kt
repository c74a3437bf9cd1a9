/*
 * Checks that single-argument DispatchRunnable, two-argument TaskRunnable and WebViewPigeonHandler
 * calls reach the member their mode or kind selects. Each check reads static fields such as lastA,
 * lastB or lastC, or call counters, on the target classes after the call. The assertions mostly
 * compare by identity, so the same object must be passed through.
 */
package dispatch

import android.app.Activity
import android.app.ActivityManager

import app.webview.WebViewPigeonHandler

import com.appsflyer.AFLogger

import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.G2
import io.appmetrica.analytics.impl.U_2
import io.appmetrica.analytics.impl.Vd
import io.appmetrica.analytics.impl.Wb
import io.appmetrica.analytics.impl.cn
import io.appmetrica.analytics.impl.e_2
import io.appmetrica.analytics.impl.j2
import io.appmetrica.analytics.impl.l2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.impl.qo
import io.appmetrica.analytics.impl.ro
import io.appmetrica.analytics.impl.sg
import io.appmetrica.analytics.impl.t0_2
import io.appmetrica.analytics.impl.tg
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint
import io.flutter.plugin.platform.q_2

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkRoutingTest {
    @Test
    fun callsReachTheSdkMembersTheirModeOrKindNames() {
        val context = object : ClientContext {}
        // Modes 2 and 5 pass their target as the argument to a static call, observed through
        // lastB.
        DispatchRunnable(context, 2).run()
        assertSame(context, ReporterExtensionClientModuleEntryPoint.lastB)
        val logger: (Any?) -> Unit = {}
        DispatchRunnable(logger, 5).run()
        assertSame(logger, AFLogger.lastB)
        // Modes 7, 10 and 11 call a method on the target itself, counted once each; modes 8 and 9
        // record the target in lastA.
        val event = e_2().also { DispatchRunnable(it, 7).run() }
        assertEquals(1, event.calls)
        val j = j2().also { DispatchRunnable(it, 8).run() }
        assertSame(j, j2.lastA)
        val values = arrayOf<Any?>(1)
        DispatchRunnable(values, 9).run()
        assertSame(values, p1_2.lastA)
        val worker = p1_2().also { DispatchRunnable(it, 10).run() }
        assertEquals(1, worker.eCalls)
        val t0 = t0_2().also { DispatchRunnable(it, 11).run() }
        assertEquals(1, t0.oCalls)
        // Mode 12 leaves false in the target's lastI.
        val platform = q_2().also { DispatchRunnable(it, 12).run() }
        assertEquals(false, platform.lastI)

        val g0 = G0_2()
        val details = PluginErrorDetails()
        // Two-argument TaskRunnable modes pass both arguments in order; for modes 7 and 8 the
        // record sits on a class other than the first argument's.
        TaskRunnable(g0, details, 5).run()
        assertEquals(listOf(g0, details), G0_2.lastA)
        val wb = Wb()
        val u = U_2()
        TaskRunnable(wb, u, 6).run()
        assertEquals(listOf(wb, u), Wb.lastA)
        val tgTarget = tg()
        val dg = Dg()
        TaskRunnable(tgTarget, dg, 7).run()
        assertEquals(listOf(tgTarget, dg), sg.lastA)
        val error = IllegalStateException()
        TaskRunnable(dg, error, 8).run()
        assertEquals(listOf(dg, error), tg.lastB)

        val model = B0_2()
        // Kinds 15 and 3 route the same overload to different Vd fields, and kind 3 leaves lastA
        // untouched, which the last check confirms.
        WebViewPigeonHandler(15).a(model)
        assertSame(model, Vd.lastA)
        val other = B0_2()
        WebViewPigeonHandler(3).a(other)
        assertSame(other, Vd.lastB)
        assertSame(model, Vd.lastA)

        val manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        // apply returns its argument, so the same ActivityManager or Activity comes back while
        // also being recorded.
        assertSame(manager, WebViewPigeonHandler(14).apply(manager))
        assertSame(manager, G2.lastC)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertSame(activity, WebViewPigeonHandler(3).apply(activity))
        assertSame(activity, cn.lastB)

        val path = JSONObject()
        val source = JSONObject()
        // Argument order is kept: kind 19 records (path, source) in qo, and kind 3 records
        // (source, path) in ro without changing qo.
        WebViewPigeonHandler(19).a(path, source)
        assertEquals(listOf(path, source), qo.lastA)
        WebViewPigeonHandler(3).a(source, path)
        assertEquals(listOf(source, path), ro.lastA)
        assertEquals(listOf(path, source), qo.lastA)

        // Kind 1 takes the throwable overload and records it in l2.lastA.
        WebViewPigeonHandler(1).a(error)
        assertSame(error, l2.lastA)
    }
}
