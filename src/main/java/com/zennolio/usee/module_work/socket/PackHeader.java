/*
 * Builds and parses the fixed 24-byte header that is sent before a socket message. getByte writes
 * the source byte, the protocol type, the length at offset 2, the id at offset 6 and the version
 * at offset 10 through Pack helpers; setBuffer reads back only the type, length and id.
 */
package com.zennolio.usee.module_work.socket;

/**
 * 发送字节集定义 24字节
 * +--------+--------+-----------------+-----------------+---------------+
 * |mFrom   |ProToty |	MsgLen		    | MsgId	          | SocketVersion |
 * +--------+--------+-----------------+-----------------+---------------+
 * |0(1b)	|1(1b)   |2 ~ 5(4b)        |6 ~ 9(4b)        |10~11(2b)      |
 * <p>
 * mFrom :请求协议类型
 * ProToty ： 传输类型
 * MsgLen： 指定长度
 * MsgId： 消息协议ID
 * 其余字节保留
 */


public class PackHeader {
    public final static int PackHeaderLen = 24;

    private final short _SocketVersion = 1;


    public byte mFrom = 11;
    public byte ProtoType = 0;
    public int msgLen = 0;
    public int msgId = 0;
    public short SocketVersion = 1;
    public int iosExtraID = 0;
    public long extraRetain = 0;


    /**
     * temp must hold at least 10 bytes; mFrom and SocketVersion are left as they were.
     */
    public void setBuffer(byte[] temp) {
        ProtoType = temp[1];
        msgLen = Pack.CopyIntFromByte(temp, 2);
        msgId = Pack.CopyIntFromByte(temp, 6);
    }

    public byte[] getByte() {
        // A new array starts zeroed, so bytes 12 to 23 stay 0.
        byte[] temp = new byte[PackHeaderLen];
        temp[0] = mFrom;
        temp[1] = ProtoType;
        Pack.CopyByteFromInt(msgLen, temp, 2);
        Pack.CopyByteFromInt(msgId, temp, 6);
        Pack.CopyByteFromShort(SocketVersion, temp, 10);
        return temp;
    }

    /**
     * The id and length are stored in this header before it is written, so they remain set for
     * later calls.
     */
    public byte[] getByte(int MsgId, int MsgLen) {
        msgId = MsgId;
        msgLen = MsgLen;
        return getByte();
    }
}
