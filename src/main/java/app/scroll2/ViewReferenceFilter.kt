/*
 * Tests a WeakReference against one ReactVirtualView and returns the Boolean result typed as Any,
 * so it can serve as a predicate for filtering or removing references. Both kinds run the same
 * test, so kind does not change the result.
 */
package app.scroll2

import com.facebook.react.views.scroll.ReactScrollViewHelper
import com.facebook.react.views.virtualview.ReactVirtualView
import java.lang.ref.WeakReference

class ViewReferenceFilter(@JvmField val view: ReactVirtualView, @JvmField val kind: Int) :
    Function1<Any?, Any> {

    // True when the referenced view is gone or is this view
    override fun invoke(reference: Any?): Any = run {
        // Any argument that is not a WeakReference throws ClassCastException.
        val weakReference = reference as WeakReference<*>
        when (this.kind) {
            0 -> {
                val del = ReactScrollViewHelper
                weakReference.get() == null || weakReference.get() == this.view
            }
            else -> {
                val del = ReactScrollViewHelper
                weakReference.get() == null || weakReference.get() == this.view
            }
        }
    }
}
