package results

/**
 * Builds the results that pigeon callbacks receive.
 */
public object Results {
    @JvmStatic
    public fun failure(error: Throwable): Result<Unit> = Result.failure(error)
}
