package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.prefs.Preferences;

import javax.bluetooth.DiscoveryAgent;

import org.junit.Test;

/** The prototype: discovery, known devices and tracking, on the emulator. */
public class BTmanagerTest {

    static void zapisz(BTListaUrzadzen lista) throws Exception {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("znaneobiekty.txt"));
        out.writeObject(lista);
        out.close();
    }

    /** starts BTmanager as main does, answering its registration dialog with Start program */
    static BTmanager uruchom() throws Exception {
        Preferences.userNodeForPackage(BlueWatch11.class).clear();
        final BTmanager[] manager = new BTmanager[1];
        Thread start = new Thread() {
            public void run() { manager[0] = new BTmanager(); }
        };
        start.start();
        Okna.odpowiedz("Start program", null);
        start.join();
        return manager[0];
    }

    @Test
    public void knownTrackedDeviceIsLinkedAndKeptThroughHeartbeats() throws Exception {
        String adres = Emulator.telefon(60000, DiscoveryAgent.LIAC);
        BTListaUrzadzen znane = new BTListaUrzadzen(0, "znaneobiekty.txt");
        BTUrzadzenie telefon = new BTUrzadzenie("Telefon", adres);
        telefon.ustawSledzenie();
        znane.dodajObiekt(telefon);
        zapisz(znane);

        BTrobotXP robot = uruchom().robotxp;
        for (int i = 0; i < 600 && !robot.statusPolaczenia(); i++) Thread.sleep(50);
        assertEquals(adres, robot.sledzonyAdres);
        Thread.sleep(3000); // five heartbeats
        assertTrue(robot.statusPolaczenia());
        robot.sledzi = false;
    }
}
