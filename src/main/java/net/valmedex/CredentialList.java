package net.valmedex;

import java.util.ArrayList;
import java.util.List;

public class CredentialList {
    private final List<Credentials> credentials = new ArrayList<Credentials>();

    public void add(Credentials credential) {
        credentials.add(credential);
    }

    public List<Credentials> getCredentials() {
        return credentials;
    }

    public int size() {
        return credentials.size();
    }
}
