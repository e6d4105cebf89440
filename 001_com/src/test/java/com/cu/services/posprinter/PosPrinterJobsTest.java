package com.cu.services.posprinter;

import static com.cu.services.StandInFixture.PRINTER;
import static com.cu.services.StandInFixture.hex;
import static com.cu.services.StandInFixture.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cu.services.StandInFixture;
import com.prilabex.cup001.cup002.ArabicShaper;
import com.prilabex.cup001.cup004.BaseJposService;
import com.prilabex.cup001.cup004.cup002.KubeiiilDevice;

import jpos.BaseJposControl;
import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinter;
import jpos.POSPrinterConst;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;

/**
 * The printer jobs through jpos.POSPrinter, the shipped jpos.xml entry "DemoPrinter" (KUBEIIIL over
 * USB, its serial number mapped to the stand-in printer). One printer stays open, claimed and
 * enabled between tests.
 */
public class PosPrinterJobsTest {

    private static final int R = POSPrinterConst.PTR_S_RECEIPT;
    private static POSPrinter printer;
    private static final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void openPrinter() throws JposException {
        StandInFixture.reset();
        printer = new POSPrinter();
        printer.addStatusUpdateListener(e -> events.add(e.getStatus()));
        printer.addOutputCompleteListener(e -> events.add("OC" + e.getOutputID()));
        printer.open("DemoPrinter");
        printer.setPowerNotify(JposConst.JPOS_PN_ENABLED);
        printer.claim(1000);
        printer.setDeviceEnabled(true);
    }

    @AfterClass
    public static void closePrinter() throws JposException {
        printer.close();
    }

    @Before
    public void reset() {
        StandInFixture.reset();
        events.clear();
    }

    /** Waits up to 4 s (status is polled each second) for the event. */
    private static void awaitEvent(Object expected) throws InterruptedException {
        for (Object e; (e = events.poll(4, TimeUnit.SECONDS)) != null; ) {
            if (e.equals(expected)) {
                return;
            }
        }
        fail("no event " + expected);
    }

    /** The service queues a status event before it updates its properties: give them up to 1 s. */
    private static boolean eventually(Condition c) throws JposException {
        for (int i = 0; i < 20 && !c.holds(); i++) {
            StandInFixture.sleep(50);
        }
        return c.holds();
    }

    private interface Condition {
        boolean holds() throws JposException;
    }

    private static String ascii(String s) {
        return hex(s.getBytes(StandardCharsets.US_ASCII));
    }

    /** The error code of the call times 1000 plus its extended code; 0 if it succeeded. */
    private static int error(ThrowingRunnable r) {
        try {
            r.run();
        } catch (JposException e) {
            return e.getErrorCode() * 1000 + e.getErrorCodeExtended();
        }
        return 0;
    }

    private interface ThrowingRunnable {
        void run() throws JposException;
    }

    /** A field of obj as declared by type, read by reflection. */
    private static Object field(Object obj, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(obj);
    }

    @Test
    public void disableReleaseCloseThenOpenClaimEnableChecksTheDeviceId() throws JposException {
        printer.setDeviceEnabled(false);
        assertFalse(printer.getDeviceEnabled());
        printer.release();
        assertFalse(printer.getClaimed());
        printer.close();
        assertEquals(JposConst.JPOS_S_CLOSED, printer.getState());
        take();

        printer.open("DemoPrinter");
        assertEquals("", take());
        printer.claim(1000);
        assertTrue(printer.getClaimed());
        // IDs 1D 49 01 and 1D 49 05 on opening the port, the head width (1C 49 31), then the claim's own check
        assertEquals("1D 49 01 1D 49 05 1C 49 31 1D 49 01 1D 49 05", take());
        printer.setPowerNotify(JposConst.JPOS_PN_ENABLED);
        printer.setDeviceEnabled(true);
        assertEquals("1D 49 01 1D 49 05", take());
        assertTrue(printer.getDeviceEnabled());
        assertEquals(JposConst.JPOS_PS_ONLINE, printer.getPowerState());
        assertEquals("KUBEIIIL Service", printer.getDeviceServiceDescription());
    }

    @Test
    public void printNormalWithEscapesCodePageAndColumns() throws JposException {
        printer.printNormal(R, "A\u001b|bCB\u001b|cAC\n");
        // Each call starts with the line setup (code page 437: 1B 74 00); bold is 1B 21 08, centring 1B 61 01
        assertEquals("1B 7B 30 1B 56 30 1B 61 00 1C 25 00 1B 74 00 1B 21 00 1B C1 01 1B 4D 00 1D 21 00 1D 42 00 41"
                + " 1B 21 08 1B C1 01 1B 4D 00 1D 21 00 42 1B 61 01 43 0A", take());
        // refused text leaves the state idle
        assertEquals(JposConst.JPOS_E_ILLEGAL * 1000, error(() -> printer.printNormal(R, "")));
        assertEquals(JposConst.JPOS_E_ILLEGAL * 1000, error(() -> printer.printImmediate(R, "")));
        assertEquals(JposConst.JPOS_S_IDLE, printer.getState());

        printer.setMapCharacterSet(true);
        printer.setCharacterSet(1252);
        printer.setRecLineChars(64);
        try {
            assertEquals(1252, printer.getCharacterSet());
            assertEquals(64, printer.getRecLineChars());
            printer.printNormal(R, "\u00e9\u20ac\n");
            // code page 1252 is 1B 74 10, 64 columns the small font 1B C1 02 1B 4D 01; é and € in 1252
            assertEquals("1B 7B 30 1B 56 30 1B 61 00 1C 25 00 1B 74 10 1B 21 00 1B C1 02 1B 4D 01 1D 21 00 1D 42 00"
                    + " E9 80 0A", take());
        } finally {
            printer.setRecLineChars(45);
            printer.setCharacterSet(437);
        }
    }

    @Test
    public void printBarCodeOneDimensionalAndQr() throws JposException {
        printer.setMapMode(POSPrinterConst.PTR_MM_DOTS);
        printer.printBarCode(R, "123456789012", POSPrinterConst.PTR_BCS_EAN13, 80, 3, POSPrinterConst.PTR_BC_CENTER,
                POSPrinterConst.PTR_BC_TEXT_BELOW);
        // centred, text below (1D 48 02), height 80 (1D 68 50), then EAN-13 (1D 6B 43) with its 12 digits
        assertTrue(take().endsWith("1B 61 01 1D 48 02 1D 66 00 1D 68 50 1D 77 03 1D 6B 43 0C "
                + ascii("123456789012")));
        // data EAN-13 cannot encode is refused before anything is sent
        assertEquals(JposConst.JPOS_E_ILLEGAL * 1000, error(() -> printer.printBarCode(R, "12AB",
                POSPrinterConst.PTR_BCS_EAN13, 80, 3, POSPrinterConst.PTR_BC_CENTER, POSPrinterConst.PTR_BC_TEXT_BELOW)));
        assertEquals("", take());

        printer.printBarCode(R, "TOTAL 12", POSPrinterConst.PTR_BCS_QRCODE, 100, 100, POSPrinterConst.PTR_BC_CENTER,
                POSPrinterConst.PTR_BC_TEXT_NONE);
        // drawn by zxing and sent as a raster image: no printer barcode command, black runs of the finder patterns
        String qr = take();
        assertFalse(qr.contains("1D 6B"));
        assertTrue(qr.length() > 3 * 300 && qr.contains("FF FF"));
    }

    @Test
    public void setBitmapAndPrintBitmap() throws Exception {
        File image = new File("target/black64x32.png");
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", image);
        // height "32", x "0", then per row its length "3" and the row: byte FF repeated 8 times (FF FF 08)
        StringBuilder raster = new StringBuilder(ascii("320"));
        for (int row = 0; row < 32; row++) {
            raster.append(' ').append(ascii("3")).append(" FF FF 08");
        }
        printer.setMapMode(POSPrinterConst.PTR_MM_DOTS);

        printer.setBitmap(1, R, image.getPath(), 64, POSPrinterConst.PTR_BM_LEFT);
        assertEquals("", take());
        printer.printNormal(R, "\u001b|1B");
        assertTrue(take().endsWith(raster.toString()));
        printer.printBitmap(R, image.getPath(), 64, POSPrinterConst.PTR_BM_LEFT);
        assertEquals(raster.toString(), take());
        printer.printBitmap(R, image.toURI().toString(), 64, POSPrinterConst.PTR_BM_LEFT);
        assertEquals(raster.toString(), take());
        // bitmap numbers are 1 to 20
        assertEquals(JposConst.JPOS_E_ILLEGAL * 1000,
                error(() -> printer.setBitmap(21, R, image.getPath(), 64, POSPrinterConst.PTR_BM_LEFT)));
    }

    @Test
    public void arabicTextIsShapedForPrinting() {
        // printNormal on an Arabic code page hands the shaper its text in visual order and prints what
        // comes back; the code page's own table is not in the code, so the forms are checked here.
        // Lam, fatha, Alef: one Lam-Alef ligature, the mark kept after it
        assertEquals("\u064E\uFEFB", ArabicShaper.shapeArabic("\u0627\u064E\u0644"));
        // Beh, tatweel, Beh: the tatweel joins on both sides
        assertEquals("\uFE90\u0640\uFE91", ArabicShaper.shapeArabic("\u0628\u0640\u0628"));
        // Lam-Alef takes its final form after keheh, which joins onward, and not after hamza
        assertEquals("\uFEFC\uFB90", ArabicShaper.shapeArabic("\u0627\u0644\u06A9"));
        assertEquals("\uFEFB\uFE80", ArabicShaper.shapeArabic("\u0627\u0644\u0621"));
    }

    @Test
    public void cutPaperAndMarkFeed() throws JposException {
        printer.cutPaper(100);
        assertEquals("1B 69", take());
        printer.markFeed(POSPrinterConst.PTR_MF_TO_NEXT_TOF);
        assertEquals("1D F6", take());
        printer.markFeed(POSPrinterConst.PTR_MF_TO_CUTTER);
        assertEquals("1D F8", take());
    }

    @Test
    public void pageMode() throws JposException {
        // No shipped model reports page mode: the calls are refused and nothing is sent.
        assertFalse(printer.getCapRecPageMode());
        printer.setPageModeStation(R);
        assertEquals(JposConst.JPOS_E_ILLEGAL * 1000, error(() -> printer.pageModePrint(POSPrinterConst.PTR_PM_PAGE_MODE)));
        assertEquals("", take());

        // The same job with the model's page-mode flag set; it is read when the printer opens.
        printer.close();
        KubeiiilDevice.supportFlag30 = true;
        try {
            openPrinter();
            take();
            assertTrue(printer.getCapRecPageMode());
            printer.setPageModeStation(R);
            printer.pageModePrint(POSPrinterConst.PTR_PM_PAGE_MODE);
            assertEquals("1B 4C", take());
            printer.setPageModePrintArea("0,0,400,300");
            printer.printNormal(R, "PM\n");
            printer.pageModePrint(POSPrinterConst.PTR_PM_NORMAL);
            String sent = take();
            // the print area (1B 57 x y width height; the height is cut to the model's page length),
            // the text, then print and back to standard mode (0C)
            assertTrue(sent, sent.startsWith("1D 50 CC CC 1B 57 00 00 00 00 90 01"));
            assertTrue(sent, sent.endsWith(ascii("PM\n") + " 0C"));
        } finally {
            KubeiiilDevice.supportFlag30 = false;
            printer.close();
            openPrinter();
        }
    }

    @Test
    public void transactionPrintSendsOnlyAtTheEnd() throws JposException {
        printer.transactionPrint(R, POSPrinterConst.PTR_TP_TRANSACTION);
        printer.printNormal(R, "one\n");
        printer.printNormal(R, "two\n");
        assertEquals("", take());
        printer.transactionPrint(R, POSPrinterConst.PTR_TP_NORMAL);
        String sent = take();
        assertTrue(sent, sent.indexOf(ascii("one\n")) > 0 && sent.indexOf(ascii("two\n")) > sent.indexOf(ascii("one\n")));
    }

    @Test
    public void retrieveStatistics() throws JposException {
        assertTrue(printer.getCapStatisticsReporting());
        String[] stats = {""};
        printer.retrieveStatistics(stats);
        // one 1B 73 52 hi lo request per counter, answered by the stand-in with ACK and a value
        assertTrue(take().startsWith("1B 73 52 01 01 1B 73 52 01 02"));
        assertTrue(stats[0], stats[0].contains("<DeviceCategory UPOS=\"POSPrinter\"/>"));
        assertTrue(stats[0], stats[0].contains("<ModelName>KUBEIIIL</ModelName>"));
        assertTrue(stats[0], stats[0].matches("(?s).*<Name>HoursPoweredCount</Name>\\s*<Value>[1-9][0-9]*</Value>.*"));
    }

    @Test
    public void directIoSendsTheGivenBytes() throws JposException {
        printer.directIO(0, new int[] {0x1B, 0x40}, null);
        assertEquals("1B 40", take());
        // 1001: the bytes behind the command 1C B0 and their count
        printer.directIO(1001, new int[] {0x01, 0x02}, null);
        assertEquals("1C B0 02 01 02", take());
    }

    @Test
    public void asyncPrintEndsWithOutputComplete() throws Exception {
        printer.setAsyncMode(true);
        try {
            printer.printNormal(R, "async\n");
            awaitEvent("OC" + printer.getOutputID());
            assertTrue(take().endsWith(ascii("async\n")));

            // clearOutput drops the queued output. The output thread, idle, waits on its own lock: held
            // here, it takes nothing from the queue before clearOutput runs.
            Object outputThread = field(field(printer, BaseJposControl.class, "service"), BaseJposService.class,
                    "CUSTOM_JposAsyncThread");
            synchronized (outputThread) {
                printer.printNormal(R, "dropped\n");
                printer.clearOutput();
            }
            assertEquals("", take());
            printer.printNormal(R, "kept\n");
            awaitEvent("OC" + printer.getOutputID());
            assertTrue(take().endsWith(ascii("kept\n")));
        } finally {
            printer.setAsyncMode(false);
        }
    }

    @Test
    public void asyncPrintOnADroppedLineRaisesAnErrorEventAndClearsTheOutput() throws Exception {
        BlockingQueue<ErrorEvent> errors = new LinkedBlockingQueue<>();
        ErrorListener clear = e -> {
            e.setErrorResponse(JposConst.JPOS_ER_CLEAR);
            errors.add(e);
        };
        printer.addErrorListener(clear);
        printer.setAsyncMode(true);
        try {
            PRINTER.drop();
            awaitEvent(JposConst.JPOS_SUE_POWER_OFF_OFFLINE);
            printer.printNormal(R, "lost\n");
            printer.printNormal(R, "cleared\n");
            ErrorEvent e = errors.poll(4, TimeUnit.SECONDS);
            assertNotNull("no ErrorEvent", e);
            assertEquals(JposConst.JPOS_E_FAILURE, e.getErrorCode());
            assertEquals(JposConst.JPOS_EL_OUTPUT, e.getErrorLocus());
            // "cleared" was queued behind it and is dropped: no second ErrorEvent, no OutputCompleteEvent
            StandInFixture.sleep(500);
            assertTrue(errors.isEmpty());
            assertFalse(events.toString(), events.stream().anyMatch(x -> x.toString().startsWith("OC")));
        } finally {
            printer.removeErrorListener(clear);
            printer.close();
            openPrinter();
        }
    }

    @Test
    public void statusUpdatesOnCoverPaperAndOffline() throws Exception {
        PRINTER.coverOpen = true;
        awaitEvent(POSPrinterConst.PTR_SUE_COVER_OPEN);
        assertTrue(eventually(printer::getCoverOpen));
        PRINTER.coverOpen = false;
        awaitEvent(POSPrinterConst.PTR_SUE_COVER_OK);

        PRINTER.paperOut = true;
        awaitEvent(POSPrinterConst.PTR_SUE_REC_EMPTY);
        assertTrue(eventually(printer::getRecEmpty));
        PRINTER.paperOut = false;
        awaitEvent(POSPrinterConst.PTR_SUE_REC_PAPEROK);

        PRINTER.offline = true;
        awaitEvent(JposConst.JPOS_SUE_POWER_OFF_OFFLINE);
        assertTrue(eventually(() -> printer.getPowerState() == JposConst.JPOS_PS_OFF_OFFLINE));
        PRINTER.offline = false;
        awaitEvent(JposConst.JPOS_SUE_POWER_ONLINE);
    }

    @Test
    public void wrongDeviceIdIsRefused() throws JposException {
        printer.setDeviceEnabled(false);
        PRINTER.id = 0x12;
        assertEquals(JposConst.JPOS_E_DISABLED * 1000, error(() -> printer.setDeviceEnabled(true)));
        assertFalse(printer.getDeviceEnabled());
        PRINTER.id = 0x5F;
        printer.setDeviceEnabled(true);
        assertTrue(printer.getDeviceEnabled());
    }

    @Test
    public void offlinePrinterRefusesToCut() {
        PRINTER.offline = true;
        assertEquals(JposConst.JPOS_E_FAILURE * 1000, error(() -> printer.cutPaper(100)));
        assertEquals("", take());
    }

    @Test
    public void paperOutRefusesToPrint() throws Exception {
        PRINTER.paperOut = true;
        awaitEvent(POSPrinterConst.PTR_SUE_REC_EMPTY);
        assertTrue(eventually(printer::getRecEmpty));
        assertEquals(JposConst.JPOS_E_EXTENDED * 1000 + POSPrinterConst.JPOS_EPTR_REC_EMPTY,
                error(() -> printer.printNormal(R, "x\n")));
        assertEquals("", take());
        PRINTER.paperOut = false;
        awaitEvent(POSPrinterConst.PTR_SUE_REC_PAPEROK);
    }
}
