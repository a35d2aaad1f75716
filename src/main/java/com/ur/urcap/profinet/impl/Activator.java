/*
 * Acts as the OSGi entry point. On start it registers one daemon service and an installation node
 * service built around that same instance. On stop it stops the daemon that the platform handed to
 * the service.
 */
package com.ur.urcap.profinet.impl;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    /**
     * Kept in a field so stop can reach the same instance that start registered.
     */
    private ProfinetDaemonService daemonService;

	public void start(BundleContext context) throws Exception {
		// Register the DaemonService and the InstallationNodeService
        daemonService = new ProfinetDaemonService();
        context.registerService(DaemonService.class, daemonService, null);
        // Passing the shared daemon service lets the installation node control the daemon that the
        // platform initialises.
        context.registerService(InstallationNodeService.class, new ProfinetInstallationNodeService(daemonService), null);
	}

	public void stop(BundleContext bundleContext) throws Exception {
        // Relies on the platform having called init on the daemon service, since getDaemon returns
        // the contribution stored there.
        daemonService.getDaemon().stop();
    }

}
