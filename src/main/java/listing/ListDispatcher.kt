package listing

/**
 * Hands the items of [source] to [listener].
 */
public class ListDispatcher(@JvmField public val source: ItemSource, @JvmField public val listener: ItemListener)
