package com.cu.services;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.StandInPrinter;

/**
 * One stand-in printer for all tests of the JVM, and the shipped jpos.xml, whose USB serial number
 * is mapped to its port. JavaPOS reads its registry once per JVM, so this runs before the first
 * control opens.
 */
public final class StandInFixture {

    public static final StandInPrinter PRINTER;
    private static int mark;

    static {
        try {
            Path target = Paths.get("target");
            Files.createDirectories(target);
            PRINTER = new StandInPrinter(0, target.resolve("standin-record.bin"));
            System.setProperty("cujpos.usb.map", "DEMO0001=127.0.0.1:" + PRINTER.port());
            System.setProperty("jpos.config.populatorFile", Paths.get("../jpos.xml").toAbsolutePath().toString());
            System.setProperty("jpos.config.regPopulatorClass", "jpos.config.simple.xml.SimpleXmlRegPopulator");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private StandInFixture() {
    }

    /** A healthy printer with its default IDs and a closed drawer; what it received so far is skipped. */
    public static void reset() {
        PRINTER.paperOut = PRINTER.coverOpen = PRINTER.offline = PRINTER.drawerOpen = false;
        PRINTER.id = 0x5F;
        PRINTER.id5 = 0x29C;
        take();
    }

    /**
     * The bytes received since the last call, once the line has been quiet for 200 ms, as hex
     * ("1B 69"), without the status polls 10 04 14 and 10 04 01.
     */
    public static String take() {
        byte[] r = PRINTER.received();
        for (int quiet = 0; quiet < 200; quiet += 50) {
            sleep(50);
            byte[] now = PRINTER.received();
            if (now.length != r.length) {
                quiet = -50;
            }
            r = now;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = mark; i < r.length; i++) {
            if (i + 2 < r.length && r[i] == 0x10 && r[i + 1] == 0x04 && (r[i + 2] == 0x14 || r[i + 2] == 0x01)) {
                i += 2;
            } else {
                out.write(r[i]);
            }
        }
        mark = r.length;
        return hex(out.toByteArray());
    }

    public static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(s.length() == 0 ? "" : " ").append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
