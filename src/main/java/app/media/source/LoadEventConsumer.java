/*
 * Holds one load event for later delivery. accept picks the listener method from kind and passes
 * the dispatcher's a and b values with the stored info and data.
 */
package app.media.source;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventConsumer implements Consumer
{
	public final int kind;
	public final MediaSourceEventListener.EventDispatcher dispatcher;
	public final LoadEventInfo loadInfo;
	public final MediaLoadData loadData;

	public LoadEventConsumer(MediaSourceEventListener.EventDispatcher dispatcher,
	                         LoadEventInfo loadInfo, MediaLoadData loadData, int kind)
	{
		this.kind=kind;
		this.dispatcher=dispatcher;
		this.loadInfo=loadInfo;
		this.loadData=loadData;
	}

	@Override
	public void accept(final Object listener)
	{
		// Only kind 0 calls K, and every other value, such as 1 or -1, falls to default and calls
		// C.
		switch(this.kind) 
		{
			case 0:
				((MediaSourceEventListener)listener).K(dispatcher.a, dispatcher.b, loadInfo, loadData);
				break;
			default:
				((MediaSourceEventListener)listener).C(dispatcher.a, dispatcher.b, loadInfo, loadData);
		}
	}
}
