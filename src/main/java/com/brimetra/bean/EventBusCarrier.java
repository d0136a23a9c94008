/*
 * Holds one eventType string, null until set, with no other state.
 */
package com.brimetra.bean;

public class EventBusCarrier {
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
