package com.ur.urcap.profinet.impl;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.profinet.resources.ImageResource;
import com.ur.urcap.profinet.xmlrpc.Profinet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.EventQueue;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import polyscope.Model;
import polyscope.PolyScope;
import polyscope.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HostTest {

    /**
     * Ids of the three watchdog drop-downs; several tests check each of them the same way.
     */
    private static final String[] LISTS = {"watchdogActionPLCIO", "watchdogActionPLCREG1", "watchdogActionPLCREG2"};

    /**
     * The same instance is handed to createNode, so assertions can read the values the
     * contribution stores.
     */
    private final Model model = new Model();
    private PolyScope host;
    private InstallationNodeContribution node;
    private Screen screen;

    @Before
    public void start() throws Exception {
        host = new PolyScope();
    }

    @After
    public void stop() throws Exception {
        // Null when the test opened no page, as in the first two tests.
        if (node != null) {
            node.closeView();
        }
        // Stopping the framework also stops the daemon process, as
        // daemonServesThePNStateUntilTheFrameworkStops checks, so no process outlives a test.
        host.stop();
    }

    static void state(String json) throws Exception {
        // PN_STATE must be set in the environment, or Paths.get fails with a NullPointerException.
        // The file's fields are what the daemon is expected to report, as the daemon test checks
        // one by one.
        Files.write(Paths.get(System.getenv("PN_STATE")), json.getBytes(StandardCharsets.UTF_8));
    }

    private void openAndEnable(String json) throws Exception {
        state(json);
        node = host.createNode(model);
        screen = host.open(node);
        // Enabling stores true under "enabled" in the shared model.
        click("startButton");
    }

    private void click(String id) throws Exception {
        // invokeAndWait runs the click on the Swing event thread and returns only after its
        // listeners, including the contribution's handler, have finished.
        EventQueue.invokeAndWait(((JButton) screen.components.get(id))::doClick);
    }

    private String text(String id) {
        return ((JLabel) screen.components.get(id)).getText();
    }

    private JComboBox<?> list(String id) {
        return (JComboBox<?>) screen.components.get(id);
    }

    private void choose(String id, int index) throws Exception {
        // The drop-down is filled some time after the page opens, so this waits for its three
        // items before selecting. In the tests below, index 1 stores PAUSE and index 2 yields a
        // stop watchdog.
        await(() -> list(id).getItemCount() == 3);
        EventQueue.invokeAndWait(() -> list(id).setSelectedIndex(index));
    }

    /**
     * Polls every 50 ms for up to 10000 ms, which is about 200 tries, then fails the test. An
     * exception thrown by the condition counts as not met yet, so a check may start before its
     * target is ready.
     */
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
        // The daemon process needs time before it answers on port 40002, so connection is retried
        // until isConnected returns true.
        await(profinet::isConnected);
        assertEquals("ur-robot", profinet.getIODeviceName());
        assertEquals("127.0.0.1", profinet.getIPAddress());
        assertEquals(Arrays.asList(0, 2), profinet.getStatusMessages());
        assertEquals(Arrays.asList(true, false, true), profinet.getPluggableModuleStates());
        // Only the framework is stopped here, yet the daemon must end up STOPPED.
        host.stop();
        assertEquals(DaemonContribution.State.STOPPED, daemon.getState());
    }

    @Test
    public void enableAndDisableFollowThePNState() throws Exception {
        openAndEnable("{\"connected\": true, \"device_name\": \"ur-robot\"}");
        assertTrue(model.get("enabled", false));
        await(() -> text("heading").equals("PROFINET IO device: Connected to a PROFINET controller"));
        // assertSame needs the label to show the very Image object that ImageResource returns, not
        // an equal copy.
        assertSame(ImageResource.greenLed24(), ((ImageIcon) ((JLabel) screen.components.get("heading")).getIcon()).getImage());
        await(() -> text("ioDeviceName").equals("IO device name: ur-robot"));
        // An empty state means no controller connection, so the heading must fall back to running
        // but not connected.
        state("{}");
        await(() -> text("heading").equals("PROFINET IO device: Running, not connected to a PROFINET controller"));
        click("stopButton");
        assertEquals(DaemonContribution.State.STOPPED, ((ProfinetDaemonService) host.service(DaemonService.class)).getDaemon().getState());
        await(() -> text("heading").equals("PROFINET IO device: Disabled"));
        // Once disabled, every list must be emptied and disabled.
        for (String id : LISTS) {
            await(() -> list(id).getItemCount() == 0 && !list(id).isEnabled());
        }
    }

    @Test
    public void warningsAndDefaultActions() throws Exception {
        openAndEnable("{\"status_messages\": [1]}");
        // Status message 1 must appear as the warning that the PLC IO module could not be plugged
        // in.
        await(() -> text("statusInfo").contains("The PLC IO module could not be plugged in."));
        choose("watchdogActionPLCIO", 1);
        assertEquals("PAUSE", model.get("watchdogActionPLCIO", ""));
        // Choosing an action for a module that is not plugged in adds a second warning.
        await(() -> text("statusInfo").contains("The PLC IO module is not plugged in, but has a watchdog action."));
        state("{\"module_states\": [true, true, true]}");
        for (String id : LISTS) {
            // All lists show Pause, while the model key for PLCREG1 stays unset: the shown default
            // is not written to the model.
            await(() -> list(id).getSelectedItem().toString().equals("Watchdog: Pause"));
        }
        assertEquals("", model.get("watchdogActionPLCREG1", ""));
    }

    @Test
    public void scriptSetsTheChosenWatchdogsWhileEnabled() throws Exception {
        openAndEnable("{}");
        choose("watchdogActionPLCREG1", 2);
        List<String> lines = new ArrayList<>();
        // Only the chosen PLCREG1 list gives a line. Index 2 maps to stop, and 10.0 is the minimum
        // frequency argument of rtde_set_watchdog.
        node.generateScript(lines::add);
        assertEquals(Collections.singletonList("rtde_set_watchdog(\"input_bit_registers0_to_31\", 10.0, \"stop\")"), lines);
        click("stopButton");
        lines.clear();
        // Once disabled, no script is written, even though a watchdog is still chosen.
        node.generateScript(lines::add);
        assertEquals(Collections.emptyList(), lines);
    }
}
