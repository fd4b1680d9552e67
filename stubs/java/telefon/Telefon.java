/*
 * Stand-in for the paired phone, on BlueCove's emulator stack: discoverable (GIAC), with
 * serial-port services on RFCOMM channels 1 to 3; it prints each string it reads, and when its
 * time is up it closes its links and ends, which is the phone leaving range.
 * Start: stubs/run telefon.Telefon SECONDS with -Dbluecove.deviceAddress=ADDRESS.
 */
package telefon;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.UUID;
import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

public class Telefon {

    private final List<Connection> uslugi = new ArrayList<Connection>();
    private volatile boolean wZasiegu = true;

    public static void main(String[] args) throws Exception {
        long sekundy = args.length > 0 ? Long.parseLong(args[0]) : 60;
        new Telefon().badzWZasiegu(sekundy * 1000);
        System.exit(0);
    }

    /** Opens the services, answers for the given time, then closes everything. */
    public void badzWZasiegu(long ms) throws IOException, InterruptedException {
        LocalDevice lokalne = LocalDevice.getLocalDevice();
        lokalne.setDiscoverable(DiscoveryAgent.GIAC);
        for (int kanal = 1; kanal <= 3; kanal++) {
            StreamConnectionNotifier usluga = (StreamConnectionNotifier) Connector.open(
                    "btspp://localhost:" + new UUID(0x1101) + ";name=Serial" + kanal);
            uslugi.add(usluga);
            przyjmuj(usluga, kanal);
        }
        System.out.println("Phone " + lokalne.getBluetoothAddress() + " in range for " + ms / 1000 + " s");
        Thread.sleep(ms);
        System.out.println("Phone " + lokalne.getBluetoothAddress() + " out of range");
        wZasiegu = false;
        lokalne.setDiscoverable(DiscoveryAgent.NOT_DISCOVERABLE);
        for (Connection usluga : uslugi) usluga.close();
    }

    private void przyjmuj(final StreamConnectionNotifier usluga, final int kanal) {
        new Thread("phone channel " + kanal) {
            public void run() {
                try {
                    while (true) {
                        czytaj(usluga.acceptAndOpen(), kanal);
                    }
                } catch (IOException e) {
                    // service closed
                }
            }
        }.start();
    }

    /** Prints what the link brings while in range; the first read after that closes it. */
    private void czytaj(final StreamConnection link, final int kanal) {
        new Thread("phone link " + kanal) {
            public void run() {
                try {
                    DataInputStream in = link.openDataInputStream();
                    while (wZasiegu) System.out.println("Phone channel " + kanal + " read: '" + in.readUTF() + "'");
                    in.close();
                    link.close();
                } catch (IOException e) {
                    // link closed by the other side
                }
                System.out.println("Phone channel " + kanal + " link closed");
            }
        }.start();
    }
}
