/*
 * Stand-in for the receipt printer with cash drawer that the JavaPOS services of 001_com reach over
 * TCP (jpos.xml CPortType "1", or "2" with a USB serial number that cujpos.usb.map maps to it,
 * as in the shipped jpos.xml). It listens on 127.0.0.1 only, records every byte it receives in a
 * file and answers the queries the services send: full status 10 04 14, printer status 10 04 01
 * (drawer bit; 1B 70 opens the drawer), printer IDs 1D 49 01/FF/05/FC, head width 1C 49 31 and
 * statistics 1B 73 52.
 * It decodes and prints nothing else.
 *
 *   java -cp stubs/target/classes standin.StandInPrinter [--port 9100] [--id 5F] [--id5 29C]
 *        [--customer-id 0] [--head-width 640] [--record standin-record.bin]
 *
 * IDs are hex; the defaults are those the KUBEIIIL model of the shipped jpos.xml accepts; the head
 * width is in dots; --port 0 picks a free port. Lines on
 * standard input change the state: paper out|ok, cover open|close, offline|online,
 * drawer open|close, quit. Tests can start it in-process and set the public fields instead.
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInPrinter implements Closeable {

    /** Offline: bytes are still recorded, but nothing is answered. */
    public volatile boolean paperOut, coverOpen, offline, drawerOpen;
    public volatile int id = 0x5F, id5 = 0x29C, customerId = 0, headWidth = 640;

    private final ServerSocket server;
    private final OutputStream record;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final Map<Integer, Integer> asked = new HashMap<>();
    private final List<Socket> clients = new ArrayList<>();

    public StandInPrinter(int port, Path recordFile) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        record = new FileOutputStream(recordFile.toFile());
        Thread t = new Thread(this::accept, "stand-in printer");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Every byte received so far, over all connections. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /** Closes every connection, so the services see the line drop; new connections are still taken. */
    public synchronized void drop() throws IOException {
        for (Socket s : clients) s.close();
        clients.clear();
    }

    /** Closes the listening socket and every connection. */
    @Override
    public synchronized void close() throws IOException {
        server.close();
        drop();
        record.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket s = server.accept();
                synchronized (this) { clients.add(s); }
                Thread t = new Thread(() -> serve(s), "stand-in printer " + s.getPort());
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket s) {
        int[] w = new int[5];
        byte[] buf = new byte[8192];
        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                synchronized (this) {
                    received.write(buf, 0, n);
                    record.write(buf, 0, n);
                    record.flush();
                }
                for (int i = 0; i < n; i++) {
                    System.arraycopy(w, 1, w, 0, 4);
                    w[4] = buf[i] & 0xFF;
                    byte[] reply = answer(w);
                    if (reply != null && !offline) out.write(reply);
                }
            }
        } catch (IOException e) {
            // connection dropped
        }
    }

    /** Reply to the command ending with the last byte of the window w, or null. */
    private byte[] answer(int[] w) {
        int a = w[2], b = w[3], c = w[4];
        if (b == 0x1B && c == 0x70) drawerOpen = true;
        if (a == 0x10 && b == 0x04 && c == 0x14)
            return new byte[] {0x10, 0x0F, (byte) (paperOut ? 0x01 : 0), (byte) (coverOpen ? 0x02 : 0), 0, 0};
        if (a == 0x10 && b == 0x04 && c == 0x01) return new byte[] {(byte) (drawerOpen ? 0x16 : 0x12)};
        if (a == 0x1D && b == 0x49 && c == 0x01) return new byte[] {(byte) Math.min(id, 0xFF)};
        if (a == 0x1D && b == 0x49 && (c == 0xFF || c == 0x05 || c == 0xFC)) {
            int v = c == 0xFF ? id : c == 0x05 ? id5 : customerId;
            return new byte[] {(byte) (v >> 8), (byte) v};
        }
        if (a == 0x1C && b == 0x49 && c == 0x31) return new byte[] {6, (byte) (headWidth >> 8), (byte) headWidth};
        if (w[0] == 0x1B && w[1] == 0x73 && a == 0x52) return statistic(b << 8 | c);
        return null;
    }

    /**
     * ACK, then how often this statistic has been asked for: as text for group 0 (high byte of the
     * code; equipment), else as a 4-byte number, high byte first.
     */
    private synchronized byte[] statistic(int code) {
        int n = asked.merge(code, 1, Integer::sum);
        return code >> 8 == 0 ? ("\u0006" + n).getBytes(StandardCharsets.US_ASCII)
                : ByteBuffer.allocate(5).put((byte) 6).putInt(n).array();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
        StandInPrinter p = new StandInPrinter(Integer.parseInt(o.getOrDefault("--port", "9100")),
                Paths.get(o.getOrDefault("--record", "standin-record.bin")));
        p.id = Integer.parseInt(o.getOrDefault("--id", "5F"), 16);
        p.id5 = Integer.parseInt(o.getOrDefault("--id5", "29C"), 16);
        p.customerId = Integer.parseInt(o.getOrDefault("--customer-id", "0"), 16);
        p.headWidth = Integer.parseInt(o.getOrDefault("--head-width", "640"));
        System.out.println("LISTENING 127.0.0.1:" + p.port());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            switch (line.trim()) {
                case "paper out" -> p.paperOut = true;
                case "paper ok" -> p.paperOut = false;
                case "cover open" -> p.coverOpen = true;
                case "cover close" -> p.coverOpen = false;
                case "offline" -> p.offline = true;
                case "online" -> p.offline = false;
                case "drawer open" -> p.drawerOpen = true;
                case "drawer close" -> p.drawerOpen = false;
                case "quit" -> { p.close(); return; }
                default -> System.out.println("paper out|ok, cover open|close, offline|online, drawer open|close, quit");
            }
            System.out.println("paperOut=" + p.paperOut + " coverOpen=" + p.coverOpen + " offline=" + p.offline
                    + " drawerOpen=" + p.drawerOpen);
        }
        Thread.currentThread().join(); // no more input (e.g. started in the background): serve until killed
    }
}
