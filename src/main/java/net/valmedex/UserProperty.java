package net.valmedex;

/** One user property: a name and its value (null removes it). */
public class UserProperty {
    private final String name;
    private final String value;

    /**
     * Name and value are stored as given; neither is checked here.
     */
    public UserProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
