/*
 * Acts as the handler behind a dynamic proxy, and only a method named onImageAvailable has any
 * effect. For that method it posts a RunnableDispatcher with code 4, the player view and the
 * bitmap through the view's a0 field. Every call, handled or not, returns null.
 */
package app.player;

import app.tasks.RunnableDispatcher;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Proxy handler that posts bitmaps from onImageAvailable callbacks to the player view
public final class PlayerImageCallbackHandler implements InvocationHandler {

    public final PlayerView playerView;

    public PlayerImageCallbackHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int u0 = PlayerView.u0;
        if (method.getName().equals("onImageAvailable")) {
            // The bitmap is the second argument, so the callback must pass at least two arguments
            // with a Bitmap at index 1, or this cast fails.
            Bitmap bitmap = (Bitmap) args[1];
            PlayerView pV = this.playerView;
            pV.a0.post(new RunnableDispatcher(4, pV, bitmap));
        }
        return null;
    }
}
