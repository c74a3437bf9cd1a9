// Stand-in for androidx.lifecycle's process lifecycle owner (y_2), its events (j_2) and its registry,
// under names that no served package holds. a counts started activities, b resumed ones; c and d
// mark that ON_PAUSE and ON_STOP were sent; the registry keeps the events it was given.
package androidx.lifecycle

enum class j_2 { ON_PAUSE, ON_STOP }

class LifecycleRegistry {
    @JvmField val events = ArrayList<j_2>()
    fun e(event: j_2) { events += event }
}

class y_2 {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = false
    @JvmField var d = false
    @JvmField val f = LifecycleRegistry()
}
