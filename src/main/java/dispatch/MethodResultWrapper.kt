package dispatch

import android.os.Handler
import android.os.Looper
import android.util.Log

import calls.MethodCall

import messaging.MethodCodec

import methodchannel.MethodChannelCore

import reply.BinaryReply

import state.RestorationDataStore

import java.nio.ByteBuffer

/**
 * Result handler whose behaviour depends on [mode]: mode 0 wraps another result and posts every call
 * to the main thread, mode 1 handles restoration data, other modes encode the result into a reply.
 */
public class MethodResultWrapper {
    /**
     * Reports an error result.
     */
    public fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        // Mode 0 posts to the main-thread handler instead of calling the wrapped result here.
        when (mode) {
            0 -> {
                (context as Handler).post(ErrorRunnable(this, errorCode, errorMessage, errorDetails, 0))
            }

            // Mode 1 logs the error and sends no reply.
            1 -> {
                Log.e(
                    "RestorationChannel",
                    "Error " + errorCode + " while sending restoration data to framework: " + errorMessage
                )
            }

            else -> {
                // The error is encoded with the codec of the call's channel and sent as the reply.
                val byteBuffer: ByteBuffer =
                    (((context as MethodCall).channel as MethodChannelCore).codec as MethodCodec)
                        .encodeError(errorCode, errorMessage, errorDetails)
                (delegate as BinaryReply).reply(byteBuffer)
            }
        }
    }

    /**
     * Reports a successful result.
     */
    public fun success(result: Any?) {
        when (mode) {
            0 -> {
                (context as Handler).post(TaskRunnable(this, result, 0))
            }

            1 -> {
                // stores the data that was sent, not the result
                (context as RestorationDataStore).restorationData = delegate as ByteArray?
            }

            else -> {
                // The result is encoded with the same channel codec that error uses.
                val byteBuffer: ByteBuffer =
                    (((context as MethodCall).channel as MethodChannelCore).codec as MethodCodec)
                        .encodeSuccess(result)
                (delegate as BinaryReply).reply(byteBuffer)
            }
        }
    }

    /**
     * Reports that the method is not implemented.
     */
    public fun notImplemented() {
        // A null reply is how an unimplemented method is reported outside mode 0.
        when (mode) {
            0 -> {
                (context as Handler).post(DispatchRunnable(this, 0))
            }

            else -> {
                (delegate as BinaryReply).reply(null)
            }
        }
    }

    public val mode: Int
    public val delegate: Any?
    public val context: Any?

    public constructor(context: Any?, delegate: Any?, mode: Int) {
        this.mode = mode
        this.context = context
        this.delegate = delegate
    }

    /**
     * Always mode 0: every call is forwarded to methodResult through a new main-looper handler.
     */
    public constructor(methodResult: MethodResultWrapper) {
        this.mode = 0
        this.delegate = methodResult
        this.context = Handler(Looper.getMainLooper())
    }
}
