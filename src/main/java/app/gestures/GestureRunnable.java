package app.gestures;

import com.swmansion.gesturehandler.core.GestureHandler;

/**
 * A {@link Runnable} that runs an action on a specific {@link GestureHandler}.
 * <p>
 * Groups two kinds of actions into one class with a 'kind' parameter.
 */
public final class GestureRunnable implements Runnable
{
    public final int kind;
    public final GestureHandler handler;

    /**
     * handler is not checked here; a null one throws when run.
     */
    public GestureRunnable(int kind, GestureHandler handler)
    {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run()
    {
        // Both kinds end in the same handler call; only kind 0 reads GestureHandler.J first.
        switch (this.kind)
        {
            case 0:
                var handler = this.handler;
                var companion = GestureHandler.J;
                handler.e();
                return;
            default:
                this.handler.e();
        }
    }
}
