/*
 * Lists the actions the watchdog setting can choose, each with an integer id. byId resolves ids
 * through a lazily built static map, the same way the real-time input enum does.
 */
package com.ur.urcap.profinet;

import java.util.HashMap;
import java.util.Map;

public enum WatchdogAction {
    IGNORE(0),
    PAUSE(1),
    STOP(2);

    private int id;
    private static final Map<Integer, WatchdogAction> idCache = new HashMap <Integer, WatchdogAction>();

    WatchdogAction(int id) {
        this.id = id;
    }

    public int getId(){
        return this.id;
    }

    /**
     * For example, byId(2) returns STOP, while byId(7) logs to standard error and falls back to
     * IGNORE, the first constant.
     */
    public static WatchdogAction byId(int id) {
        if(idCache.isEmpty()) {
            buildCache();
        }

        if(idCache.containsKey(id)){
            return idCache.get(id);
        } else {
            System.err.println("No ErrorCode with id " + id + " supported!" );
            return WatchdogAction.values()[0];
        }
    }

    private static void buildCache(){
        for (WatchdogAction each : WatchdogAction.values()) {
            WatchdogAction.idCache.put(each.getId(), each);
        }
    }
}
