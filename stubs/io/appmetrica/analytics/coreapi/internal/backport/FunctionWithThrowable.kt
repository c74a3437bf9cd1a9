// Stand-in for the AppMetrica analytics SDK's FunctionWithThrowable, which no registry here serves.
package io.appmetrica.analytics.coreapi.internal.backport

interface FunctionWithThrowable<T, R> {
    @Throws(Throwable::class)
    fun apply(t: T): R
}
