package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.Locale;

import org.slf4j.Logger;

/**
 * Login request sent to the gateway.
 * 
 */
public class LoginRequest {

    private static final int OSLMI_VALUE = 9;
    private static final String LOGIN_TEMPLATE = "RESCUE CTRL %s\nLOGON\n-NICK:%s\n-COMPUTERID:%s\n"
            + "-VER:1.00.532\n-OSLMI:%d\n-DEVICETYPE:%s\n-OSSPEC:%d\n-DONE\n";

    private final Logger log = InternalLoggerFactory.getLogger(getClass());

    private String computerId;
    private String deviceType;
    private int osSpec;
    private String sessionId;
    private String nick;

    /**
     * Constructor.
     * @param sessionId Session ID.
     * @param nick Peer specific nick.
     * @param computerId Peer specific HistoryId.
     * @param deviceName Peer specific device name.
     * @param osVersion Peer specific OS version.
     */
    public LoginRequest(String sessionId, String nick, String computerId, String deviceName, String osVersion) {
        this.sessionId = sessionId;
        this.nick = nick;
        this.computerId = computerId;
        this.deviceType = toDeviceType(deviceName);
        this.osSpec = computeOsSpec(osVersion);
    }

    /**
     * Compute OSSpec from the given version string: the first three version components take four
     * bits each and the fourth takes twelve bits, combined with 0x7F000000.
     * 
     * @param versions
     *            OS version string.
     * @return OSSpec integer value.
     */
    private int computeOsSpec(String versions) {

        // Every run of non-digits becomes a dot. Example: "4.4.2" gives components 4, 4, 2, 0 and
        // 0x7F442000. With fewer than two parts all components stay 0, giving 0x7F000000.
        String versionStr = versions.replaceAll("([^0-9]+)", ".");
        log.info("OS version: {}", versionStr);

        String[] versionNums = versionStr.split("\\.");
        int[] versionComponents = { 0, 0, 0, 0 };

        if (versionNums.length >= 2) {
            try {
                for (int i = 0; i < 4 && i < versionNums.length; i++) {
                    // A non-numeric part, such as the empty one left by a leading non-digit, stops
                    // parsing; earlier components keep their values.
                    versionComponents[i] = Integer.valueOf(versionNums[i]);
                }
            } catch (NumberFormatException e) {
                log.warn("Versions number format exception: {}", versionStr);
            }
        }

        // Components 0 to 2 keep only their low 4 bits, so 12 becomes 0xC and 16 becomes 0.
        int osSpec = 0x7F000000 | ((versionComponents[0] & 0xF) << 20) | ((versionComponents[1] & 0xF) << 16)
                | ((versionComponents[2] & 0xF) << 12) | (versionComponents[3] & 0xFFF);

        log.debug("Composed OSSpec: {}", osSpec);
        return osSpec;
    }

    /**
     * Transforms a non word and non newline elements to underscore of the input, and then convert
     * it to lowercase.
     * 
     * @param deviceType
     *            The name of the current device type.
     * @return The edited, translated name of the device type.
     */
    private String toDeviceType(String deviceType) {
        // Here \w matches ASCII only, so other letters become underscores too; Locale.US avoids
        // locale-specific lowercasing.
        return deviceType.replaceAll("[^\\w\\n]", "_").toLowerCase(Locale.US);
    }

    @Override
    public String toString() {
        // Locale.US keeps the %d fields in ASCII digits.
        return String.format(Locale.US, LOGIN_TEMPLATE, sessionId, nick, computerId, OSLMI_VALUE, deviceType, osSpec);
    }

}
