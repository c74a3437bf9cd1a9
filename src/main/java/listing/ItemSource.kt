package listing

/**
 * Gives the current items.
 */
public fun interface ItemSource {
    public fun items(): ArrayList<*>?
}
