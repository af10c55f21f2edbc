package net.valmedex;

/**
 * Describes a list or set on the wire: the element type code and how many elements follow.
 */
public class ListHeader {

    public final byte elemType;
    /**
     * ProtocolSkipper loops this many times, so zero or a negative size skips no elements.
     */
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
