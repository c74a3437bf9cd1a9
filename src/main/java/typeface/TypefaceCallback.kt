package typeface

import android.graphics.Typeface

/**
 * Takes a typeface once it is loaded.
 */
public fun interface TypefaceCallback {
    public fun onTypefaceRetrieved(typeface: Typeface?)
}
