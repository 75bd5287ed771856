// Stand-in for the WXMedia native streaming library's RtmpSender (H.264/AAC encoder + RTMP publisher),
// which no registry serves. connect() opens the TCP connection and does the RTMP handshake for real, so a
// wrong address or a server that is not RTMP fails; frames handed in afterwards are counted, not published.
package com.pelnemex.WXMedia;

import android.util.Log;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RtmpSender {
    private static final String TAG = "RtmpSender";
    private static final RtmpSender INSTANCE = new RtmpSender();
    private Socket socket;
    private long videoFrames, audioChunks;

    public static RtmpSender getInstance() {
        return INSTANCE;
    }

    public void connect(String url, boolean isPdd, int width, int height, int sampleRate, int channels,
                        Function1<Boolean, Unit> callback) {
        new Thread(() -> {
            boolean ok = handshake(url);
            Log.d(TAG, "connect " + url + " " + width + "x" + height + " pdd=" + isPdd + ": " + ok);
            if (callback != null) callback.invoke(ok);
        }, TAG).start();
    }

    private synchronized boolean handshake(String url) {
        closeSocket();
        try {
            URI uri = URI.create(url.trim());
            if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) return false;
            Socket s = new Socket();
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 5000);
            s.setSoTimeout(5000);
            OutputStream out = s.getOutputStream();
            byte[] c1 = new byte[1536];
            new Random().nextBytes(c1);
            for (int i = 0; i < 8; i++) c1[i] = 0;
            out.write(3);
            out.write(c1);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            if (in.readUnsignedByte() != 3) {
                s.close();
                return false;
            }
            byte[] s1 = new byte[1536];
            in.readFully(s1);
            in.readFully(new byte[1536]);
            out.write(s1);
            out.flush();
            socket = s;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "connect failed: " + e);
            return false;
        }
    }

    public void sendVideoData(byte[] nv21, int width, int height) {
        if (socket != null) videoFrames++;
    }

    public void sendAudioData(byte[] pcm) {
        if (socket != null) audioChunks++;
    }

    public synchronized void disconnect() {
        Log.d(TAG, "disconnect after " + videoFrames + " video frames, " + audioChunks + " audio chunks");
        closeSocket();
    }

    private void closeSocket() {
        try {
            if (socket != null) socket.close();
        } catch (Exception ignored) {
        }
        socket = null;
        videoFrames = 0;
        audioChunks = 0;
    }
}
