package net.valmedex;

public class EventBuilder {

    SdkCore core;
    String providerId;

    public void setCore(SdkCore core) {
        this.core = core;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public EventBuilder build() {
        return this;
    }
}
