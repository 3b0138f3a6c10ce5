/*
 * Stands in for the maker's Wi-Fi device waiting to be put onto the phone's network, which can't be
 * had. It listens on UDP port 8300 for the bursts the app's WifiConfigTask sends, reads them back as
 * the task codes them, and then reports itself to the phone over TCP, as the device does once it has
 * the network's name and password.
 *
 * The coding: only packet lengths count. Short discovery packets open each round; then each
 * character k of three groups ("iot"; the name and password lengths and the phone's IPv4 address;
 * the name and password), each ending in its CRC-8 (polynomial 0x1D), goes as a position packet of
 * 257 + (position ^ ks[0]) bytes and a data packet of 1 + (character ^ ks[k]) bytes. ks is the RC4
 * key stream of the key "Key"; the position of character k is k, 2k + 1 or 4k + 2 by group. The
 * report "/<id>/type/<type>" goes to port 8209 of the address the bursts carry; the phone answers.
 */
package com.talvefen.sdk.wifi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public final class WifiDeviceStandIn {
    private static final int PORT = 8300;
    private static final int PHONE_PORT = 8209;
    private static final int[] KEY_STREAM = keyStream("Key");

    private final String id;
    private final String type;
    private final int[][] groups = new int[3][];
    private DatagramSocket socket;
    private volatile String ssid;
    private volatile String password;
    private volatile String answer;

    public WifiDeviceStandIn(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /** Starts listening for the bursts. */
    public void start() throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(PORT));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, "wifi-device");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        socket.close();
    }

    /** The network name the bursts carried; null until a whole round is read. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    /** What the phone answered the report; null until it has. */
    public String answer() {
        return answer;
    }

    private void listen() {
        byte[] buffer = new byte[1024];
        int[] copy = new int[256];
        int group = -1;
        int k = 0;
        int position = -1;
        try {
            while (ssid == null) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                int length = packet.getLength();
                if (length > 256) {
                    position = (length - 257) ^ KEY_STREAM[0];
                    continue;
                }
                if (position < 0) {
                    // A discovery packet: the round's last copy ended, a new round begins.
                    keep(group, copy, k);
                    group = 0;
                    k = 0;
                    continue;
                }
                int p = position;
                position = -1;
                if (group < 0) {
                    continue;
                }
                if (p != position(group, k)) {
                    if (k > 0 && p == position(group, 0)) {
                        keep(group, copy, k);
                    } else if (k > 0 && group < 2 && p == position(group + 1, 0)) {
                        keep(group, copy, k);
                        group++;
                    } else {
                        // A packet was lost: wait for the next round.
                        group = -1;
                        continue;
                    }
                    k = 0;
                }
                copy[k] = (length - 1) ^ KEY_STREAM[k];
                k++;
            }
            report();
        } catch (IOException e) {
            // closed by stop(), or the phone could not be reached
        } finally {
            socket.close();
        }
    }

    private static int position(int group, int k) {
        return group == 0 ? k & 0xFF : group == 1 ? ((k << 1) & 0xFF) | 1 : ((k << 2) & 0xFF) | 2;
    }

    /** Keeps a copy of a group whose CRC holds; once all three agree, reads name and password. */
    private void keep(int group, int[] copy, int size) {
        if (group < 0 || size == 0 || crc(copy, size - 1) != copy[size - 1]) {
            return;
        }
        groups[group] = Arrays.copyOf(copy, size - 1);
        int[] marker = groups[0];
        int[] lengths = groups[1];
        int[] text = groups[2];
        if (marker == null || lengths == null || text == null || !"iot".equals(string(marker, 0, marker.length))
                || lengths.length != 6 || lengths[0] + lengths[1] != text.length) {
            return;
        }
        password = string(text, lengths[0], lengths[1]);
        ssid = string(text, 0, lengths[0]);
    }

    private void report() throws IOException {
        int[] lengths = groups[1];
        Socket phone = new Socket(lengths[2] + "." + lengths[3] + "." + lengths[4] + "." + lengths[5], PHONE_PORT);
        try {
            phone.getOutputStream().write(("/" + id + "/type/" + type).getBytes("UTF-8"));
            phone.getOutputStream().flush();
            InputStream in = phone.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                reply.write(b);
            }
            answer = reply.toString("UTF-8");
        } finally {
            phone.close();
        }
    }

    private static String string(int[] chars, int from, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            text.append((char) chars[i]);
        }
        return text.toString();
    }

    private static int crc(int[] data, int count) {
        int crc = 0;
        for (int i = 0; i < count; i++) {
            crc ^= data[i];
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) & 0xFF) ^ 0x1D : crc << 1;
            }
        }
        return crc;
    }

    private static int[] keyStream(String key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + key.charAt(i % key.length())) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        int[] stream = new int[256];
        for (int n = 0, i = 0, j = 0; n < 256; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            stream[n] = s[(s[i] + s[j]) & 0xFF];
        }
        return stream;
    }
}
