/*
 * Supplies React Native with module metadata for one package, chosen by kind. getReactModuleInfos
 * builds a fresh map on every call, keyed by module name. The map holds one entry, or none for
 * kind 0. Kind 2 takes its values from the ReactModule annotation on the gesture handler module
 * class, while the other kinds pass literal names with all four flags false.
 */
package app.tasks

import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.swmansion.gesturehandler.react.RNGestureHandlerModule
import com.swmansion.rnscreens.RNScreensPackage

/**
 * kind is fixed at construction, so a given instance returns the same contents on every call.
 */
class ReactModuleInfoRegistry(val kind: Int) : ReactModuleInfoProvider {
    override fun getReactModuleInfos(): Map<String, ReactModuleInfo> {
        // Any kind other than 0 to 8, negative values included, yields the ReactNativeBlobUtil
        // entry.
        return when (kind) {
            0 -> emptyMap()
            1 -> HashMap<String, ReactModuleInfo>().apply {
                put("RNCDatePicker", ReactModuleInfo("RNCDatePicker", "RNCDatePicker", false, false, false, false))
                put("RNCTimePicker", ReactModuleInfo("RNCTimePicker", "RNCTimePicker", false, false, false, false))
                put("RNCMaterialDatePicker", ReactModuleInfo("RNCMaterialDatePicker", "RNCMaterialDatePicker", false, false, false, false))
                put("RNCMaterialTimePicker", ReactModuleInfo("RNCMaterialTimePicker", "RNCMaterialTimePicker", false, false, false, false))
            }
            2 -> {
                // The !! throws a NullPointerException if the class carries no ReactModule
                // annotation. The last constructor argument is true here and false in every other
                // branch.
                val annotation = RNGestureHandlerModule::class.java.getAnnotation(ReactModule::class.java)!!
                val info = ReactModuleInfo(
                    annotation.name,
                    RNGestureHandlerModule::class.java.name,
                    annotation.canOverrideExistingModule,
                    annotation.needsEagerInit,
                    annotation.isCxxModule,
                    true
                )
                // mapOf with a single pair returns a read-only map, unlike the HashMap branches,
                // so callers cannot modify what this branch and kind 6 return.
                mapOf("RNGestureHandlerModule" to info)
            }
            3 -> HashMap<String, ReactModuleInfo>().apply {
                put("RNCNetInfo", ReactModuleInfo("RNCNetInfo", "RNCNetInfo", false, false, false, false))
            }
            4 -> HashMap<String, ReactModuleInfo>().apply {
                put("ImagePicker", ReactModuleInfo("ImagePicker", "ImagePicker", false, false, false, false))
            }
            5 -> HashMap<String, ReactModuleInfo>().apply {
                put("RNCWebViewModule", ReactModuleInfo("RNCWebViewModule", "RNCWebViewModule", false, false, false, false))
            }
            6 -> {
                val info = ReactModuleInfo("RNDocumentPicker", "RNDocumentPicker", false, false, false, false)
                mapOf("RNDocumentPicker" to info)
            }
            7 -> {
                // Static read of RNScreensPackage, which also loads that class
                RNScreensPackage.a
                HashMap<String, ReactModuleInfo>().apply {
                    put("RNSModule", ReactModuleInfo("RNSModule", "RNSModule", false, false, false, false))
                }
            }
            8 -> HashMap<String, ReactModuleInfo>().apply {
                put("RNLocalize", ReactModuleInfo("RNLocalize", "RNLocalize", false, false, false, false))
            }
            else -> HashMap<String, ReactModuleInfo>().apply {
                put("ReactNativeBlobUtil", ReactModuleInfo(
                    "ReactNativeBlobUtil",
                    "ReactNativeBlobUtil",
                    false,
                    false,
                    false,
                    false
                ))
            }
        }
    }
}
