package com.garvimex.remotesupport;

import com.garvimex.sdk.support.GarviMexSupport;

import java.time.ZonedDateTime;

/**
 * AvailableStateProvider implements this by returning AVAILABLE for every time.
 */
public interface SupportStateProvider {
    /**
     * Returns the support state at the given time
     */
    GarviMexSupport.State stateAt(ZonedDateTime time);
}
