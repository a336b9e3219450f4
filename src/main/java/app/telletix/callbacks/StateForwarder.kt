package app.telletix.callbacks

import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination

/**
 * One-argument forwarder to [callback], picked by [caseIndex]:
 *
 * - [caseIndex] = 0 — forwards a TelleTixDestination.
 * - [caseIndex] = 1 — forwards a String.
 * - otherwise — forwards a coil image state, but only when it is a Success.
 */
class StateForwarder(@JvmField val callback: ((Any?) -> Any?)?, @JvmField val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (caseIndex) {
            // Cases 0 and 1 require a callback, and a null one throws NullPointerException. The
            // Success case instead skips a null callback.
            0 -> callback!!.invoke(p as TelleTixDestination)
            1 -> callback!!.invoke(p as String)
            else ->
                when (p as coil3.compose.AsyncImagePainter.State) {
                    is coil3.compose.AsyncImagePainter.State.Loading -> Unit
                    is coil3.compose.AsyncImagePainter.State.Success -> callback?.invoke(p)
                    is coil3.compose.AsyncImagePainter.State.Error -> Unit
                    is coil3.compose.AsyncImagePainter.State.Empty -> Unit
                }
        }
    }
}
