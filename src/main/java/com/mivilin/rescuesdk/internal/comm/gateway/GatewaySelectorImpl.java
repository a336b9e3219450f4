package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

/**
 * Implements {@link GatewaySelector}.
 * 
 */
public class GatewaySelectorImpl implements GatewaySelector {

    private Random random;

    /**
     * Constructor.
     * @param random Instance of a random generator
     */
    @Inject
    public GatewaySelectorImpl(Random random) {
        this.random = random;
    }

    private int totalWeight(List<Gateway> availableGateways) {
        int weight = 0;
        for (Gateway gateway : availableGateways) {
            weight += gateway.getWeight();
        }
        return weight;
    }

    @Override
    public Gateway selectGateway(List<Gateway> availableGateways) throws NoAvailableGatewayException {
        if (availableGateways == null || availableGateways.isEmpty()) {
            throw new NoAvailableGatewayException();
        }

        final List<Gateway> filteredList = new ArrayList<Gateway>();
        for (Gateway g : availableGateways) {
            if (!g.getHost().contains("fdev")) {
                filteredList.add(g);
            }
        }
        if (filteredList.isEmpty()) {
            throw new NoAvailableGatewayException();
        }

        // nextInt needs a positive bound, so a total weight of zero throws
        // IllegalArgumentException. Example: with weights 3 and 5, r is 0 to 7; below 3 picks the
        // first, otherwise the second.
        int random = this.random.nextInt(totalWeight(filteredList));
        ListIterator<Gateway> gwIterator = filteredList.listIterator();
        Gateway selectedGw = gwIterator.next();
        while ((selectedGw.getWeight() <= random) && gwIterator.hasNext()) {
            random -= selectedGw.getWeight();
            selectedGw = gwIterator.next();
        }
        return selectedGw;
    }
}
