package profile

import android.content.Context

import androidx.profileinstaller.ProfileInstaller

/**
 * Runs a job on [context]; mode 0 writes the app's baseline profile.
 */
public class ContextRunnable(public val context: Context?, public val mode: Int) : Runnable {
    override fun run() {
        ProfileInstaller.writeProfile(context!!)
    }
}
