/*
 * Changes a shared list by mode: mode 0 removes the item at an index, and other modes append a
 * list.
 */
package app.telletix.ui

internal class ListUpdater(
    private val items: MutableList<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> items.removeAt(value as Int)
            else -> items.addAll(value as List<Any?>)
        }
    }
}
