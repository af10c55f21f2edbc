package net.valmedex;

public class StringArrays {

    /**
     * True when the array holds the value, ignoring case. A null array holds nothing.
     */
    public static boolean containsIgnoreCase(String[] values, String value) {
        if (values == null) {
            return false;
        }
        for (String item : values) {
            // A null item matches only a null value, since equalsIgnoreCase(null) is always false.
            if (item == null ? value == null : item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
