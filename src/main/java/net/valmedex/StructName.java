package net.valmedex;

public class StructName {

    /**
     * TBinaryProtocol never writes this name and reads back an empty one.
     */
    public final String name;

    public StructName(String name) {
        this.name = name;
    }
}
