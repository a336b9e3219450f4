/*
 * Adapts the media session mediator to the ContentStreamer interface. Start and stop map to the
 * mediator's full streaming start and stop, while pause and resume only stop and restart local
 * sending. The requested options are ignored.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import android.annotation.SuppressLint;

import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamerBase;

import java.util.Objects;
import java.util.Set;

@SuppressLint("LongLogTag")
public class MediaStreamScreenStreamer extends ContentStreamerBase {

  private static final String LOG_TAG = "MediaStreamScreenStreamer";

  private final MediaSessionMediator mediator;

  public MediaStreamScreenStreamer(MediaSessionMediator mediator) {
    this.mediator = mediator;
  }

  @Override
  public void startStreaming(Set<RcOption> options) {
    mediator.startStreaming2();
  }

  @Override
  public void setInterruptedListener(ContentStreamer.OnInterruptedListener onInterruptedListener) {
    // The listener is not stored, so this streamer never calls it.
    Objects.toString(onInterruptedListener);
  }

  @Override
  public void pause() {
    // Only local sending stops, so the streaming session stays up for resume.
    mediator.stopLocalSending();
  }

  @Override
  public void resume() {
    mediator.startLocalSending();
  }

  @Override
  public void stop() {
    mediator.stopStreaming2();
  }
}
