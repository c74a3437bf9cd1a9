package state

/**
 * Holds the restoration data last sent to the framework.
 */
public class RestorationDataStore {
    @JvmField
    public var restorationData: ByteArray? = null
}
