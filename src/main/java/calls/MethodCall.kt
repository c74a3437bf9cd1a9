package calls

import methodchannel.MethodChannelCore

/**
 * An incoming method call, as seen by the result that answers it: the channel it came in on.
 */
public class MethodCall(@JvmField public val channel: MethodChannelCore)
