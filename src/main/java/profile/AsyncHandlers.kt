package profile

import android.os.Handler
import android.os.Looper

/**
 * Handlers whose messages are not held back by sync barriers.
 */
public object AsyncHandlers {
    @JvmStatic
    public fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
