package app.lottie.loader;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

/**
 * Handles composition load failures. instanceof also matches subclasses, so a socket timeout
 * counts as a network error through InterruptedIOException.
 */
public final class CompositionErrorListener implements LottieListener<Throwable> {

    /**
     * Network failures are only logged; any other error means the composition
     * could not be parsed and is rethrown.
     */
    @Override
    public void onResult(Throwable error) {
        // Check if the error is caused by a network failure
        boolean isNetworkError =
                error instanceof SocketException ||
                        error instanceof ClosedChannelException ||
                        error instanceof InterruptedIOException ||
                        error instanceof ProtocolException ||
                        error instanceof SSLException ||
                        error instanceof UnknownHostException ||
                        error instanceof UnknownServiceException;

        if (isNetworkError) {
            Logger.c("Unable to load composition.", error);
        } else {
            // Throwing out of the listener sends the failure to whoever invoked it. The original
            // error is kept as the cause.
            throw new IllegalStateException("Unable to parse composition", error);
        }
    }
}
