package com.zennolio.usee.module_work.socket;

/**
 * Byte helpers for the room socket's frames. A frame is the 24-byte PackHeader followed by
 * msgLen body bytes (the protobuf message). Numbers are written big-endian (network byte order):
 * msgLen 300 at offset 2 gives the bytes 00 00 01 2C.
 */
public class Pack {

    /**
     * Header for msgId with the body's length, then the body. A null body sends a bare header.
     */
    public static byte[] sealPack(int msgId, byte[] body) {
        int bodyLen = body == null ? 0 : body.length;
        byte[] header = new PackHeader().getByte(msgId, bodyLen);
        byte[] pack = new byte[header.length + bodyLen];
        System.arraycopy(header, 0, pack, 0, header.length);
        if (bodyLen > 0) {
            System.arraycopy(body, 0, pack, header.length, bodyLen);
        }
        return pack;
    }

    /**
     * Writes value into buffer[offset .. offset + 3].
     */
    public static void CopyByteFromInt(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    /**
     * Writes value into buffer[offset .. offset + 1].
     */
    public static void CopyByteFromShort(short value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 8);
        buffer[offset + 1] = (byte) value;
    }

    /**
     * Reads the int at buffer[offset .. offset + 3].
     */
    public static int CopyIntFromByte(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFF) << 24)
                | ((buffer[offset + 1] & 0xFF) << 16)
                | ((buffer[offset + 2] & 0xFF) << 8)
                | (buffer[offset + 3] & 0xFF);
    }
}
