/*
 * Event tags, with a lookup by ordinal that returns null instead of throwing when the index is out
 * of range.
 */
package com.raltedex.event;

public enum EnumEventTag {
    LOGIN_SUCCESS;

    public static EnumEventTag valueOf(int index) {
        if (index >= 0 && index < values().length) {
            return values()[index];
        }
        return null;
    }
}
