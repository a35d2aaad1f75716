// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.contribution;

import java.net.URL;

public interface DaemonContribution {

    enum State { RUNNING, STOPPED }

    void installResource(URL resource);

    void start();

    void stop();

    State getState();
}
