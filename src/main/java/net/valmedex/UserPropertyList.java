package net.valmedex;

import java.util.ArrayList;
import java.util.List;

public class UserPropertyList {
    private final List<UserProperty> properties = new ArrayList<UserProperty>();

    public void add(UserProperty property) {
        properties.add(property);
    }

    /**
     * Returns the live list, so a caller's changes show in this object.
     */
    public List<UserProperty> getProperties() {
        return properties;
    }

    public int size() {
        return properties.size();
    }
}
