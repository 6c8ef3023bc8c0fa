/*
 * Stand-in for the SDEventBus library (not served by any registry): posts and registers through
 * greenrobot EventBus, whose subscribers name their methods onEventMainThread(SDBaseEvent).
 */
package com.sunday.eventbus;

import de.greenrobot.event.EventBus;

public class SDEventManager {

    public static void post(int tagInt) {
        EventBus.getDefault().post(new SDBaseEvent(tagInt));
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
