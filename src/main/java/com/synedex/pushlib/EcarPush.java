/*
 * Frames push-protocol packets and splits a received byte stream back into packets. WrapPackage
 * writes one packet from a command, a time, a token and JSON data. UnwrapPackageAll appends each
 * incoming chunk to the bytes left over for that port and takes out every complete packet. It
 * keeps the rest for the next call and marks command-6 messages whose JSON "_id" was already seen.
 * The packets are then passed in order to EcarPushClient.jniUnwrapPackageFinsih.
 */
package com.synedex.pushlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.synedex.pushlib.pushcore.EcarPushClient;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 推送协议的封包和解包。每个包（多字节数值为大端）：
 * <pre>
 * 2 字节  包头 0xEC 0x50
 * 1 字节  命令
 * 8 字节  时间（毫秒）
 * 2 字节  token 长度 n
 * n 字节  token（UTF-8）
 * 4 字节  数据长度 m
 * m 字节  数据（UTF-8 的 JSON）
 * </pre>
 */
public class EcarPush {

    public static final byte MAGIC_0 = (byte) 0xEC;
    public static final byte MAGIC_1 = (byte) 0x50;
    /** 包头到 token 之前的长度 */
    private static final int HEAD_LEN = 13;
    /** 记住的最近消息 id 个数，用于过滤重复推送 */
    private static final int RECENT_IDS = 200;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** 每个接收端口未拼完的数据和收到过的消息 id */
    private static final Map<String, Receiver> sReceivers = new HashMap<>();

    /**
     * pending holds the bytes after the last complete packet; recentIds keeps insertion order, so
     * the oldest id is dropped first.
     */
    private static class Receiver {
        byte[] pending = new byte[0];
        LinkedHashSet<String> recentIds = new LinkedHashSet<>();
    }

    /**
     * 封包。propidLen 和 dataLen 是调用方量的长度，包里写的是 UTF-8 编码后的实际长度。
     */
    public static byte[] WrapPackage(byte cmdType, long time, String propid, int propidLen, String data, int dataLen) {
        // propidLen and dataLen are not read, and lengths come from the encoded bytes: "停车" is 2
        // chars but 6 UTF-8 bytes. A null string becomes empty, with length 0.
        byte[] token = (propid == null ? "" : propid).getBytes(UTF_8);
        byte[] body = (data == null ? "" : data).getBytes(UTF_8);
        // 13 header bytes, then the token, 4 length bytes and the body: a 3-byte token and a
        // 10-byte body make 30 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(HEAD_LEN + token.length + 4 + body.length);
        buffer.put(MAGIC_0).put(MAGIC_1).put(cmdType).putLong(time);
        buffer.putShort((short) token.length).put(token);
        buffer.putInt(body.length).put(body);
        return buffer.array();
    }

    /**
     * 解包：把收到的数据接到该端口未拼完的数据后面，每拼出一个完整的包就回调
     * client.jniUnwrapPackageFinsih；命令 6 的消息若 _id 已收到过，iscanrun 为 false。
     *
     * @return 是否解出了至少一个包
     */
    public static Boolean UnwrapPackageAll(byte[] data, EcarPushClient client, String port) {
        Receiver receiver;
        byte[] buf;
        // The map lock covers only the lookup; parsing holds the per-port Receiver lock, so chunks
        // for one port are parsed one at a time while different ports proceed in parallel.
        synchronized (sReceivers) {
            receiver = sReceivers.get(port);
            if (receiver == null) {
                receiver = new Receiver();
                sReceivers.put(port, receiver);
            }
        }
        List<Object[]> packets = new ArrayList<>();
        synchronized (receiver) {
            buf = new byte[receiver.pending.length + data.length];
            System.arraycopy(receiver.pending, 0, buf, 0, receiver.pending.length);
            System.arraycopy(data, 0, buf, receiver.pending.length, data.length);
            int pos = 0;
            while (true) {
                // 跳到下一个包头
                while (pos < buf.length && !isMagic(buf, pos)) {
                    pos++;
                }
                // With fewer than 13 bytes from the header, the loop stops, and everything from
                // pos onward waits for more data.
                if (buf.length - pos < HEAD_LEN) {
                    break;
                }
                ByteBuffer head = ByteBuffer.wrap(buf, pos, buf.length - pos);
                head.position(pos + 2);
                byte cmdType = head.get();
                head.getLong();
                int tokenLen = head.getShort() & 0xFFFF;
                if (buf.length - pos < HEAD_LEN + tokenLen + 4) {
                    break;
                }
                head.position(pos + HEAD_LEN + tokenLen);
                int dataLen = head.getInt();
                // WrapPackage never writes a negative length, so this magic pair is taken as a
                // false match and the scan moves on by one byte.
                if (dataLen < 0) {
                    // 不是包头，往后找
                    pos++;
                    continue;
                }
                int total = HEAD_LEN + tokenLen + 4 + dataLen;
                // An incomplete body stops the loop and the packet stays pending: 25 bytes from
                // pos with tokenLen 3 leave 5, which is short of a 10-byte body.
                if (buf.length - pos - HEAD_LEN - tokenLen - 4 < dataLen) {
                    break;
                }
                byte[] token = new byte[tokenLen];
                System.arraycopy(buf, pos + HEAD_LEN, token, 0, tokenLen);
                byte[] body = new byte[dataLen];
                System.arraycopy(buf, pos + HEAD_LEN + tokenLen + 4, body, 0, dataLen);
                pos += total;

                boolean iscanrun = true;
                // Only command 6 is checked for duplicates; a repeated id is still delivered, but
                // with iscanrun false.
                if (cmdType == 6) {
                    String id = messageId(body);
                    if (id != null && !receiver.recentIds.add(id)) {
                        iscanrun = false;
                    }
                    // At most 200 ids are kept: adding the 201st drops the oldest.
                    if (receiver.recentIds.size() > RECENT_IDS) {
                        Iterator<String> it = receiver.recentIds.iterator();
                        it.next();
                        it.remove();
                    }
                }
                packets.add(new Object[]{cmdType, token, body, iscanrun});
            }
            // Everything from pos to the end becomes the new pending data, including a header cut
            // off at the end of the chunk.
            receiver.pending = new byte[buf.length - pos];
            System.arraycopy(buf, pos, receiver.pending, 0, receiver.pending.length);
        }
        // 回调在锁外，回调里写数据或抛异常都不影响已拼好的数据
        for (Object[] p : packets) {
            byte[] token = (byte[]) p[1];
            byte[] body = (byte[]) p[2];
            client.jniUnwrapPackageFinsih((Byte) p[0], token, token.length, body, body.length, (Boolean) p[3]);
        }
        // Returns true even when every packet was a duplicate.
        return !packets.isEmpty();
    }

    private static boolean isMagic(byte[] buf, int pos) {
        // A first magic byte as the very last byte counts as a match, so a header split across two
        // chunks is kept instead of being skipped.
        return buf[pos] == MAGIC_0 && (pos + 1 >= buf.length || buf[pos + 1] == MAGIC_1);
    }

    private static String messageId(byte[] body) {
        try {
            // A parse failure, JSON that is not an object, a missing "_id" or one that is not a
            // primitive all give null, and such messages are never marked as duplicates.
            JsonElement root = new JsonParser().parse(new String(body, UTF_8));
            if (root.isJsonObject() && root.getAsJsonObject().has("_id")) {
                return root.getAsJsonObject().get("_id").getAsString();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
