/*
 * Runnable that applies one of two layout actions to an ExoPlayerView, picked by the kind given at
 * construction. Kind 0 re-measures the view at its current width and height with exact specs and
 * lays it out again at its current bounds. Any other kind calls requestLayout on field L and, when
 * field a is non-null, passes a's int value to L.setResizeMode.
 */
package exoplayer.view;

import android.view.View;

import com.brentvatne.exoplayer.ExoPlayerView;

public final class ExoPlayerLayoutTask implements Runnable {
    public final int kind;
    public final ExoPlayerView view;

    public ExoPlayerLayoutTask(ExoPlayerView exoPlayerView, int i) {
        this.kind = i;
        this.view = exoPlayerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ExoPlayerView exoPlayerView = this.view;
        switch (i) {
            case 0:
                int i2 = ExoPlayerView.O;
                // 1073741824 is View.MeasureSpec.EXACTLY
                exoPlayerView.measure(View.MeasureSpec.makeMeasureSpec(exoPlayerView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(exoPlayerView.getHeight(), 1073741824));
                // Laying out at the unchanged bounds right after measuring applies the new
                // measurement without moving the view.
                exoPlayerView.layout(exoPlayerView.getLeft(), exoPlayerView.getTop(), exoPlayerView.getRight(), exoPlayerView.getBottom());
                return;
            default:
                exoPlayerView.L.requestLayout();
                Number number = exoPlayerView.a;
                // A null a means no resize mode is applied, and only the layout request takes
                // place.
                if (number != null) {
                    exoPlayerView.L.setResizeMode(number.intValue());
                    return;
                }
                return;
        }
    }
}
