/*
 * Runs the program against an emulated phone, and all tests share the one started manager. Before
 * any test, it writes a known-devices file with the phone marked for tracking and clears
 * preferences. It then starts BTmanager in the background while the start dialog is answered. The
 * tests check stored install data, the tracking link and its heartbeat, the visible-devices file,
 * list de-duplication and the menu commands.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** The prototype on the emulator: known devices from znaneobiekty.txt, discovery and tracking. */
public class BTmanagerTest {

    static String adres;
    static String pytanie;
    static BTmanager manager;

    /**
     * The .txt files hold one Java-serialized BTListaUrzadzen each, not text.
     */
    static BTListaUrzadzen wczytaj(String plik) throws Exception {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(plik));
        try {
            return (BTListaUrzadzen) in.readObject();
        } finally {
            in.close();
        }
    }

    /** a phone in range, known and marked for tracking; BTmanager started as main does */
    @BeforeClass
    public static void uruchom() throws Exception {
        adres = Emulator.telefon(60000);
        BTListaUrzadzen znane = new BTListaUrzadzen(0, "znaneobiekty.txt");
        BTUrzadzenie telefon = new BTUrzadzenie("Telefon", adres);
        telefon.ustawSledzenie();
        znane.dodajObiekt(telefon);
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("znaneobiekty.txt"));
        out.writeObject(znane);
        out.close();
        // Deleting the old visible-devices file makes the inquiry test wait for a copy written by
        // this run.
        new File("widoczneobiekty.txt").delete();

        // Empty preferences make this start a first run, which the register question and install
        // date checks rely on.
        Preferences.userNodeForPackage(BlueWatch11.class).clear();
        // The constructor runs on another thread so this one can reach its dialog through
        // Okna.odpowiedz; start.get then waits for the constructor to finish.
        FutureTask<BTmanager> start = Okna.wTle(new Callable<BTmanager>() {
            public BTmanager call() { return new BTmanager(); }
        });
        pytanie = Okna.odpowiedz("Start program", null);
        manager = start.get();
    }

    @Test
    public void startAsksToRegisterRecordsItsInstallDateAndReadsTheKnownDevices() {
        assertTrue(pytanie, pytanie.startsWith("You can use BT Watcher 2.0 for 15 days more"));
        Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);
        // These keys end with a space, and the lookup must match it exactly.
        assertEquals("0", ustawienia.get("firsttime 2.0 ", null));
        assertTrue(ustawienia.getLong("instal 2.0 ", 0) > 0);
        assertEquals(1, manager.listaZnanychUrzadzen.podajIlosc());
        assertEquals(adres, manager.listaZnanychUrzadzen.podajAdres(0));
    }

    @Test
    public void knownTrackedDeviceIsLinkedAndKeptThroughHeartbeats() throws Exception {
        BTrobotXP robot = manager.robotxp;
        // Polls up to 600 times at 50 ms, about 30 seconds, for the link to come up.
        for (int i = 0; i < 600 && !robot.statusPolaczenia(); i++) Thread.sleep(50);
        assertEquals(adres, robot.sledzonyAdres);
        Thread.sleep(3000); // five heartbeats
        assertTrue(robot.statusPolaczenia());

        // After an explicit close, wlaczSledzenie with the same address must bring the link back
        // within two seconds.
        robot.zamknijPolaczenie(); // and tracking switched on again
        robot.wlaczSledzenie(adres);
        Thread.sleep(2000);
        assertTrue(robot.statusPolaczenia());
    }

    @Test
    public void heartbeatWithoutALinkReportsTheLossEachTimeItIsStarted() throws Exception {
        final Semaphore zgloszenia = new Semaphore(0);
        // Overriding zerwanePolaczenie turns each loss report into a permit, so reports can be
        // counted with a timeout.
        BTrobotXP robot = new BTrobotXP(manager) {
            public void zerwanePolaczenie() { zgloszenia.release(); }
        };
        robot.utrzymujPolaczenie();
        assertTrue(zgloszenia.tryAcquire(5, TimeUnit.SECONDS));
        // Each call must give its own report within five seconds, not only the first.
        robot.utrzymujPolaczenie();
        assertTrue(zgloszenia.tryAcquire(5, TimeUnit.SECONDS));
    }

    /** the entry for the phone as discovery made it (named by the emulator), or null */
    static BTUrzadzenie znaleziony(BTListaUrzadzen lista) {
        for (int i = 0; i < lista.podajIlosc(); i++)
            if (lista.podajObiekt(i).getFriendlyName().equals("EmuDevice" + adres)) return lista.podajObiekt(i);
        return null;
    }

    @Test
    public void inquiryEndWritesTheVisibleDevicesAndKeepsTheKnownOnes() throws Exception {
        File widoczne = new File("widoczneobiekty.txt");
        // Waits up to about 30 seconds, reading the file again on each try, until it exists and
        // holds the phone.
        for (int i = 0; i < 600 && !(widoczne.exists() && znaleziony(wczytaj(widoczne.getName())) != null); i++) Thread.sleep(50);
        BTUrzadzenie telefon = znaleziony(wczytaj(widoczne.getName()));
        assertEquals(adres, telefon.getAddress());
        // The discovered copy is untracked, while the known list on disk keeps its tracking flag.
        assertFalse(telefon.czySledzic);
        assertNotNull(znaleziony(manager.listaWidocznychUrzadzen));
        assertTrue(wczytaj("znaneobiekty.txt").podajObiekt(0).czySledzic);
    }

    @Test
    public void listKeepsOneEntryPerAddressAndRemovesByAddress() {
        BTListaUrzadzen lista = new BTListaUrzadzen(0);
        lista.dodajObiekt(new BTUrzadzenie("A", "001122334455"));
        // Same address as A, so this add is dropped and the first name stays.
        lista.dodajObiekt(new BTUrzadzenie("B", "001122334455"));
        lista.dodajObiekt(new BTUrzadzenie("C", "00AABBCCDDEE"));
        assertEquals(2, lista.podajIlosc());
        assertEquals("A", lista.podajObiekt(0).getFriendlyName());

        // Removal goes by address, not name: the call returns 1 and only C is left.
        assertEquals(1, lista.usunObiekt(new BTUrzadzenie("D", "001122334455")));
        assertEquals(1, lista.podajIlosc());
        assertEquals("C", lista.podajObiekt(0).getFriendlyName());
    }

    AbstractButton pozycja(String tekst) {
        return Okna.przycisk(manager.btgui.menu, tekst);
    }

    @Test
    public void menuCommandsReachTheWindowsCommands() throws Exception {
        new File("polecenia.log").delete();
        Okna.kliknij(pozycja("Buy BT Watcher"));
        assertTrue(Okna.wPoleceniach("cmd.exe /C START http://home.example/buy.html"));
        Okna.kliknij(pozycja("BT Watcher  2.0"));
        assertTrue(Okna.wPoleceniach("cmd.exe /C START http://home.example"));
        Okna.kliknij(pozycja("Lock Screen"));
        assertTrue(Okna.wPoleceniach("rundll32.exe user32.dll,LockWorkStation"));
    }

    @Test
    public void trayMenuAloneAsBTguiMainShowsIt() {
        BTgui gui = new BTgui(null);
        gui.zaluzTray(false);
        assertNotNull(Okna.przycisk(gui.menu, "Buy BT Watcher"));
    }
}
