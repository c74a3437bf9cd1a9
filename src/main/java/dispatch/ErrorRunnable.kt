package dispatch

/**
 * Carries an error call to the main thread; mode 0 unwraps the delegate of a mode-0
 * [MethodResultWrapper] as [TaskRunnable] does for success.
 */
public class ErrorRunnable(
    public val target: Any?,
    public val errorCode: String?,
    public val errorMessage: String?,
    public val errorDetails: Any?,
    public val mode: Int
) : Runnable {
    override fun run() {
        val result = (target as MethodResultWrapper).delegate as MethodResultWrapper
        result.error(errorCode, errorMessage, errorDetails)
    }
}
