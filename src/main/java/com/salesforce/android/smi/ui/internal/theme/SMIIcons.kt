/*
 * Supplies the SMI screens' icons as Compose painters, and each one is read through a composable
 * call, so it can only be used during composition. Drawables from the module's resources go
 * through painterResource, while Material vector icons go through rememberVectorPainter, which
 * keeps its painter across recompositions at each call site. Screens don't build instances
 * themselves; they get them through a composition local and the MaterialTheme.icons extension.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.ExitToApp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import com.salesforce.android.smi.ui.R
import org.jetbrains.annotations.ApiStatus

/**
 * Default icons for SMI theme.
 */
@ApiStatus.Experimental
public abstract class SMIIcons {
        /**
         * The icon is loaded from a drawable resource, so the Painter return type hides whether it
         * is drawn as a bitmap or a vector.
         */
        @Composable
        public fun addIcon(): Painter {
            return painterResource(R.drawable.smi_add)
        }

        /**
         * The icon is auto-mirrored, so the arrow flips to point right in right-to-left layouts.
         */
        @Composable
        public fun arrowBackIcon(): VectorPainter {
            return rememberVectorPainter(Icons.AutoMirrored.Outlined.ArrowBack)
        }

        /** The chat feed's options menu. */
        public val menuIcon: Painter
            /**
             * This is a property, but its getter is composable, so reading it outside composition
             * doesn't compile, and each read remembers its own painter at that call site.
             */
            @Composable get() = rememberVectorPainter(Icons.Filled.MoreVert)

        @Composable
        public fun cancelIcon(): Painter {
            return painterResource(R.drawable.smi_action_cancel)
        }

        @Composable
        public fun checkIcon(): Painter {
            return painterResource(R.drawable.smi_icon_check)
        }

        @Composable
        public fun deleteIcon(): Painter {
            return painterResource(R.drawable.smi_action_delete)
        }

        @Composable
        public fun downloadIcon(): Painter {
            return painterResource(R.drawable.smi_action_download)
        }

        @Composable
        public fun errorIcon(): Painter {
            return painterResource(R.drawable.smi_icon_error)
        }

        @Composable
        public fun formIcon(): Painter {
            return painterResource(R.drawable.smi_icon_form)
        }

        /** Shows the photo's place in the chat feed. */
        @Composable
        public fun jumpToIcon(): VectorPainter {
            // The icon is auto-mirrored, so the arrow follows the layout direction.
            return rememberVectorPainter(Icons.AutoMirrored.Outlined.ExitToApp)
        }

        /**
         * The icon to display as empty state when there're no search results.
         */
        @Composable
        public fun noSearchResultsIcon(): Painter {
            return painterResource(R.drawable.smi_no_search_results)
        }

        @Composable
        public fun imageIcon(): Painter {
            return painterResource(R.drawable.smi_image_icon)
        }

        @Composable
        public fun shareIcon(): Painter {
            return painterResource(R.drawable.smi_action_share)
        }
}
