package com.mivilin.rescuesdk.internal.streaming.comm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Negotiates the options: each option that the technician offers is answered in a message laid
 * out like the connection type (keyword, value, blank line, answer, two blank lines), "OK" for an
 * enabled option and "DENIED" for any other; the enabled ones that were offered are agreed.
 */
public class OptionHandler {

    private final Set<RcOption> enabled = EnumSet.noneOf(RcOption.class);
    private final Set<RcOption> agreed = EnumSet.noneOf(RcOption.class);

    public synchronized void enableOptions(RcOption... options) {
        enabled.addAll(Arrays.asList(options));
    }

    /**
     * The answers to the offered options, or null when there is no offer to answer.
     */
    public synchronized List<String> createNegotiationMessages(List<String> offeredOptions) {
        if (offeredOptions == null) {
            return null;
        }
        agreed.clear();
        List<String> messages = new ArrayList<String>();
        for (String offered : offeredOptions) {
            RcOption option = find(offered);
            boolean accepted = option != null && enabled.contains(option);
            if (accepted) {
                agreed.add(option);
            }
            messages.add("OPTION\n" + offered + "\n\n" + (accepted ? "OK" : "DENIED") + "\n\n\n");
        }
        return messages;
    }

    public synchronized Options getOptions() {
        return new Options(EnumSet.copyOf(agreed.isEmpty() ? EnumSet.noneOf(RcOption.class) : agreed));
    }

    private static RcOption find(String name) {
        for (RcOption option : RcOption.values()) {
            if (option.name().equalsIgnoreCase(name.trim())) {
                return option;
            }
        }
        return null;
    }
}
