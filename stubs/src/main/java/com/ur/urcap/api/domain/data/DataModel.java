// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain.data;

public interface DataModel {

    String get(String key, String defaultValue);

    boolean get(String key, boolean defaultValue);

    void set(String key, String value);

    void set(String key, boolean value);
}
