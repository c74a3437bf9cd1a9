/*
 * Bundles several unrelated single-method callbacks into one class, where the kind fixed at
 * construction picks what each interface method runs. handleMessage checks a channel reply for one
 * of several pigeon_newInstance channels. respond invokes a no-argument action on an
 * SslErrorHandler or WebStorage received from the channel and sends back a wrapped outcome. The
 * remaining overrides forward their argument to one of two helpers. Each method reads kind on its
 * own and treats unmatched values as its default branch, so one kind can mean different things in
 * different methods; no other state is kept and calls need no order.
 */
package app.webview

import android.app.Activity
import android.app.ActivityManager
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebStorage

import channel.MethodCall
import codec.ErrorWrapper
import errors.ChannelErrors
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.B6
import io.appmetrica.analytics.impl.G2
import io.appmetrica.analytics.impl.Vd
import io.appmetrica.analytics.impl.Xk
import io.appmetrica.analytics.impl.cn
import io.appmetrica.analytics.impl.ee
import io.appmetrica.analytics.impl.l2
import io.appmetrica.analytics.impl.qo
import io.appmetrica.analytics.impl.ro
import io.appmetrica.analytics.impl.to
import messaging.MessageHandler
import messaging.MessageResponder
import results.Results
import views.ViewCondition

import org.json.JSONObject

/**
 * One implementation shared by several small callbacks; [kind] selects which one a method runs.
 */
class WebViewPigeonHandler(@JvmField val kind: Int) : MessageHandler, MessageResponder, ViewCondition,
    FunctionWithThrowable<Any?, Any?>, ee, B6, to {

    /**
     * The owner argument is ignored and only kind is stored, so both constructors build identical
     * handlers.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Ignores kind: every instance reports the view's own focus state.
     */
    override fun isViewFocused(view: View): Boolean{
        return view.isFocused();
    }

    // Handles the Dart side's answer to a pigeon_newInstance call; the outcome is not passed on.
    override fun handleMessage(message: Any?){
        // Kind picks the channel: 1 View, 2 WebResourceError, 3 WebResourceErrorCompat, 4
        // WebResourceRequest, 5 WebResourceResponse, 6 WebSettings, 7 WebStorage, 9 WebView, 10
        // WebViewClient, 11 WebViewPoint; any other value, such as 0, 8 or 14, falls to the
        // X509Certificate branch.
        when(kind){
            // Every branch has the same shape and differs only in the channel name. A list reply
            // is checked for an error, and anything else, null included, counts as a failure to
            // reach the channel.
            1-> when (message) {
                is List<*> -> when {
                    // A list longer than one element is read as an error reply holding code,
                    // message and optional details strings in that order. A list of zero or one
                    // element is taken as success and nothing happens. Each element is cast, so a
                    // non-string code or message throws ClassCastException.
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }

                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.View.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.View.pigeon_newInstance'.",
                    ""
                )
            }

            2-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }
                    else -> {}
                }

                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.",
                    ""
                )
            }

            3-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance'.",
                    ""
                )
            }

            // Kinds 4 and 5 use separate channels even though the branch bodies are identical, so
            // changing one does not affect the other.
            4-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.",
                    ""
                )
            }

            5-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                    ""
                )
            }

            6-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                    ""
                )
            }

            7-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                    ""
                )
            }

            // Kind 9 follows 7 directly; 8 has no branch of its own and ends up with the
            // X509Certificate default below.
            9-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                    ""
                )
            }

            10-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.",
                    ""
                )
            }

            11-> when (message) {
                is List<*> -> when {
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                    ""
                )
            }

            else -> when (message) {
                is List<*> -> when {
                    // This default branch also serves kind 0, 8 and anything from 12 up, so those
                    // replies are judged against the X509Certificate channel name.
                    message.size > 1 -> {
                        Results.failure(
                            PigeonError(
                                message[0] as String,
                                message[1] as String,
                                message[2] as String?
                            )
                        )
                    }

                    else -> {}
                }
                else -> ChannelErrors.connectionError(
                    "dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance", "channelName", "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                    ""
                )
            }
        }
    }
    /**
     * Ignores kind and hands the throwable, possibly null, straight to l2.a, returning its answer
     * unchanged.
     */
    override fun a(throwable: Throwable?): Boolean{
        return l2.a(throwable);
    }

    // Runs the requested call on the instance in the first argument and replies with the wrapped result.
    override fun respond(wrapperMessage: Any?, reply: MethodCall  ){
        // Only kind 0 acts on an SSL error handler; every other kind, for example 1 or 20, deletes
        // all web storage data.
        when(kind){
            0 -> {
                // The message must be a list whose first element is the target object. These casts
                // sit outside the try, so a null message or a wrong type throws to the caller
                // instead of becoming an error reply.
                val instanceArg = (wrapperMessage as List<Any?>)[0] as SslErrorHandler
                // The try is an expression, so wrapped holds either the success list or the
                // wrapped error, and a single send covers both outcomes.
                val wrapped = try {
                    instanceArg.proceed()
                    // A one-element list holding null is the success reply for a call with no
                    // return value.
                    listOf(null)
                } catch (exception: Throwable) {
                    // Any Throwable thrown by proceed, errors included, is converted into an error
                    // reply rather than escaping, so send is reached on both paths.
                    ErrorWrapper.wrapError(exception)
                }
                // Exactly one reply is sent per call, and the method itself returns nothing.
                reply.send(wrapped)
            }
            else -> {
                // Same list shape as kind 0, but the first element must be a WebStorage instead of
                // an SslErrorHandler.
                val instanceArg = (wrapperMessage as List<Any?>)[0] as WebStorage
                val wrapped = try {
                    // Clears the storage held by the JavaScript storage APIs for all origins; a
                    // throw here takes the same wrapped path as in kind 0.
                    instanceArg.deleteAllData()
                    listOf(null)
                } catch (exception: Throwable) {
                    ErrorWrapper.wrapError(exception)
                }
                reply.send(wrapped)
            }
        }
    }
    /**
     * Kind 15 routes the model to Vd.a and every other kind to Vd.b, with null passed through as
     * given.
     */
    override fun a(model: B0_2?):Xk?{
        if(kind == 15){
            return Vd.a(model);
        }
        else{
            return Vd.b(model);
        }
    }
    /**
     * Kind 14 treats the argument as an ActivityManager for G2.c, and any other kind treats it as
     * an Activity for cn.b. The cast is nullable, so null reaches the helper, but an object of the
     * other type throws ClassCastException, for instance an Activity passed to a kind-14 instance.
     */
    override fun apply(t: Any?):Any?{
        if(kind == 14){
            return G2.c(t as ActivityManager?)
        }
        else{
            return cn.b(t as Activity?)
        }
    }
    /**
     * Kind 19 sends both objects to qo.a and every other kind to ro.a. Both arguments may be null
     * and are passed through unchanged, and the helper's result is returned directly.
     */
    override fun a(jsonPath: JSONObject?, jsonSource: JSONObject?): JSONObject?{
        if(kind == 19){
            return qo.a(jsonPath, jsonSource)
        }
        else{
            return ro.a(jsonPath, jsonSource)
        }
    }
}
