// Stand-in for androidx.lifecycle's process lifecycle owner (y_2), whose served class keeps these
// counters and flags private. a counts started activities, b resumed ones; c and d mark that
// ON_PAUSE and ON_STOP were sent; f is its LifecycleRegistry.
package androidx.lifecycle

class y_2 : LifecycleOwner {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = false
    @JvmField var d = false
    @JvmField val f = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = f
}
