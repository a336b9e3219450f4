package exoplayer.view;

import androidx.media3.ui.PlayerView;

import com.brentvatne.exoplayer.ReactExoplayerView;

/**
 * Holds the player view for both listener roles; its callback methods take no action.
 */
public final class ReactPlayerViewListener implements PlayerView.ControllerVisibilityListener, PlayerView.FullscreenButtonClickListener {
    public final ReactExoplayerView playerView;

    public ReactPlayerViewListener(ReactExoplayerView reactExoplayerView) {
        this.playerView = reactExoplayerView;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
    }

    @Override
    public void onFullscreenButtonClick(boolean isFullScreen) {
    }
}
