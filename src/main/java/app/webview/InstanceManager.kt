package app.webview

import android.os.Handler
import android.os.Looper

import dispatch.DispatchRunnable

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Keeps the host objects that the Dart side knows by identifier. Once an object is collected,
 * [releaseTask] tells the Dart side to drop its strong reference; it runs every [releaseInterval]
 * ms on the main looper until [stopped] is set.
 */
public class InstanceManager(@JvmField public val listener: InstanceManagerListener) {
    @JvmField public var stopped: Boolean = false
    @JvmField public val referenceQueue: ReferenceQueue<Any> = ReferenceQueue()
    @JvmField public val referenceIds: HashMap<WeakReference<Any>, Long> = HashMap()
    @JvmField public val weakInstancesById: HashMap<Long, WeakReference<Any>> = HashMap()
    @JvmField public val strongInstancesById: HashMap<Long, Any> = HashMap()
    @JvmField public val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField public val releaseTask: DispatchRunnable = DispatchRunnable(this, 6)
    @JvmField public var releaseInterval: Long = 3000
    private var nextIdentifier = 65536L

    init {
        handler.postDelayed(releaseTask, releaseInterval)
    }

    /**
     * Holds [instance] under a new identifier and returns it.
     */
    public fun addHostCreatedInstance(instance: Any): Long {
        val identifier = nextIdentifier++
        val reference = WeakReference(instance, referenceQueue)
        referenceIds[reference] = identifier
        weakInstancesById[identifier] = reference
        strongInstancesById[identifier] = instance
        return identifier
    }

    /**
     * The identifier [instance] is held under, or null.
     */
    public fun getIdentifier(instance: Any): Long? =
        weakInstancesById.entries.firstOrNull { it.value.get() === instance }?.key
}
