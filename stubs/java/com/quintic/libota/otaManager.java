// Stand-in for the Quintic BLE OTA library com.quintic.libota (not served by the registry): only the members this app calls.
package com.quintic.libota;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams a firmware file to a lock over the OTA characteristic, one packet per write, each sent
 * when the previous one has been acknowledged:
 * <pre>
 * start packet:  0x01, firmware length (4 bytes), additive checksum of all firmware bytes (4 bytes)
 * data packets:  0x02, block index (2 bytes), up to 17 firmware bytes
 * end packet:    0x03
 * </pre>
 * Numbers are most significant byte first. This framing is the stand-in's own.
 *
 * Use: otaStart(file, link) sends the start packet; every successful write result is passed to
 * notifyWriteDataCompleted(), which sends the next packet; otaGetProcess() reports percent, byte
 * rate and elapsed seconds, 100 percent once the end packet is acknowledged; a notification from
 * the lock goes to otaGetResult(), where a first byte other than 0 marks the update as failed;
 * otaStop() ends it early.
 */
public class otaManager {

    private static final byte PACKET_START = 0x01;
    private static final byte PACKET_DATA = 0x02;
    private static final byte PACKET_END = 0x03;
    /** 20 bytes fit in one write with the default ATT MTU of 23. */
    private static final int PACKET_SIZE = 20;
    private static final int DATA_PER_PACKET = PACKET_SIZE - 3;

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_FAILED = 3;

    private BluetoothLeInterface mLink;
    private byte[] mFirmware;
    private int mState = STATE_IDLE;
    private bleGlobalVariables.otaResult mError = bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    /** Firmware bytes sent so far (the packet being written included). */
    private int mSentBytes;
    /** Firmware bytes whose packet has been acknowledged. */
    private int mAckedBytes;
    private int mNextBlock;
    private boolean mEndSent;
    private long mStartTime;

    public otaManager() {
    }

    /**
     * Reads the firmware file and sends the start packet.
     *
     * @param filename full path of the firmware file
     * @param link     a link set up with bleInterfaceInit()
     */
    public synchronized bleGlobalVariables.otaResult otaStart(String filename, BluetoothLeInterface link) {
        if (mState == STATE_RUNNING) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_STATE;
        }
        if (filename == null || link == null) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_ARGUMENT;
        }
        if (!link.isReady()) {
            return bleGlobalVariables.otaResult.OTA_RESULT_NOT_SUPPORTED;
        }
        byte[] firmware;
        try {
            firmware = readFile(filename);
        } catch (IOException e) {
            return bleGlobalVariables.otaResult.OTA_RESULT_OPEN_FIRMWAREFILE_ERROR;
        }
        if (firmware.length == 0) {
            return bleGlobalVariables.otaResult.OTA_RESULT_OPEN_FIRMWAREFILE_ERROR;
        }
        mLink = link;
        mFirmware = firmware;
        mSentBytes = 0;
        mAckedBytes = 0;
        mNextBlock = 0;
        mEndSent = false;
        mError = bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
        mStartTime = SystemClock.elapsedRealtime();
        mState = STATE_RUNNING;

        long sum = 0;
        for (byte b : firmware) {
            sum += b & 0xFF;
        }
        byte[] start = new byte[9];
        start[0] = PACKET_START;
        putInt(start, 1, firmware.length);
        putInt(start, 5, (int) sum);
        if (!mLink.writePacket(start)) {
            fail(bleGlobalVariables.otaResult.OTA_RESULT_SEND_ERROR);
            return mError;
        }
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /**
     * The last packet was acknowledged: counts it and sends the next one (data, then the end
     * packet). After the end packet's acknowledgement the update is complete.
     */
    public synchronized bleGlobalVariables.otaResult notifyWriteDataCompleted() {
        if (mState != STATE_RUNNING) {
            return mState == STATE_FAILED ? mError : bleGlobalVariables.otaResult.OTA_RESULT_INVALID_STATE;
        }
        mAckedBytes = mSentBytes;
        if (mEndSent) {
            mState = STATE_DONE;
            return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
        }
        byte[] packet;
        if (mSentBytes < mFirmware.length) {
            int count = Math.min(DATA_PER_PACKET, mFirmware.length - mSentBytes);
            packet = new byte[3 + count];
            packet[0] = PACKET_DATA;
            packet[1] = (byte) (mNextBlock >>> 8);
            packet[2] = (byte) mNextBlock;
            System.arraycopy(mFirmware, mSentBytes, packet, 3, count);
            mNextBlock = (mNextBlock + 1) & 0xFFFF;
            mSentBytes += count;
        } else {
            packet = new byte[]{PACKET_END};
            mEndSent = true;
        }
        if (!mLink.writePacket(packet)) {
            fail(bleGlobalVariables.otaResult.OTA_RESULT_SEND_ERROR);
            return mError;
        }
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /**
     * Progress of the update: data[0] percent acknowledged (100 only when complete), data[1]
     * bytes per second, data[2] seconds since the start.
     *
     * @return OTA_RESULT_SUCCESS while the update runs or after it completed, otherwise the error
     * that ended it (OTA_RESULT_STOPPED after otaStop(), OTA_RESULT_INVALID_STATE before otaStart())
     */
    public synchronized bleGlobalVariables.otaResult otaGetProcess(int[] data) {
        if (data == null || data.length < 3) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_ARGUMENT;
        }
        if (mState == STATE_IDLE) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_STATE;
        }
        if (mState == STATE_FAILED) {
            return mError;
        }
        long elapsedMs = Math.max(0, SystemClock.elapsedRealtime() - mStartTime);
        int percent;
        if (mState == STATE_DONE) {
            percent = 100;
        } else {
            percent = (int) Math.min(99, (long) mAckedBytes * 100 / mFirmware.length);
        }
        data[0] = percent;
        data[1] = elapsedMs == 0 ? 0 : (int) ((long) mAckedBytes * 1000 / elapsedMs);
        data[2] = (int) (elapsedMs / 1000);
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /**
     * A notification from the lock during the update: a first byte other than 0 reports an error
     * and ends the update.
     */
    public synchronized bleGlobalVariables.otaResult otaGetResult(byte[] data) {
        if (data == null || data.length == 0) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_ARGUMENT;
        }
        if (mState != STATE_RUNNING) {
            return mState == STATE_FAILED ? mError : bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
        }
        if (data[0] != 0) {
            fail(bleGlobalVariables.otaResult.OTA_RESULT_DEVICE_ERROR);
            return mError;
        }
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /** Ends a running update; no further packet is sent. */
    public synchronized bleGlobalVariables.otaResult otaStop() {
        if (mState == STATE_RUNNING) {
            fail(bleGlobalVariables.otaResult.OTA_RESULT_STOPPED);
        }
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    private void fail(bleGlobalVariables.otaResult error) {
        mState = STATE_FAILED;
        mError = error;
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("no such file: " + path);
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
