/*
 * Packs the data of one load-error event so it can be delivered to a listener later. accept casts
 * the listener and passes the dispatcher's a and b values, then the stored info, data, exception
 * and cancelled flag.
 */
package app.media.source;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

/**
 * Reports a media load error to a listener.
 */
public final class LoadErrorConsumer implements Consumer
{
	public final MediaSourceEventListener.EventDispatcher dispatcher;
	public final LoadEventInfo loadInfo;
	public final MediaLoadData loadData;
	public final IOException exception;
	public final boolean wasCancelled;

	public LoadErrorConsumer(MediaSourceEventListener.EventDispatcher dispatcher,
	                         LoadEventInfo loadInfo, MediaLoadData loadData, IOException exception,
	                         boolean wasCancelled)
	{
		this.dispatcher=dispatcher;
		this.loadInfo=loadInfo;
		this.loadData=loadData;
		this.exception=exception;
		this.wasCancelled=wasCancelled;
	}

	/**
	 * The listener must be a MediaSourceEventListener or the cast throws ClassCastException, and
	 * every listener receives the same stored objects.
	 */
	@Override
	public void accept(final Object listener)
	{
		((MediaSourceEventListener)listener).y(dispatcher.a, dispatcher.b, loadInfo, loadData, exception, wasCancelled);
	}
}
