/*
 * Stand-in for the SDEventBus library (not served by any registry): an event with an int tag.
 */
package com.sunday.eventbus;

public class SDBaseEvent {
    private final int tagInt;

    public SDBaseEvent(int tagInt) {
        this.tagInt = tagInt;
    }

    public int getTagInt() {
        return tagInt;
    }
}
