/*
 * Implements SupportStateProvider with one constant answer that does not depend on the time.
 */
package com.garvimex.remotesupport;

import com.garvimex.sdk.support.GarviMexSupport;

import java.time.ZonedDateTime;

/**
 * Always reports support as available
 */
public final class AvailableStateProvider implements SupportStateProvider {
    @Override
    public final GarviMexSupport.State stateAt(final ZonedDateTime time) {
        // The time argument is never read, so any value, null included, gives AVAILABLE.
        return GarviMexSupport.State.AVAILABLE;
    }
}
