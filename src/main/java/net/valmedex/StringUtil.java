package net.valmedex;

public class StringUtil {

    /**
     * Only null and zero length count; a blank string such as " " is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Trims surrounding blanks; null stays null. */
    public static String normalize(String s) {
        return s == null ? null : s.trim();
    }

    public static String toStringOrNull(Object o) {
        return o == null ? null : o.toString();
    }
}
