/*
 * Makes a BoundList read-only by overriding its four before-modification hooks so that each one
 * throws UnsupportedOperationException with one shared message. The constructors only pass their
 * arguments on to the BoundList constructors, so the contents come from the holding list or
 * provider given at construction.
 */
package dev.util.collections;

import dev.util.ReadOnlyList;

import java.util.Collection;
import java.util.List;

/**
 * A bound list that refuses every modification.
 */
public class ReadOnlyBoundList extends BoundList implements ReadOnlyList {

    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as this value is
     * unchanged.
     */
    static final long serialVersionUID = -8300722305725641819L;

    /**
     * One message shared by every exception this class throws; it is set once in the static
     * initializer, before any instance exists.
     */
    private static final String unsupportedMessage;

    // decodes the exception message
    static {
        char[] chars = "".toCharArray();
        // Each char is XORed with a key picked by its index modulo 5, cycling through five fixed
        // keys; for example, index 7 gives 7 % 5 = 2 and so uses key 85.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical pooled String for this text.
        unsupportedMessage = new String(chars).intern();
    }

    /**
     * Constructor.
     * @param holdingList the list for holding the value.
     */
    public ReadOnlyBoundList(List holdingList) {
        super(holdingList);
    }

    /**
     * Constructor.
     * @param provider the container list provider.
     */
    public ReadOnlyBoundList(ContainedListProvider provider) {
        super(provider);
    }

    /**
     * Default constructor.
     */
    public ReadOnlyBoundList() {
        super();
    }

    /*
     * 
     * @throws UnsupportedOperationException always.
     */
    @Override
    protected boolean beforeAddElement(Object element) {
        // Throwing instead of returning a boolean makes the refusal reach the caller as an
        // exception; the other three hooks do the same for single removal and for bulk add and
        // remove.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /*
     * 
     * @throws UnsupportedOperationException always.
     */
    @Override
    protected boolean beforeRemoveElement(Object element) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /*
     * 
     * @throws UnsupportedOperationException always.
     */
    @Override
    protected boolean beforeAddElements(Collection elements) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    /*
     * 
     * @throws UnsupportedOperationException always.
     */
    @Override
    protected boolean beforeRemoveElements(Collection elements) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

}
