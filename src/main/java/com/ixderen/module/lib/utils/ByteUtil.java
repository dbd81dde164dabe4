package com.ixderen.module.lib.utils;

/**
 * byte array copy tools
 *
 */
public class ByteUtil {
    /**
     * copy byte to int,use AND(&) operate.
     * if src position out of range 4, return initial 0;
     * @param src
     * @param srcStart
     * @return
     */
    public static int copyIntFromByte(byte[] src, int srcStart) {
        // Reads four bytes little-endian, so {0x01,0x02,0x03,0x04} gives 0x04030201. A too-short
        // array also returns 0, which cannot be told apart from a stored zero.
        if(srcStart + 3 >= src.length){
            return 0;
        }
        int result = 0;
        // The & 0xFF stops sign extension; without it a byte such as 0x80 would set every higher
        // bit.
        result |= src[srcStart + 3] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 2] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 1] & 0xFF;
        result <<= 8;
        result |= src[srcStart] & 0xFF;

        return result;
    }

    /**
     * copy byte to long,use AND(&) operate.
     * if src position out of range 8, return initial 0;
     * @param src
     * @param srcStart
     * @return
     */
    public static long copyLongFromByte(byte[] src, int srcStart){
        // Same little-endian order over eight bytes, and out of range again returns 0.
        if(srcStart + 7 >= src.length){
            return 0;
        }
        long result = 0;
        result |= src[srcStart + 7] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 6] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 5] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 4] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 3] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 2] & 0xFF;
        result <<= 8;
        result |= src[srcStart + 1] & 0xFF;
        result <<= 8;
        result |= src[srcStart] & 0xFF;

        return result;
    }

    /**
     * 拷贝字节数组
     * @param src 源字节数组
     * @param srcStart 起始点
     * @param dst 目标字节数组
     * @param dstStart
     * @param length 拷贝长度
     */
    public static boolean copyByte(byte[] src,int srcStart,byte[] dst,int dstStart,int length){
        if(src == null || dst == null){
            return false;
        }

        int copyLength = length;
        // If dst lacks room the copy is shortened, not refused: dst length 10, dstStart 8, length
        // 5 copies 2 bytes and still returns true.
        if(copyLength + dstStart > dst.length){ //判断 目标数组剩余长度是否够 拷贝
            copyLength = dst.length - dstStart;
            if(copyLength <= 0){
                return false;
            }
        }
        if(srcStart + copyLength > src.length){ //判断源数组中是否有足够的长度 进行拷贝
            return false;
        }

        System.arraycopy(src,srcStart,dst,dstStart,copyLength);
        return true;
    }
    /**
     * get sub string 
     * 
     * @param bytes
     * @param offset
     * @param length
     * @return
     */
    public static String getString(byte[] bytes, int offset, int length){
		if (bytes == null || bytes.length <= 0){
			return "";
		}
		if (bytes.length < offset || bytes.length < offset + length) {
			return "";
		}
		// Decodes with the platform default charset; trim removes spaces, NULs and other control
		// characters at both ends.
		return new String(bytes, offset, length).trim();
	}
}
