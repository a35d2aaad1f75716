package com.ur.urcap.profinet.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.profinet.xmlrpc.Profinet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;

import polyscope.PolyScope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HostTest {

    private PolyScope host;

    @Before
    public void start() throws Exception {
        host = new PolyScope();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    static void state(String json) throws Exception {
        Files.write(Paths.get(System.getenv("PN_STATE")), json.getBytes(StandardCharsets.UTF_8));
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                // not yet
            }
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    @Test
    public void activatorRegistersBothServices() {
        assertTrue(host.service(DaemonService.class) instanceof ProfinetDaemonService);
        assertEquals("PROFINET", host.service(InstallationNodeService.class).getTitle());
    }

    @Test
    public void daemonServesThePNStateUntilTheFrameworkStops() throws Exception {
        state("{\"connected\": true, \"device_name\": \"ur-robot\", \"ip_address\": \"127.0.0.1\", "
                + "\"status_messages\": [0, 2], \"module_states\": [true, false, true]}");
        DaemonContribution daemon = ((ProfinetDaemonService) host.service(DaemonService.class)).getDaemon();
        daemon.start();
        final Profinet profinet = new Profinet("127.0.0.1", 40002);
        await(profinet::isConnected);
        assertEquals("ur-robot", profinet.getIODeviceName());
        assertEquals("127.0.0.1", profinet.getIPAddress());
        assertEquals(Arrays.asList(0, 2), profinet.getStatusMessages());
        assertEquals(Arrays.asList(true, false, true), profinet.getPluggableModuleStates());
        host.stop();
        assertEquals(DaemonContribution.State.STOPPED, daemon.getState());
    }
}
