/*
 * Stand-in for the lamp device (the BLE desk lamp), which can't be had. It is not part of the
 * maker's SDK: it is what BluetoothClient reaches in place of a radio and a real lamp.
 *
 * The static part is the room: which lamps are in range (one, DEFAULT_ADDRESS / DEFAULT_NAME,
 * after reset()). Each lamp keeps its state, every frame it was sent, and the study records a run
 * gives it, and answers request frames as the lamp does:
 *   request  [option][8 data bytes][checksum]            (10 bytes, no head)
 *   answer   [0x00 0x00][option][8 data bytes][checksum] (12 bytes)
 * where checksum is the sum of the bytes before it, mod 256. Options: 1 power, 2 smart mode,
 * 3 brightness, 8 sensitivity, 6 time (hh mm ss yy MM): each answered with a status (option 1).
 * 9 with data[0] = 0: the record count (option 5), except right after a record request, where it
 * closes the sync and has no answer; 9 with data[0] = i: record i (option 2).
 * 5: vision test sub-command data[0] with value data[1], kept, not answered.
 */
package com.talvefen.sdk.bluetooth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LampStandIn {
    public static final String DEFAULT_ADDRESS = "C0:FF:EE:00:2B:17";
    public static final String DEFAULT_NAME = "MOR-2B17";

    private static final Map<String, LampStandIn> IN_RANGE = new LinkedHashMap<>();

    static {
        add(DEFAULT_ADDRESS, DEFAULT_NAME);
    }

    public final String address;
    /**
     * The advertised name. A phone's stack gives it to the BluetoothDevice; a JVM test host has to
     * give it itself (Robolectric: shadowOf(device).setName(lamp.name)).
     */
    public final String name;
    public int rssi = -60;

    public boolean power;
    public boolean smart;
    public int brightness = 50;
    public int sensitivity = 3;
    public boolean personPresent;
    public boolean postureRight = true;
    /**
     * hour, minute, second, year (two digits), month, as the last time request set them.
     */
    public final int[] clock = new int[5];
    /**
     * Vision test: the last sub-command (0 reset ... 7 stop), -1 before any, and the symbol shown
     * (0-3, set by sub-commands 2, 3 and 5), -1 when none.
     */
    public int visionCommand = -1;
    public int symbol = -1;

    /**
     * Every frame written to this lamp, in order, as sent.
     */
    public final List<byte[]> frames = new ArrayList<>();
    /**
     * Study records, oldest first: record i (1-based) is get(i - 1) = {yy, mm, dd, minutes, errors}.
     */
    private final List<int[]> records = new ArrayList<>();
    /**
     * Whether the last frame taken asked for a record.
     */
    private boolean recordRequested;

    private LampStandIn(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /**
     * One lamp (DEFAULT_ADDRESS) in range, in its first state; no connection, callback or scan.
     */
    public static void reset() {
        BluetoothClient.resetRadio();
        IN_RANGE.clear();
        add(DEFAULT_ADDRESS, DEFAULT_NAME);
    }

    /**
     * Puts a lamp in range (address in upper case, as BluetoothAdapter takes it).
     */
    public static LampStandIn add(String address, String name) {
        LampStandIn lamp = new LampStandIn(address, name);
        IN_RANGE.put(address, lamp);
        return lamp;
    }

    /**
     * Takes a lamp out of range; a connection to it is lost.
     */
    public static void remove(String address) {
        IN_RANGE.remove(address);
        BluetoothClient.dropConnection(address);
    }

    /**
     * The lamp in range with this address, or null.
     */
    public static LampStandIn get(String address) {
        return IN_RANGE.get(address);
    }

    public static List<LampStandIn> inRange() {
        return new ArrayList<>(IN_RANGE.values());
    }

    /**
     * Gives the lamp a study record (year as two digits), after those it holds.
     */
    public void addRecord(int year, int month, int day, int minutes, int errors) {
        records.add(new int[]{year, month, day, minutes, errors});
    }

    /**
     * Takes one written frame; returns the answer frame, or null when none is due.
     */
    byte[] receive(byte[] frame) {
        frames.add(frame.clone());
        boolean afterRecordRequest = recordRequested;
        recordRequested = false;
        if (frame.length != 10 || checksum(frame, 9) != frame[9]) {
            return null;
        }
        int value = frame[1] & 0xff;
        switch (frame[0]) {
            case 1:
                power = value == 1;
                return status();
            case 2:
                smart = value == 1;
                return status();
            case 3:
                brightness = value;
                return status();
            case 8:
                sensitivity = value;
                return status();
            case 6:
                for (int i = 0; i < clock.length; i++) {
                    clock[i] = frame[1 + i] & 0xff;
                }
                return status();
            case 9:
                recordRequested = value != 0;
                if (value == 0) {
                    return afterRecordRequest ? null : answer(5, records.size(), 0, 0, 0, 0, 0, 0, 0);
                }
                if (value <= records.size()) {
                    int[] r = records.get(value - 1);
                    return answer(2, r[0], r[1], r[2], r[3] & 0xff, r[3] >> 8, 0, r[4], value);
                }
                return null;
            case 5:
                visionCommand = value;
                if (value == 0) {
                    symbol = -1;
                } else if (value == 2 || value == 3 || value == 5) {
                    symbol = frame[2] & 0xff;
                }
                return null;
            default:
                return null;
        }
    }

    private byte[] status() {
        int flags = (power ? 1 : 0) | (smart ? 2 : 0) | (postureRight ? 16 : 0) | (personPresent ? 0 : 32);
        return answer(1, flags, brightness, clock[0], clock[1], clock[2], clock[3], clock[4], sensitivity);
    }

    private static byte[] answer(int option, int... data) {
        byte[] frame = new byte[12];
        frame[2] = (byte) option;
        for (int i = 0; i < 8; i++) {
            frame[3 + i] = (byte) data[i];
        }
        frame[11] = checksum(frame, 11);
        return frame;
    }

    private static byte checksum(byte[] frame, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += frame[i] & 0xff;
        }
        return (byte) sum;
    }
}
