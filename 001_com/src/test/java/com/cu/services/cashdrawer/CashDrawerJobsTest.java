/*
 * Drives a jpos.CashDrawer opened on "DemoDrawer" against StandInFixture's PRINTER, checking the
 * bytes it received through take() and the status events gathered in events. openDrawer opens,
 * claims and enables one drawer for the whole class, and each test starts from
 * StandInFixture.reset() with an empty queue. The test that closes the drawer opens, claims and
 * enables it again before it ends, so later tests still find it enabled.
 */
package com.cu.services.cashdrawer;

import static com.cu.services.StandInFixture.PRINTER;
import static com.cu.services.StandInFixture.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cu.services.StandInFixture;

import jpos.CashDrawer;
import jpos.CashDrawerConst;
import jpos.JposConst;
import jpos.JposException;

/**
 * The cash drawer jobs through jpos.CashDrawer, the shipped jpos.xml entry "DemoDrawer" and the
 * stand-in printer, whose drawer opens on 1B 70 and answers 10 04 01. One drawer stays enabled.
 */
public class CashDrawerJobsTest {

    private static CashDrawer drawer;
    /**
     * Static so that the listener added in openDrawer and every test share it. It is filled on the
     * JavaPOS event thread and cleared before each test.
     */
    private static final BlockingQueue<Integer> events = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void openDrawer() throws JposException {
        // Resets before the first open, so the claim's device check sees the expected ID 0x5F and
        // a closed drawer.
        StandInFixture.reset();
        drawer = new CashDrawer();
        // The listener is added before open, so no status event raised while enabling is missed.
        drawer.addStatusUpdateListener(e -> events.add(e.getStatus()));
        drawer.open("DemoDrawer");
        drawer.claim(1000);
        drawer.setDeviceEnabled(true);
    }

    @AfterClass
    public static void closeDrawer() throws JposException {
        drawer.close();
    }

    @Before
    public void reset() {
        StandInFixture.reset();
        events.clear();
    }

    /** Waits up to 4 s (the drawer is polled each second) for the event. */
    private static void awaitEvent(int expected) throws InterruptedException {
        // Each poll waits up to 4 s and unrelated events are dropped, so the wait ends only after
        // 4 s with no event at all; a steady stream of other events can stretch it.
        for (Integer e; (e = events.poll(4, TimeUnit.SECONDS)) != null; ) {
            if (e == expected) {
                return;
            }
        }
        fail("no event " + expected);
    }

    @Test
    public void closeThenOpenClaimEnableChecksTheDeviceId() throws JposException {
        drawer.setDeviceEnabled(false);
        drawer.release();
        drawer.close();
        assertEquals(JposConst.JPOS_S_CLOSED, drawer.getState());
        // Discards what closing sent, so the next assertion sees only the claim's bytes.
        take();

        drawer.open("DemoDrawer");
        // Any ID other than the 0x5F that reset sets makes the claim refuse the printer with
        // JPOS_E_ILLEGAL.
        PRINTER.id = 0x12;
        try {
            drawer.claim(1000);
            fail("claimed a printer of another model");
        } catch (JposException e) {
            assertEquals(JposConst.JPOS_E_ILLEGAL, e.getErrorCode());
        }
        // Only the first ID request was sent: the refused claim stops there.
        assertEquals("1D 49 01", take());

        // a refused claim has closed the service: close the control and open it again
        drawer.close();
        PRINTER.id = 0x5F;
        drawer.open("DemoDrawer");
        drawer.claim(1000);
        drawer.setDeviceEnabled(true);
        assertTrue(drawer.getClaimed() && drawer.getDeviceEnabled());
        // The successful pass asks for both IDs, 1D 49 01 and 1D 49 05.
        assertEquals("1D 49 01 1D 49 05", take());
    }

    @Test
    public void openDrawerThenWaitForItToClose() throws Exception {
        drawer.openDrawer();
        // pin 0, 256 ms on and off (halved): 1B 70 00 80 80
        assertEquals("1B 70 00 80 80", take());
        assertTrue(drawer.getDrawerOpened());
        awaitEvent(CashDrawerConst.CASH_SUE_DRAWEROPEN);

        // Closes the drawer after 300 ms, so waitForDrawerClose has to return when its polling
        // sees the change, well before the 2000 ms timeout.
        new Thread(() -> {
            StandInFixture.sleep(300);
            PRINTER.drawerOpen = false;
        }).start();
        long start = System.currentTimeMillis();
        drawer.waitForDrawerClose(2000, 0, 0, 0);
        assertTrue(System.currentTimeMillis() - start < 2000);
        assertFalse(drawer.getDrawerOpened());
        awaitEvent(CashDrawerConst.CASH_SUE_DRAWERCLOSED);
    }

    @Test
    public void retrieveStatistics() throws JposException {
        assertTrue(drawer.getCapStatisticsReporting());
        // One-element array, because retrieveStatistics returns its XML through stats[0].
        String[] stats = {""};
        drawer.retrieveStatistics(stats);
        // One 1B 73 52 request is sent per counter, and the prefix checks the first three.
        assertTrue(take().startsWith("1B 73 52 01 01 1B 73 52 01 02 1B 73 52 03 01"));
        assertTrue(stats[0], stats[0].contains("<DeviceCategory UPOS=\"CashDrawer\"/>"));
        // (?s) lets . match across the XML's line breaks, and the value must be a whole number
        // from 1 up, with no leading zero.
        assertTrue(stats[0], stats[0].matches("(?s).*<Name>DrawerGoodOpenCount</Name>\\s*<Value>[1-9][0-9]*</Value>.*"));
    }
}
