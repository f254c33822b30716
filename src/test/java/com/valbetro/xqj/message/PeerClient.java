/*
 * Plays another member's phone over a plain TCP socket to the stub server's IM port. The
 * constructor starts a daemon reader that turns each length-headed frame into JSON on a queue. It
 * then logs in and blocks until LOGINACK arrives, so a new instance is already online. Tests build
 * frames with frame or chat, write them with send, and wait for a reply with expect. close ends
 * the socket, which also ends the reader.
 */
package com.valbetro.xqj.message;

import com.alibaba.fastjson.*;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.config.IMCommand;
import java.io.*;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.*;
import stubserver.StubServer;

/** The other member's phone: a plain socket speaking the app's IM framing (10-byte length header, JSON body). */
final class PeerClient implements AutoCloseable {
    final Member member;
    private final Socket socket;
    /**
     * Filled by the reader thread and drained by expect; a frame expect polls and does not match
     * is lost.
     */
    private final LinkedBlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();

    PeerClient(Member member) throws IOException {
        this.member = member;
        socket = new Socket(StubServer.HOST, StubServer.IM);
        // The reader starts before LOGIN is sent so the ack can be queued when it arrives.
        Thread reader = new Thread(this::read, "peer-" + member.getId());
        reader.setDaemon(true);
        reader.start();
        send(frame(IMCommand.LOGIN.getCommand()).fluentPut("message", new JSONObject().fluentPut("userId", "" + member.getId())));
        // Type −1 skips the messageType check; the constructor fails with AssertionError if no ack
        // arrives within 20 s.
        expect(IMCommand.LOGINACK.getCommand(), -1);
    }

    JSONObject frame(int command) {
        // An ordered JSONObject keeps command and userId first in the serialized body.
        JSONObject f = new JSONObject(true);
        f.put("command", command);
        f.put("userId", "" + member.getId());
        return f;
    }

    /** A CHATSINGLE to {@code to}. */
    JSONObject chat(Member to, int type, String message) {
        return frame(IMCommand.CHATSINGLE.getCommand()).fluentPut("toId", "" + to.getId()).fluentPut("chatType", 3).fluentPut("messageType", type).fluentPut("message", message);
    }

    /**
     * Synchronized so the header and body of two sends from different threads cannot interleave.
     */
    synchronized void send(JSONObject f) throws IOException {
        byte[] body = f.toJSONString().getBytes(StandardCharsets.UTF_8);
        // The header is the body's byte length in decimal, padded with underscores to ten
        // characters: a 57-byte body gives "57________".
        StringBuilder head = new StringBuilder(String.valueOf(body.length));
        while (head.length() < 10) head.append('_');
        OutputStream out = socket.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** The next frame of this command (and CHATSINGLE type, unless -1), skipping others; fails after 20 s. */
    JSONObject expect(int command, int type) {
        return expect(null, command, type);
    }

    /** As {@link #expect(int, int)}, sent by {@code from} when not null. */
    JSONObject expect(Member from, int command, int type) {
        // The 20 s deadline spans all polls, so skipped frames do not extend it.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                com.valbetro.xqj.AppTest.waitFor("a frame", () -> true); // keeps the app's main looper running meanwhile
                JSONObject f = frames.poll(50, TimeUnit.MILLISECONDS);
                if (f != null && f.getIntValue("command") == command && (type < 0 || f.getIntValue("messageType") == type)
                        && (from == null || ("" + from.getId()).equals(f.getString("userId")))) return f;
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError(member.getNickname() + "'s phone got no frame " + command + "/" + type);
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[10];
            while (true) {
                in.readFully(head);
                // Removing the underscores and trimming leaves just the digits, "57" in the
                // example above.
                int len = Integer.parseInt(new String(head, StandardCharsets.US_ASCII).replace("_", "").trim());
                byte[] body = new byte[len];
                in.readFully(body);
                frames.add(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            }
        } catch (IOException | RuntimeException e) {
            // closed
        }
    }

    @Override
    public void close() throws IOException {
        // Closing the socket makes the reader's blocking readFully throw, which ends the thread
        // quietly.
        socket.close();
    }
}
