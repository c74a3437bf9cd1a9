// Stand-in for a Flutter engine platform class (io.flutter.plugin.platform); the engine is not
// rebuilt. It keeps the last argument it was given.
package io.flutter.plugin.platform

class q_2 {
    @JvmField var lastI: Boolean? = null
    fun i(value: Boolean) { lastI = value }
}
