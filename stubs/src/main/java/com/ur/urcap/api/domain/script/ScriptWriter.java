// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.domain.script;

public interface ScriptWriter {

    void appendLine(String line);
}
