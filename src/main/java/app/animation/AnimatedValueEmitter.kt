/*
 * Reports an animated node's value and offset for one tag. Mode 0 passes them, with the module and
 * tag, to a static call on NativeAnimatedModule. Any other mode emits them as an
 * "onAnimatedValueUpdate" device event.
 */
package app.animation

import com.facebook.react.animated.AnimatedNodeValueListener
import com.facebook.react.animated.NativeAnimatedModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMapBuilder

/**
 * value + offset listener used with animation value events.
 */
public class AnimatedValueEmitter(
    val module: NativeAnimatedModule,
    val tag: Int,
    val mode: Int,
) : AnimatedNodeValueListener {
    override fun onValueUpdate(
        value: Double,
        offset: Double,
    ) {
        // Only mode 0 takes the direct path. Every other value, negative ones included, builds an
        // event map.
        when (mode) {
            0 -> {
                NativeAnimatedModule.b(
                    module,
                    tag,
                    value,
                    offset,
                )
            }
            else -> {
                val param = Arguments.createMap()
                val map = ReadableMapBuilder(param)
                map.put("tag", tag)
                map.put("value", value)
                map.put("offset", offset)
                val context = module.getReactApplicationContextIfActiveOrWarn()
                // The event is skipped when no context is returned, so that update is not
                // delivered.
                if (context != null) {
                    context.emitDeviceEvent("onAnimatedValueUpdate", param)
                }
            }
        }
    }
}
