package dev;

/**
 * Tests of input event modifier masks.
 */
public class InputModifiers {
    public static boolean hasMask(int modifiers, int mask) {
        return BitUtils.hasBits(modifiers, mask);
    }
}
