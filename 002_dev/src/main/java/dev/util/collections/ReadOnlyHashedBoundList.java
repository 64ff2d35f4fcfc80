/*
 * Makes a HashedBoundList read-only in the same way as the plain bound list: each of the four
 * before-modification hooks throws UnsupportedOperationException with one message decoded at class
 * load. Each constructor passes its holding list or provider, together with the
 * HashedListStrategy, straight to the HashedBoundList constructor, so hashing behaviour is set
 * entirely by the superclass.
 */
package dev.util.collections;

import dev.util.HashedListStrategy;
import dev.util.ReadOnlyHashedList;

import java.util.Collection;
import java.util.List;

public class ReadOnlyHashedBoundList extends HashedBoundList implements ReadOnlyHashedList {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible for as long as it is
     * unchanged.
     */
    static final long serialVersionUID = 6189292179685439192L;

    /**
     * Assigned exactly once in the static block and shared by all four throwing hooks.
     */
    private static final String unsupportedMessage;

    // decodes the exception message
    static {
        char[] chars = "".toCharArray();
        // The key cycles through five fixed values by index modulo 5, and they differ from the
        // plain read-only list's keys; for example, index 6 gives 6 % 5 = 1 and so uses key 71.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The decoded chars are interned so every use refers to the same pooled String.
        unsupportedMessage = new String(chars).intern();
    }

    /**
     * Constructor.
     * @param holdingList the list for holding the value.
     * @param hashStrategy the hashing strategy.
     */
    public ReadOnlyHashedBoundList(List holdingList, HashedListStrategy hashStrategy) {
        super(holdingList, hashStrategy);
    }

    /**
     * Constructor.
     * @param provider the container list provider.
     * @param hashStrategy the hashing strategy.
     */
    public ReadOnlyHashedBoundList(ContainedListProvider provider, HashedListStrategy hashStrategy) {
        super(provider, hashStrategy);
    }

    /**
     * Constructor.
     * @param hashStrategy the hashing strategy
     */
    public ReadOnlyHashedBoundList(HashedListStrategy hashStrategy) {
        // No list or provider is given here, so the superclass default decides where elements are
        // held.
        super(hashStrategy);
    }

    /*
     * 
     * @throws UnsupportedOperationException always.
     */
    @Override
    protected boolean beforeAddElement(Object element) {
        // Both the single-element and bulk add and remove hooks throw rather than return a
        // boolean, so the refusal reaches the caller as an exception.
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
