/*
 * Serves two unrelated roles through one target: as a stream Predicate it tests capture formats
 * against a BestEffortResolutionSelector, and as an endpoint listener it forwards messages to a
 * MediaSessionMediatorImpl.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.annimon.stream.function.Predicate;
import com.mivilin.mediaclientlibjava.IEndpointMessageListener;

public final class EndpointMessageAdapter implements
                                          IEndpointMessageListener,
                                          Predicate {

    /**
     * Each method casts this to a different type, so an instance works only for the role its
     * target matches; calling the other role's method throws ClassCastException.
     */
    public final Object target;

    public EndpointMessageAdapter(Object target) {
        this.target = target;
    }

    @Override
    public boolean test(Object format) {
        return BestEffortResolutionSelector.isMatchingFormat(
                (BestEffortResolutionSelector) this.target,
                (BestEffortResolutionSelector.CaptureFormatWithRatio) format
        );
    }

    @Override
    public void OnEndpointMessage(String endpoint, String message) {
        MediaSessionMediatorImpl.onEndpointMessage(
                (MediaSessionMediatorImpl) this.target,
                endpoint,
                message
        );
    }
}
