package listing

/**
 * Takes a list of items.
 */
public fun interface ItemListener {
    public fun onItems(items: ArrayList<*>?)
}
