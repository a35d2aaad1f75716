/*
 * Unit tests that run without a host: text labels read from the properties, enum lookup by id, and
 * type checks on XML-RPC answers.
 */
package com.ur.urcap.profinet;

import com.ur.urcap.profinet.i18n.TextLabels;
import com.ur.urcap.profinet.i18n.impl.TextLabelsImpl;
import com.ur.urcap.profinet.xmlrpc.Response;
import com.ur.urcap.profinet.xmlrpc.UnknownResponseException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PlugInTest {

    @Test
    public void labelsComeFromTheProperties() {
        TextLabels text = new TextLabelsImpl();
        assertEquals("PROFINET", text.profinet());
        assertEquals("A PLC register module is not plugged in, but has a watchdog action.", text.warningPLCREGModuleNotPLuggedIn());
        assertEquals("Watchdog: Stop", text.watchdogAction(WatchdogAction.STOP));
    }

    @Test
    public void byIdFallsBackToTheFirstValue() {
        // Ids 7 and -1 are expected to fall back to each enum's first constant, IGNORE and
        // speed_slider_mask.
        assertEquals(WatchdogAction.STOP, WatchdogAction.byId(2));
        assertEquals(WatchdogAction.IGNORE, WatchdogAction.byId(7));
        assertEquals(RTInputData.input_bit_registers0_to_31, RTInputData.byId(12));
        assertEquals(RTInputData.speed_slider_mask, RTInputData.byId(-1));
    }

    @Test(expected = UnknownResponseException.class)
    public void wrongTypedAnswerIsRefused() throws UnknownResponseException {
        // A plain string where an array of booleans is expected must raise
        // UnknownResponseException.
        Response.processBooleanArray("true");
    }
}
