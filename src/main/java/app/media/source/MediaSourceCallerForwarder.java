/*
 * Binds a composite source to a token: each a(source, timeline) call goes on to the owner's B with
 * the stored token placed before the source and timeline, so the owner receives the token with
 * each call.
 */
package app.media.source;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaSourceCallerForwarder implements MediaSource.MediaSourceCaller
{
	public final CompositeMediaSource owner;
	public final Object token;

	public MediaSourceCallerForwarder(CompositeMediaSource owner, Object token)
	{
		this.owner=owner;
		this.token=token;
	}

	@Override
	public void a(final BaseMediaSource mediaSource, final Timeline timeline)
	{
		owner.B(token, mediaSource, timeline);
	}
}
