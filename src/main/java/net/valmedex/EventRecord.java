package net.valmedex;

/** The start event the bootstrap hands to the tracker. */
public class EventRecord {

    String configId;
    SdkCore core;
    EventBuilder eventBuilder;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setCore(SdkCore core) {
        this.core = core;
    }

    public void setEventBuilder(EventBuilder eventBuilder) {
        this.eventBuilder = eventBuilder;
    }

    public EventRecord build() {
        return this;
    }

    @Override
    public String toString() {
        return "config " + configId + " provider " + eventBuilder.providerId + " core started " + core.initialized;
    }
}
