/*
 * Tells the platform where the daemon lives. Init stores the supplied daemon contribution and
 * installs the whole daemon resource folder. getExecutable points at the program inside that
 * folder, and getDaemon hands the stored contribution to others, such as the activator on
 * shutdown.
 */
package com.ur.urcap.profinet.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;

import java.net.MalformedURLException;
import java.net.URL;

public class ProfinetDaemonService implements DaemonService {

    private DaemonContribution daemon;

    @Override
    public void init(DaemonContribution daemon) {
        this.daemon = daemon;
        // Installs the folder, not just the executable, so every file beside the program is
        // deployed with it.
        daemon.installResource(getDaemonResources());
    }

    @Override
    public URL getExecutable() {
        try {
            // This file URL is relative and names the executable inside the folder installed by
            // init.
            return new URL("file:com/ur/urcap/profinet/impl/daemon/PN");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    private URL getDaemonResources() {
        try {
            return new URL("file:com/ur/urcap/profinet/impl/daemon/");
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Returns null until init has run.
     */
    public DaemonContribution getDaemon() {
        return daemon;
    }
}
