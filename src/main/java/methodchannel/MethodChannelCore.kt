package methodchannel

import messaging.MethodCodec

/**
 * The part of a method channel that results need: the codec its replies are encoded with.
 */
public class MethodChannelCore(@JvmField public val codec: MethodCodec)
