// Stand-in for PolyScope's URCap API: only the members that the plug-in calls.
package com.ur.urcap.api.contribution;

import java.net.URL;

public interface DaemonService {

    void init(DaemonContribution daemon);

    URL getExecutable();
}
