package loader

import io.flutter.embedding.engine.FlutterEngine

/**
 * Warms up the default font manager of [engine].
 */
public class FontPrefetchTask(@JvmField public val engine: FlutterEngine)
