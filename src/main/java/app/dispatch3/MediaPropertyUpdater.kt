/*
 * Applies one Float to a receiver picked by kind: a graphics layer scope, a bridge map under a
 * fixed key, or a player view through VideoManagerModule.
 */
package app.dispatch3

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import com.brentvatne.exoplayer.ReactExoplayerView
import com.brentvatne.react.VideoManagerModule
import com.facebook.react.bridge.WritableMap

class MediaPropertyUpdater(
    val value: Float,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> return VideoManagerModule.c(value, p1 as ReactExoplayerView)
            0 -> {
                val parent: ReusableGraphicsLayerScope = p1 as ReusableGraphicsLayerScope
                // Kind 0 gives the same value to both f and g.
                parent.f(value)
                parent.g(value)
                return Unit
            }
            1 -> {
                // The Float is widened to Double for the map, so 1.5f is written as 1.5. Kinds 1
                // and 2 differ only in the key.
                return (p1 as WritableMap).putDouble("playbackRate", value.toDouble())
            }
            2 -> {
                return (p1 as WritableMap).putDouble("volume", value.toDouble())
            }
            else -> return VideoManagerModule.i(value, p1 as ReactExoplayerView)
        }
    }
}
