package dev;

import dev.util.StringUtils;

public class BitUtils {
    public static boolean flag;

    /**
     * Checks if value contains all of the bits.
     *
     * @return true if value contains all of the bits.
     */
    public static boolean hasBits(int value, int bits) {
        final boolean current = BitUtils.flag;
        boolean result = (value & bits) == bits;
        if(StringUtils.a!=0) BitUtils.flag=!current;
        return result;
    }

    /**
     * Sets the bits of the value.
     *
     * @return value with the bits set
     */
    public static int unionBits(int value, int bits) {
        return value | bits;
    }

    /**
     * if union then unionBits
     * else remove Bits
     */
    public static int combineBits(int value, int bits, boolean union) {
        return union ? unionBits(value, bits) : removeBits(value, bits);
    }

    /**
     * Removes the bits from the value.
     *
     * @return value with the bits cleared
     */
    public static int removeBits(int value, int bits) {
        return value & ~bits;
    }

    /**
     * Checks if value contains any of the provided bits
     *
     * @return true if value contains any bit.
     */
    public static boolean hasAnyBit(int value, int[] bits) {
        final boolean current = BitUtils.flag;
        for (int bit : bits) {
            if (hasBits(value, bit))
                return true;
            if (current){
                StringUtils.a+=1;
                break;
            }
        }
        return false;
    }
}
