package app.webview

import android.util.Log

/**
 * Takes the Dart side's answer to removeStrongReference for [identifier] and logs a failure.
 */
public class RemoveReferenceCallback(@JvmField public val identifier: Long) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.exceptionOrNull()?.let {
            Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: $identifier", it)
        }
    }
}
