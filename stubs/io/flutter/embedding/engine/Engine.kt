// Stand-in for the Flutter engine and its JNI bridge; the engine is not rebuilt. The bridge counts
// the font manager prefetches it was asked for.
package io.flutter.embedding.engine

class FlutterJNI {
    @JvmField var fontPrefetches = 0
    fun prefetchDefaultFontManager() { fontPrefetches++ }
}

class FlutterEngine(@JvmField val flutterJNI: FlutterJNI)
