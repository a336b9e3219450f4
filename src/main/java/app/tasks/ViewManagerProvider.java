/*
 * Provider that builds a new React Native view manager on every get() call, with the kind fixed at
 * construction choosing the class. Kinds 0 to 17 give React Native's own managers, 18 the
 * gesture-handler root view manager, and any other value, negative ones included, the
 * gesture-handler button manager. Nothing is cached, so a caller that needs one shared instance
 * must keep what get() returns. Kind 13 alone decides at call time, through a feature flag,
 * between two text view manager classes.
 */
package app.tasks;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager;
import com.facebook.react.views.drawer.ReactDrawerLayoutManager;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.safeareaview.ReactSafeAreaViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;
import com.facebook.react.views.switchview.ReactSwitchManager;
import com.facebook.react.views.text.PreparedLayoutTextViewManager;
import com.facebook.react.views.text.ReactRawTextManager;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.text.ReactVirtualTextViewManager;
import com.facebook.react.views.text.frescosupport.FrescoBasedReactTextInlineImageViewManager;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.facebook.react.views.unimplementedview.ReactUnimplementedViewManager;
import com.facebook.react.views.view.ReactViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager;

import javax.inject.Provider;

public final class ViewManagerProvider implements Provider {
    /**
     * Selector for the class that get() builds; it never changes after construction.
     */
    public final int kind;

    public ViewManagerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Each case constructs its own instance, so two get() calls never return the same object.
        switch (this.kind) {
            case 0:
                return new DebuggingOverlayManager();
            case 1:
                return new ReactHorizontalScrollContainerViewManager();
            case 2:
                return new ReactProgressBarViewManager();
            case 3:
                return new ReactSafeAreaViewManager();
            case 4:
                return new ReactScrollViewManager(null, 1, null);
            case 5:
                return new ReactSwitchManager();
            case 6:
                return new SwipeRefreshLayoutManager();
            case 7:
                return new FrescoBasedReactTextInlineImageViewManager(null, null, 3, null);
            case 8:
                return new ReactImageManager(null, null, null, 7, null);
            case 9:
                return new ReactDrawerLayoutManager();
            case 10:
                return new ReactModalHostManager();
            case 11:
                return new ReactRawTextManager();
            case 12:
                return new ReactTextInputManager();
            case 13:
                // The flag is read on each call, so if it changes between calls, later calls
                // return the other text manager class.
                if (ReactNativeFeatureFlags.INSTANCE.enablePreparedTextLayout()) {
                    return new PreparedLayoutTextViewManager(null, 1, null);
                }
                // With the flag off, the classic ReactTextViewManager is returned.
                return new ReactTextViewManager(null, 1, null);
            case 14:
                return new ReactViewManager();
            case 15:
                return new ReactVirtualTextViewManager();
            case 16:
                return new ReactUnimplementedViewManager();
            case 17:
                return new ReactHorizontalScrollViewManager(null, 1, null);
            case 18:
                return new RNGestureHandlerRootViewManager();
            // Values outside 0 to 18 land here rather than failing, so an unexpected kind yields a
            // button manager.
            default:
                return new RNGestureHandlerButtonViewManager();
        }
    }
}
