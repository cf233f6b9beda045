// Stand-in for the Quintic BLE OTA library com.quintic.libota (not served by the registry): only the members this app calls.
package com.quintic.libota;

import java.util.UUID;

/**
 * Constants of the over-the-air firmware update of Quintic (QN902x) based locks.
 */
public class bleGlobalVariables {

    /** GATT service a lock offers when it can take a firmware update over the air. */
    public static final UUID UUID_QUINTIC_OTA_SERVICE =
            UUID.fromString("0000fee8-0000-1000-8000-00805f9b34fb");

    /** Characteristic of that service the firmware is written to. */
    public static final UUID UUID_OTA_DATA_CHARACTERISTIC =
            UUID.fromString("003784cf-f7e3-55b4-6c4c-9fd140100a16");

    private bleGlobalVariables() {
    }

    /** Outcome of an otaManager call. */
    public enum otaResult {
        /** The call worked, or the update is running / has finished. */
        OTA_RESULT_SUCCESS,
        /** A needed argument was missing (no file name, no GATT link, no int[3] for the progress). */
        OTA_RESULT_INVALID_ARGUMENT,
        /** The link has no OTA service or no writable characteristic in it. */
        OTA_RESULT_NOT_SUPPORTED,
        /** The firmware file could not be read or is empty. */
        OTA_RESULT_OPEN_FIRMWAREFILE_ERROR,
        /** Android refused to send a packet. */
        OTA_RESULT_SEND_ERROR,
        /** The lock reported an error for the update. */
        OTA_RESULT_DEVICE_ERROR,
        /** An update is already running, or none is (for calls that need one). */
        OTA_RESULT_INVALID_STATE,
        /** The update was stopped with otaStop(). */
        OTA_RESULT_STOPPED
    }
}
