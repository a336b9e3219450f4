package app.telletix.actions

/**
 * Function1 that ignores its argument and invokes the wrapped function;
 * kind 0 returns Unit, the other kinds return the function's result
 */
class ActionLambda(val kind: Int, val theLambda: () -> Any?): Function1<Any?, Any?>
{
    /**
     * The argument is never read. Kind 0 discards the wrapped function's result, and every other
     * kind returns it.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                theLambda.invoke()
                return Unit
            }

            1 -> {
                return theLambda.invoke()
            }

            else -> {
                return theLambda.invoke()
            }
        }
    }
}
