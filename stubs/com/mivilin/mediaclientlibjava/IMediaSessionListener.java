/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

public interface IMediaSessionListener {
    void OnCallQualityChanged(CallQuality callQuality);

    void OnClosed();

    void OnConnected();

    void OnDataChannelClosed();

    void OnDataChannelConnected();

    void OnDisconnected();

    void OnLocalAudioSendingStarted();

    void OnLocalAudioSendingStopped();

    void OnLocalVideoSendingStarted();

    void OnLocalVideoSendingStopped();

    void OnNewStream(String stream);

    void OnPeerDisconnected(String peer);

    void OnPlayoutVolumeLevelChanged(float level);

    void OnRecordingVolumeLevelChanged(float level);

    void OnSessionError(ErrorCode errorCode, String message);

    void OnUserExperienceChanged(UserExperienceEventType type, boolean on);

    void OnUserExperienceChanged(String peer, UserExperienceEventType type, boolean on);
}
