/*
 * Base session listener that writes each IMediaSessionListener callback and its arguments to a
 * logger at debug level and does nothing else. MediaSessionMediator extends it, overriding
 * OnConnected and OnSessionError and calling super first so the log line is written before its own
 * handling.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat.medialib.log;

import com.mivilin.mediaclientlibjava.CallQuality;
import com.mivilin.mediaclientlibjava.ErrorCode;
import com.mivilin.mediaclientlibjava.IMediaSessionListener;
import com.mivilin.mediaclientlibjava.UserExperienceEventType;

import org.slf4j.Logger;

public class LoggerMediaSessionListener implements IMediaSessionListener {
    /**
     * Supplied by the subclass, so log lines carry the subclass's logger name;
     * MediaSessionMediator also uses it for its own messages.
     */
    protected final Logger logger;

    public LoggerMediaSessionListener(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void OnCallQualityChanged(CallQuality callQuality) {
        logger.debug("OnCallQualityChanged() called with: callQuality = [" + callQuality + "]");
    }

    @Override
    public void OnClosed() {
        logger.debug("OnClosed() called");
    }

    /**
     * MediaSessionMediator starts local stream sending from its override of this.
     */
    @Override
    public void OnConnected() {
        logger.debug("OnConnected() called");
    }

    @Override
    public void OnDataChannelClosed() {
        logger.debug("OnDataChannelClosed() called");
    }

    @Override
    public void OnDataChannelConnected() {
        logger.debug("OnDataChannelConnected() called");
    }

    /**
     * Disconnection is only logged; MediaSessionMediator has no override that reacts to it.
     */
    @Override
    public void OnDisconnected() {
        logger.debug("OnDisconnected() called");
    }

    @Override
    public void OnLocalAudioSendingStarted() {
        logger.debug("OnLocalAudioSendingStarted() called");
    }

    @Override
    public void OnLocalAudioSendingStopped() {
        logger.debug("OnLocalAudioSendingStopped() called");
    }

    @Override
    public void OnLocalVideoSendingStarted() {
        logger.debug("OnLocalVideoSendingStarted() called");
    }

    @Override
    public void OnLocalVideoSendingStopped() {
        logger.debug("OnLocalVideoSendingStopped() called");
    }

    /**
     * The stream and peer identifiers arrive as plain strings and are appended without brackets,
     * unlike most other arguments here.
     */
    @Override
    public void OnNewStream(String s) {
        logger.debug("OnNewStream() called with " + s);
    }

    @Override
    public void OnPeerDisconnected(String s) {
        logger.debug("OnPeerDisconnected() called with " + s);
    }

    @Override
    public void OnPlayoutVolumeLevelChanged(float v) {
        logger.debug("OnPlayoutVolumeLevelChanged() called with: v = [" + v + "]");
    }

    @Override
    public void OnRecordingVolumeLevelChanged(float v) {
        logger.debug("OnRecordingVolumeLevelChanged() called with: v = [" + v + "]");
    }

    /**
     * MediaSessionMediator's override turns this into an RcOnChatEndedByError after logging.
     */
    @Override
    public void OnSessionError(ErrorCode errorCode, String s) {
        logger.debug("OnSessionError() called with: errorCode = [" + errorCode + "], s = [" + s + "]");
    }

    /**
     * The two overloads differ only by a leading string argument; both are logged in full.
     */
    @Override
    public void OnUserExperienceChanged(UserExperienceEventType userExperienceEventType, boolean b) {
        logger.debug("OnUserExperienceChanged() called with: userExperienceEventType = [" + userExperienceEventType + "], b = [" + b + "]");
    }

    @Override
    public void OnUserExperienceChanged(String s, UserExperienceEventType userExperienceEventType, boolean b) {
        logger.debug("OnUserExperienceChanged() called with: s = [" + s + "], userExperienceEventType = [" + userExperienceEventType + "], b = [" + b + "]");
    }
}
