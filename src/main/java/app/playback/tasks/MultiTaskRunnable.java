/*
 * Runs one of several actions on a stored target, chosen by kind. run casts the target to the type
 * that kind expects and acts on it, so pairing a kind with the wrong target throws
 * ClassCastException. Kinds outside 0 to 10 cancel the target as an OkHttp Call.
 */
package app.playback.tasks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.compose.material.ripple.RippleHostView;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.utils.Utils;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import io.invertase.firebase.common.ReactNativeFirebaseEventEmitter;

import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.zip.ZipInputStream;

import okhttp3.Call;

public final class MultiTaskRunnable implements Runnable
{
	public final int kind;
	public final Object target;

	public MultiTaskRunnable(Object target, int kind)
	{
		this.kind=kind;
		this.target=target;
	}

	@Override
	public void run()
	{
		switch(this.kind)
		{
			case 0:
				((SsMediaSource)target).z();
				break;
			case 1:
				((CarouselLayoutManager)target).o0();
				break;
			case 2:
				((PlaybackVideoGraphWrapper)target).k--;
				break;
			case 3:
				RippleHostView.a((RippleHostView)target);
				break;
			case 4:
				SphericalGLSurfaceView view=(SphericalGLSurfaceView)target;
				Surface surface=view.Q;
				// Listeners are told only while a surface exists, and before it is released;
				// CopyOnWriteArrayList iterates over a snapshot, so listeners may unregister
				// during the loop.
				if(surface != null)
				{
					for(SphericalGLSurfaceView.VideoSurfaceListener listener : (CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>)view.a)
						listener.w();
				}
				SurfaceTexture prevSurfaceTexture=view.P;
				if(prevSurfaceTexture != null)
					prevSurfaceTexture.release();

				if(surface != null)
					surface.release();

				// Clearing both fields means a second run finds nulls and does nothing.
				view.P=null;
				view.Q=null;
				break;
			case 5:
				Utils.b((InputStream)target);
				break;
			case 6:
				// The cast decides at compile time which Utils.b overload is used for this stream.
				Utils.b((ZipInputStream)target);
				break;
			case 7:
				LottieDrawable drawable=(LottieDrawable)target;
				Semaphore semaphore=drawable.w0;
				// The layer is read once into a local, so this run uses the layer present now; a
				// null layer skips the update and never touches the semaphore.
				CompositionLayer layer=drawable.a0;
				if(layer != null)
				{
					try
					{
						semaphore.acquire();
					}
					catch(InterruptedException e)
					{
						// an interrupted wait skips this update
						Thread.currentThread().interrupt();
						break;
					}
					// The permit is released in finally, so an exception from the update does not
					// leave the semaphore held and block later runs.
					try
					{
						layer.q(drawable.b_2.c());
					}
					finally
					{
						semaphore.release();
					}
				}
				break;
			case 8:
				((LottieTask)target).c();
				break;
			case 9:
				((TextInputLayout)target).M.requestLayout();
				break;
			case 10:
				ReactNativeFirebaseEventEmitter.b((ReactNativeFirebaseEventEmitter)target);
				break;
			default:
				((Call)target).cancel();
		}
	}
}
