// Stand-in for the AppMetrica analytics SDK's reporter extension entry point, which no registry here
// serves. It keeps the last context it was given.
package io.appmetrica.analytics.reporterextension.internal

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext

object ReporterExtensionClientModuleEntryPoint {
    @JvmField var lastB: ClientContext? = null
    @JvmStatic fun b(context: ClientContext?) { lastB = context }
}
