/*
 * Sends a Wi-Fi name and password, plus the phone's IPv4 address, as the lengths of UDP broadcast
 * packets, then waits for a device to answer over TCP. configureDevice takes both strings from
 * doInBackground, requires a Wi-Fi address, starts BroadcastThread and ServerThread and blocks
 * until cancelTask wakes it. BroadcastThread repeats RunTransmitter until cancelled; ServerThread
 * hands each connection to a TcpReceiveThread. The first reply containing "type" is published to
 * the UI thread before cancelTask stops the workers, whose loops end by polling isCancelled().
 */
package com.talvefen.shendeng.morelight.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;

import com.talvefen.sdk.lock.LockHelper;
import com.talvefen.sdk.util.AppLog;
import com.talvefen.shendeng.morelight.callback.WifiConfigCallback;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class WifiConfigTask extends AsyncTask<String, String, Void> {

    /**
     * Where the bursts go: the system property wifi.broadcast.address, by default the broadcast
     * address of the phone's network. Tests point it at this machine (127.0.0.1).
     */
    public static String BROADCAST_ADDRESS = System.getProperty("wifi.broadcast.address", "255.255.255.255");

    private String mAPSSID;
    private String mAPPasswd;

    Context context;
    /**
     * Monitor that configureDevice waits on and cancelTask notifies.
     */
    private Object lock = new Object();

    Thread broadcastThread;
    Thread serverThread;
    /**
     * Volatile because ServerThread assigns it while cancelTask, on another thread, closes it to
     * break a blocked accept().
     */
    volatile ServerSocket serverSocket = null;
    InetAddress brdAddr = null;
    /**
     * The four bytes of the phone's IPv4 address, lowest byte of WifiInfo's int first; filled by
     * isWifiConnected and needed by RunTransmitter.
     */
    StringBuffer IP = null;
    String mmessage;

    Random rnd = new Random();
    int NumberOfDataGroups = 3;
    /**
     * Plain text of the three groups sent each round; shufledMessage holds one position tag per
     * character of the same group.
     */
    StringBuffer[] message = new StringBuffer[NumberOfDataGroups];
    StringBuffer[] shufledMessage = new StringBuffer[NumberOfDataGroups];
    /**
     * Discovery rounds per RunTransmitter call; each round sends four packets about 10 ms apart,
     * so discovery alone takes at least about 6 s.
     */
    int repeatCount = 150;
    /**
     * How many times each group is sent, parsed with Integer.valueOf on every loop test.
     */
    String[] groupRepeatCounts = {"10", "10", "5"};
    String messageTail = "iot";
    String SmartConfigKey = "Key";
    /**
     * Padding alphabet; only packet lengths carry data, so contents are random. All characters are
     * ASCII, so getBytes() yields as many bytes as chars and the stated packet length matches.
     */
    String characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";//random String for configuration

    /**
     * Sized 256, so each group must stay below 256 characters including its checksum; for group 2
     * that limits name plus password to 254 characters.
     */
    int s[] = new int[256];
    int encryptedData[] = new int[256];
    int encryptedPositions[] = new int[256];
    int keyStream[] = new int[256];

    public WifiConfigTask(Context context, WifiConfigCallback listener) {
        // Only the application context is kept, since the task may outlive the caller.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public class BroadcastThread extends Thread {
        public void run() {
            // The key stream is built once per thread; initKeySchedule must run first because
            // generateKeystream reads and reorders the permutation it leaves in s.
            initKeySchedule();
            generateKeystream();

            // Interrupting this thread only cuts a sleep short, and that exception is caught; the
            // loop ends through isCancelled().
            while (!isCancelled()) {
                RunTransmitter();
            }
        }
    }

    /**
     * RC4 key scheduling: starts s as the identity permutation 0..255 and swaps entries driven by
     * the characters of SmartConfigKey, repeating the key cyclically.
     */
    void initKeySchedule() {
        int i;
        int j;
        int k;
        char[] key;

        for (i = 0; i < 256; i++) {
            s[i] = i;
        }

        j = 0;
        key = SmartConfigKey.toCharArray();
        for (i = 0; i < 256; i++) {
            j = (j + s[i] + key[i % key.length]) % 256;

            k = s[i];
            s[i] = s[j];
            s[j] = k;
        }
    }

    /**
     * RC4 output: draws 256 bytes into keyStream, advancing i and j and swapping in s each step,
     * so s no longer holds the scheduled permutation afterwards.
     */
    void generateKeystream() {
        int i;
        int j;
        int s_i;
        int k;
        int kk;
        int _kk;
        int l = 256;

        i = 0;
        j = 0;
        k = 0;
        while (l > 0) {
            i = (i + 1) % 256;
            j = (j + s[i]) % 256;
            _kk = s[i];
            s[i] = s[j];
            s[j] = _kk;

            kk = (s[i] + s[j]) % 256;
            s_i = s[kk];
            keyStream[k] = s_i;
            k++;

            l = l - 1;
        }
    }

    /**
     * CRC-8 over the first len characters of message[messnumber], shifting out the top bit first
     * and XORing in the polynomial when that bit was set. One step: crc 0x80 shifts to 0x00 after
     * masking to a byte and becomes the polynomial. For characters up to 0xFF the result stays
     * within one byte.
     */
    char checksum(char CRCPolynom, int len, int messnumber) {
        int c;
        int index = 0;
        int crc = 0;
        char CRCPoly;

        CRCPoly = CRCPolynom;
        while (len > 0) {
            c = message[messnumber].charAt(index);
            index++;
            crc = crc ^ c;

            for (int i = 0; i < 8; i++) {
                if (((crc & 0x80) & 0xFF) != 0) {
                    crc = (crc << 1) & 0xFF;
                    crc = crc ^ CRCPoly;
                } else {
                    crc = crc << 1;
                }
            }
            len--;
        }

        return (char) crc;
    }

    /**
     * Fills shufledMessage[g] with a tag for each character position of message[g]: group 0 uses
     * i, group 1 (2i)|1, group 2 (4i)|2, each cut to a byte. For i = 3 that gives 3, 7 and 14;
     * group 1 tags repeat after 128 positions and group 2 after 64.
     */
    void obfuscateData(int currentDataGroupNumber) {
        int i;
        char temp = 0;

        shufledMessage[currentDataGroupNumber] = new StringBuffer(message[currentDataGroupNumber]);
        for (i = 0; i < shufledMessage[currentDataGroupNumber].length(); i++) {
            if (currentDataGroupNumber == 0) {
                temp = (char) (i & 0xFF);
            } else if (currentDataGroupNumber == 1) {
                temp = (char) (((i << 1) & 0xFF) | 1);
            } else {
                temp = (char) (((i << 2) & 0xFF) | 2);
            }
            shufledMessage[currentDataGroupNumber].setCharAt(i, temp);
        }
    }

    /*
     * encrypt the broadcast data with the RC4 key stream
     */
    void encryptData(int currentDataGroupNumber) {
        // Each data character is XORed with the key stream byte at its own index, while every
        // position tag uses keyStream[0]; the value 10 is written just past the last character.
        int i;

        for (i = 0; i < message[currentDataGroupNumber].length(); i++) {
            encryptedData[i] = message[currentDataGroupNumber].charAt(i) ^ keyStream[i];
            encryptedPositions[i] = shufledMessage[currentDataGroupNumber].charAt(i) ^ keyStream[0];
        }
        encryptedData[i] = 10;
        encryptedPositions[i] = 10;
    }

    /*
     * sending the discovery packets
     */
    void broadcastDiscovery() {
        // Each round sends packets of 1, 2, 3 and 4 random characters to port 8300, each from a
        // new socket followed by a 10 ms pause; send errors are printed and the round continues.
        int count = 0;
        int currentSleepTime = 10;
        int mTxCount[] = {1, 2, 3, 4};
        while (count < repeatCount) {
            int mTxCountCnt;
            for (mTxCountCnt = 0; mTxCountCnt < mTxCount.length; mTxCountCnt++) {
                AtomicReference<StringBuffer> buffer1 = new AtomicReference<StringBuffer>(new StringBuffer());
                for (int i = 0; i < mTxCount[mTxCountCnt]; i++) {
                    buffer1.get().append(characters.charAt(rnd.nextInt(characters.length())));
                }
                try {
                    DatagramSocket udpSocket = new DatagramSocket();
                    udpSocket.setBroadcast(true);
                    brdAddr = InetAddress.getByName(BROADCAST_ADDRESS);
                    DatagramPacket pkg1 = new DatagramPacket(buffer1.get().toString().getBytes(), buffer1.get().length(), brdAddr, 8300);
                    udpSocket.send(pkg1);
                    try {
                        Thread.sleep(currentSleepTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    udpSocket.close();
                    if (isCancelled()) {
                        return;
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (isCancelled()) {
                break;
            }

            count++;
        }

    }

    void toChar(int ip) {
        // Splits the int into four chars, lowest byte first: 0x04030201 gives 0x01, 0x02, 0x03,
        // 0x04.
        IP = new StringBuffer();
        IP.append((char) (ip & 0xFF));
        IP.append((char) ((ip >> 8) & 0xFF));
        IP.append((char) ((ip >> 16) & 0xFF));
        IP.append((char) ((ip >> 24) & 0xFF));

    }

    /*
     * sends the discovery packets, then creates and sends each datagram
     */
    public void RunTransmitter() {
        int i;
        int j;
        char checksumValue;
        // Discovery finishes before the groups go out; the groups are rebuilt on each call from
        // mAPSSID, mAPPasswd and IP, so all three must already be set, as configureDevice ensures
        // before starting this thread.
        broadcastDiscovery();
        for (i = 0; i < NumberOfDataGroups; i++) {
            message[i] = new StringBuffer();
            if (i == 0) {
                // Group 0 is messageTail, group 1 the name length, password length and four IP
                // bytes, group 2 the name followed by the password; each then gets its checksum
                // appended.
                message[0].append(messageTail);
            } else if (i == 1) {
                message[1].append((char) mAPSSID.length()).append((char) mAPPasswd.length()).append(IP.charAt(0)).append(IP.charAt(1)).append(IP.charAt(2)).append(IP.charAt(3));
            } else {
                message[2].append(mAPSSID).append(mAPPasswd);
            }

            checksumValue = checksum((char) 0x1d, message[i].length(), i);
            message[i].append(checksumValue);

            obfuscateData(i);

            if (isCancelled()) {
                return;
            }
        }
        for (i = 0; i < NumberOfDataGroups; i++) {
            encryptData(i);
            for (j = 0; j < Integer.valueOf(groupRepeatCounts[i]); j++) {
                // Each character goes out as a pair: first a packet of encryptedPositions[k] + 257
                // characters, then one of encryptedData[k] + 1. For byte values the first lies in
                // 257..512 and the second in 1..256, so the two kinds never share a length; data
                // 0x41 with tag 3 gives 66 and 260.
                for (int k = 0; k < message[i].length(); k++) {

                    int sleepDiscovery = 10;

                    AtomicReference<StringBuffer> buffer1 = new AtomicReference<StringBuffer>(new StringBuffer());
                    AtomicReference<StringBuffer> buffer2 = new AtomicReference<StringBuffer>(new StringBuffer());

                    int temp = encryptedData[k];
                    for (int h = 0; h < temp + 1; h++) {
                        buffer1.get().append(characters.charAt(rnd.nextInt(characters.length())));
                    }

                    temp = encryptedPositions[k];
                    for (int h = 0; h < temp + 1; h++) {
                        buffer2.get().append(characters.charAt(rnd.nextInt(characters.length())));
                    }

                    temp = 256;
                    for (int h = 0; h < temp; h++) {
                        buffer2.get().append(characters.charAt(rnd.nextInt(characters.length())));
                    }
                    try {
                        DatagramSocket udpSocket = new DatagramSocket();
                        udpSocket.setBroadcast(true);
                        brdAddr = InetAddress.getByName(BROADCAST_ADDRESS);
                        DatagramPacket pkg2 = new DatagramPacket(buffer2.get().toString().getBytes(), buffer2.get().length(), brdAddr, 8300);
                        udpSocket.send(pkg2);
                        try {
                            Thread.sleep(sleepDiscovery);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DatagramPacket pkg1 = new DatagramPacket(buffer1.get().toString().getBytes(), buffer1.get().length(), brdAddr, 8300);
                        udpSocket.send(pkg1);
                        try {
                            Thread.sleep(sleepDiscovery);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        udpSocket.close();

                        if (isCancelled()) {
                            return;
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppLog.d("===========" + isCancelled());
                    if (isCancelled()) {
                        return;
                    }
                }
            }
            if (isCancelled()) {
                return;
            }
        }
    }

    public class ServerThread extends Thread {
        /**
         * Listens on TCP port 8209 with a backlog of 10; a new server socket is created on each
         * loop pass.
         */
        int port = 8209;
        Socket socket = null;

        public void run() {
            while (!isCancelled()) {
                try {
                    serverSocket = new ServerSocket(port, 10);

                } catch (Exception e) {
                    AppLog.d("Init ServerSocker Error!!");
                }
                if (isCancelled()) {
                    // cancelTask ran before this socket existed, so it is closed below
                    break;
                }
                try {
                    // Blocks until a device connects or cancelTask closes the socket, which throws
                    // here and lets the loop test isCancelled() again.
                    socket = serverSocket.accept();
                    new TcpReceiveThread(socket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (null != serverSocket) {
                    serverSocket.close();
                    serverSocket = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class TcpReceiveThread extends Thread  {
        private Socket socket = null;
        private InputStream recvSocketStream;
        private OutputStream sendSocketStream;
        private DataOutputStream dos;
        private InputStreamReader reader;

        public TcpReceiveThread(Socket socket) {
            super("tcpReceThread");
            this.socket = socket;
            this.start();
        }

        @Override
        public void run() {
            int c;
            char chars[] = null;
            boolean isCreated = false;
            try {
                chars = new char[1024];
                recvSocketStream = socket.getInputStream();
                sendSocketStream = socket.getOutputStream();
                dos=new DataOutputStream(sendSocketStream);
                reader = new InputStreamReader(recvSocketStream, "UTF-8");
                // Only the first read, up to 1024 chars of UTF-8, is examined; a reply split
                // across reads is not joined.
                if ((c = reader.read(chars, 0, chars.length)) > 0) {
                    char[] buf = Arrays.copyOf(chars, c);
                    String str = new String(buf).trim();
                    AppLog.d("===message=" + str);
                    String start = "/type/";
                    String[] temp = str.split(start);
                    // For "/AB12/type/3" this publishes "AB12,3": the text before /type/ without
                    // slashes, a comma, then the text after the last slash.
                    if (str.contains("type")) {
                        isCreated = true;
                        publishProgress(temp[0].replace("/", "").trim()+","+str.substring(str.lastIndexOf("/")+1).trim());
                        // publishProgress comes first because AsyncTask drops progress published
                        // after cancel(); cancelTask closes the server socket, not this
                        // connection, so the "ok" reply still goes out.
                        cancelTask();
                        byte[] mBufferOut="ok".getBytes("UTF8");
                        dos.write(mBufferOut,0,mBufferOut.length);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isCreated || isCancelled()) {
                try {
                    recvSocketStream.close();
                    sendSocketStream.close();
                    dos.close();
                    reader.close();
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void cancelTask() {
        AppLog.d("begin to finish the task================");
        // cancel(true) sets the flag the worker loops poll and interrupts the background thread
        // waiting in awaitNotify.
        cancel(true);
        if (null != broadcastThread) {
            broadcastThread.interrupt();
            broadcastThread = null;
        }

        if(null != serverThread) {
            // Closing the server socket is what unblocks accept(); interrupting the thread alone
            // does not.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                    serverSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            serverThread.interrupt();
            serverThread = null;
        }
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private void awaitNotify() {
        synchronized (lock) {
            try {
                // Returns on notifyAll or on the interrupt from cancel(true); the
                // InterruptedException is swallowed so configureDevice goes on to release
                // LockHelper.
                lock.wait();
            } catch (InterruptedException e) {

            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        return configureDevice(params);
    }

    @Override
    protected void onProgressUpdate(String... updateState) {
        handleProgress(updateState);
    }

    protected Void configureDevice(String... params) {

        // LockHelper is held for the whole configuration and released on both paths below.
        LockHelper.acquire(context);
        mAPSSID = params[0];
        mAPPasswd = params[1];
        AppLog.d("params is mAPSSID=" + mAPSSID);
        // isWifiConnected also stores IP, which the transmitter needs, so it must run before
        // startWorkerThreads.
        if (isWifiConnected()) {

            startWorkerThreads();//transmiting and receiving threads

            awaitNotify();//await notification from handleProgress or the receiving thread

        } else {
            // Publishing no values tells handleProgress that Wi-Fi is not connected.
            publishProgress();
        }

        LockHelper.release();
        return null;
    }

    protected void handleProgress(String... progress) {
        // Runs on the UI thread and is ignored once the task is no longer RUNNING; an empty
        // argument list means no Wi-Fi, otherwise the first value is the device reply.
        if (getStatus().equals(Status.RUNNING)) {
            if (listener != null) {
                if (progress.length == 0){
                    listener.onWifiNotConnected();
                }else {
                    listener.onDeviceConfigured(progress[0]);
                }

            }
            cancelTask();//either notification from receiving thread or failure
        }
    }

    boolean isWifiConnected() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        int ip = 0;
        // An address of 0 means the phone has no IPv4 address on Wi-Fi.
        if ((ip = info.getIpAddress()) == 0) {
            return false;
        } else {
            toChar(ip);
            return true;
        }
    }

    WifiConfigCallback listener;


    public String stripQuotes(String quotedString) {
        // On API 17 and later surrounding double quotes are removed, so Home in quotes becomes
        // Home; earlier versions return the text unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (quotedString.startsWith("\"") && quotedString.endsWith("\"")) {
                return quotedString.substring(1, quotedString.length() - 1);
            } else {
                return quotedString;
            }
        } else {
            return quotedString;
        }

    }


    void startWorkerThreads() {
        // Each worker is created only while its field is null; cancelTask clears both fields.
        if (broadcastThread == null) {
            broadcastThread = new BroadcastThread();
            broadcastThread.start();
        }
        if (null == serverThread) {
            serverThread = new ServerThread();
            serverThread.start();
        }
    }

}
