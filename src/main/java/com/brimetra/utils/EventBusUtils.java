/*
 * Thin wrapper over the default EventBus. register and unregister check the current registration
 * first, so repeated calls from lifecycle callbacks do nothing extra instead of reaching EventBus
 * twice.
 */
package com.brimetra.utils;

import org.greenrobot.eventbus.EventBus;

/*
 * EventBus 的注册、注销和发送
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
