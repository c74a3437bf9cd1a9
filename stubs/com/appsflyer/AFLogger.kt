// Stand-in for the AppsFlyer SDK's AFLogger, which no registry here serves. It keeps the last
// function it was given.
package com.appsflyer

object AFLogger {
    @JvmField var lastB: Function1<*, *>? = null
    @JvmStatic fun b(listener: Function1<*, *>?) { lastB = listener }
}
