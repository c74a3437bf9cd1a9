package dispatch

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.profileinstaller.ProfileInstallerInitializer

import app.webview.ReplyHandler
import app.webview.SslErrorResponse
import app.webview.WebViewClientCallback

import bridge.MessageChannel

import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.U_2
import io.appmetrica.analytics.impl.Wb
import io.appmetrica.analytics.impl.sg
import io.appmetrica.analytics.impl.tg
import io.appmetrica.analytics.plugins.PluginErrorDetails

import listing.ListDispatcher

import profile.AsyncHandlers
import profile.ContextRunnable

import typeface.TypefaceCallback

import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Random

import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter

/**
 * One runnable for several jobs: mode picks how target and argument are cast, so a mode paired
 * with the wrong objects throws ClassCastException in run.
 */
public class TaskRunnable(public val target: Any?, public val argument: Any?, public val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 is posted by MethodResultWrapper in mode 0, so target is that wrapper and
                // success reaches its delegate on the main thread.
                val result = (target as MethodResultWrapper).delegate as MethodResultWrapper
                result.success(argument)
            }

            1 -> (target as ListDispatcher).listener.onItems(argument as ArrayList<*>?)

            // The handler uses the main looper on every API level, so ContextRunnable always runs
            // on the main thread; context may be null and is passed on unchecked.
            2 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context?

                // A handler on the main looper
                val handler =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AsyncHandlers.create(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )

                // A random delay: 5 seconds plus up to 1 second
                val randomDelay =
                    5 * 1000L + Random().nextInt(1 * 1000).toLong()

                // Schedule the context task
                handler.postDelayed(
                    ContextRunnable(context, 0),
                    randomDelay
                )
            }

            // A null stream fails its cast with NullPointerException.
            3 -> {
                (target as InputStream).copyTo(
                    argument as OutputStream
                )
            }

            4 -> {
                // A new callback and channel are built on every run; nothing is kept between
                // messages.
                val callback = WebViewClientCallback(0)
                val sslErrorResponse = target as SslErrorResponse
                val api = sslErrorResponse.api
                val message = argument as String

                val channelName =
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"

                val registrar = api.registrar
                val codec = registrar.codec()

                val channel = MessageChannel(
                    registrar.messenger,
                    channelName,
                    codec,
                    null
                )

                // The message goes out as a pair of the sender object and the text, in that order.
                val list = listOf(sslErrorResponse, message)

                channel.send(list, ReplyHandler(callback, 1))
            }

            5 -> {
                G0_2.a(
                    target as G0_2?,
                    argument as PluginErrorDetails?
                )
            }

            6 -> {
                Wb.a(
                    target as Wb?,
                    argument as U_2?
                )
            }

            7 -> {
                sg.a(
                    target as tg?,
                    argument as Dg?
                )
            }

            8 -> {
                tg.b(
                    target as Dg?,
                    argument as Throwable?
                )
            }

            // Unlike mode 0, success is called on target itself, with no unwrapping of a delegate.
            9 -> {
                (target as MethodResultWrapper).success(argument)
            }

            10 -> {
                // Standard input is closed once the whole stream is in.
                (target as Process).outputStream.use {
                    (argument as InputStream).copyTo(it)
                }
            }

            11 -> {
                target as AsyncProcessor?
                (argument as TotalCounter).startTotalCount()
            }

            else -> {
                // Any mode above 11 lands here, so target must be a TypefaceCallback.
                (target as TypefaceCallback).onTypefaceRetrieved(argument as Typeface?)
            }
        }
    }
}
