// Stand-in for the AppMetrica analytics SDK's internal classes (io.appmetrica.analytics.impl), which no
// registry here serves. Only the members this project calls; each keeps its last arguments in a
// field named after it, and a member with a result passes or wraps its arguments.
package io.appmetrica.analytics.impl

import android.app.ActivityManager
import io.appmetrica.analytics.plugins.PluginErrorDetails
import org.json.JSONObject

interface ee { fun a(throwable: Throwable?): Boolean }

interface B6 { fun a(model: B0_2?): Xk? }

interface to { fun a(jsonPath: JSONObject?, jsonSource: JSONObject?): JSONObject? }

class B0_2

class Xk(@JvmField val model: B0_2?)

class Dg

class U_2

object Vd {
    @JvmField var lastA: B0_2? = null
    @JvmField var lastB: B0_2? = null
    @JvmStatic fun a(model: B0_2?): Xk? { lastA = model; return Xk(model) }
    @JvmStatic fun b(model: B0_2?): Xk? { lastB = model; return Xk(model) }
}

object G2 {
    @JvmField var lastC: ActivityManager? = null
    @JvmStatic fun c(manager: ActivityManager?): Any? { lastC = manager; return manager }
}

object cn {
    @JvmField var lastB: android.app.Activity? = null
    @JvmStatic fun b(activity: android.app.Activity?): Any? { lastB = activity; return activity }
}

object qo {
    @JvmField var lastA: List<JSONObject?>? = null
    @JvmStatic fun a(path: JSONObject?, source: JSONObject?): JSONObject? { lastA = listOf(path, source); return path }
}

object ro {
    @JvmField var lastA: List<JSONObject?>? = null
    @JvmStatic fun a(path: JSONObject?, source: JSONObject?): JSONObject? { lastA = listOf(path, source); return path }
}

object l2 {
    @JvmField var lastA: Throwable? = null
    @JvmStatic fun a(throwable: Throwable?): Boolean { lastA = throwable; return throwable != null }
}

class e_2 {
    @JvmField var calls = 0
    fun a() { calls++ }
}

class j2 {
    companion object {
        @JvmField var lastA: j2? = null
        @JvmStatic fun a(target: j2?) { lastA = target }
    }
}

class p1_2 {
    @JvmField var eCalls = 0
    fun e() { eCalls++ }

    companion object {
        @JvmField var lastA: Array<Any?>? = null
        @JvmStatic fun a(values: Array<Any?>?) { lastA = values }
    }
}

class t0_2 {
    @JvmField var oCalls = 0
    fun o() { oCalls++ }
}

class G0_2 {
    companion object {
        @JvmField var lastA: List<Any?>? = null
        @JvmStatic fun a(target: G0_2?, details: PluginErrorDetails?) { lastA = listOf(target, details) }
    }
}

class Wb {
    companion object {
        @JvmField var lastA: List<Any?>? = null
        @JvmStatic fun a(target: Wb?, value: U_2?) { lastA = listOf(target, value) }
    }
}

object sg {
    @JvmField var lastA: List<Any?>? = null
    @JvmStatic fun a(target: tg?, value: Dg?) { lastA = listOf(target, value) }
}

class tg {
    companion object {
        @JvmField var lastB: List<Any?>? = null
        @JvmStatic fun b(target: Dg?, throwable: Throwable?) { lastB = listOf(target, throwable) }
    }
}
