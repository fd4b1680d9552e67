/*
 * Tests BlueWatch12's trial and activation checks by writing "firsttime 1.4" and "instal 1.4" into
 * the preferences before building the watcher, and also tests WeryfikacjaKlucza directly with an
 * install time. Before each test the emulator is started and a paused connection is stored, so
 * building a BlueWatch12 does not start watching.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

/** The trial and activation checks, with install dates set in the settings. */
public class TrialTest {

    static final long DZIEN = 86400000L;
    /**
     * 15.5 × 86400000 = 1339200000 ms; the tests place the install time a minute either side of
     * this age.
     */
    static final long PROBA = 1339200000L; // the trial: 15.5 days

    Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);

    @Before
    public void czyste() throws Exception {
        Emulator.serwer();
        WatchersTest.wstrzymany();
    }

    void zainstalowany(long kiedy) {
        // "0" marks the first run as done, so the constructor keeps this install time.
        ustawienia.put("firsttime 1.4", "0");
        ustawienia.putLong("instal 1.4", kiedy);
    }

    @Test
    public void firstRunRecordsTheInstallDateAndStartsUnregistered() throws Exception {
        long przed = System.currentTimeMillis();
        BlueWatch12 bw = new BlueWatch12();
        assertEquals("0", ustawienia.get("firsttime 1.4", null));
        long instal = ustawienia.getLong("instal 1.4", 0);
        assertTrue(instal >= przed && instal <= System.currentTimeMillis());
        assertFalse(bw.zarejestr);
        assertNotNull(bw.jMunregistered);
        // An unregistered copy gets 1 from sprawdz_kod.
        assertEquals(1, bw.sprawdz_kod());

        zainstalowany(System.currentTimeMillis() - PROBA + 60000);
        // wczytaj_domyslne_ustawienia rereads the install time, so the same watcher can be checked
        // a minute inside the trial and a minute past it.
        bw.wczytaj_domyslne_ustawienia();
        assertFalse(bw.czy_wyekspirowal());
        zainstalowany(System.currentTimeMillis() - PROBA - 60000);
        bw.wczytaj_domyslne_ustawienia();
        assertTrue(bw.czy_wyekspirowal());
    }

    @Test
    public void lastDaysOfTheTrialAskToRegisterAndRefuseAnUnknownCode() throws Exception {
        // An install 12 days ago leaves 15.5 − 12 = 3.5 days, shown as 3 whole days. The
        // constructor runs on its own thread because it waits on these dialogs.
        zainstalowany(System.currentTimeMillis() - 12 * DZIEN);
        FutureTask<BlueWatch12> start = Okna.wTle(new Callable<BlueWatch12>() {
            public BlueWatch12 call() { return new BlueWatch12(); }
        });
        String pytanie = Okna.odpowiedz("Enter Activation Code", null);
        assertTrue(pytanie, pytanie.startsWith("You can use BT Watcher for 3 days more"));
        // Entering a code opens a prompt. After the refusal the first question comes back, and
        // Start program lets the constructor finish.
        Okna.odpowiedz("OK", "UNKNOWN-CODE");
        assertEquals("Sorry activation code is incorrect", Okna.odpowiedz("OK", null));
        Okna.odpowiedz("Start program", null);
        assertFalse(start.get().zarejestr);
        assertNull(ustawienia.get("kodakt", null));
    }

    @Test
    public void activationCheckOfTheNextVersionAtItsEdges() {
        long teraz = System.currentTimeMillis();
        WeryfikacjaKlucza klucz = new WeryfikacjaKlucza(this, "AA", teraz - PROBA + 60000, PROBA, 3);
        // Both with no code and with an unknown code, the check gives OTWORZ_STRONE.
        assertEquals(klucz.OTWORZ_STRONE, klucz.sprawdzKod());
        assertEquals(klucz.OTWORZ_STRONE, klucz.sprawdzKod("UNKNOWN-CODE"));
        assertFalse(klucz.czy_zarejestrowany());
        assertFalse(klucz.czyWyekspirowal());
        assertTrue(new WeryfikacjaKlucza(this, "AA", teraz - PROBA - 60000, PROBA, 3).czyWyekspirowal());
        // asks while the whole days left are not below ileDniNiePytac, which the constructor
        // leaves at 0: up to the end of the trial, and not a day after it
        assertTrue(klucz.czyPytacORejestracje());
        assertFalse(new WeryfikacjaKlucza(this, "AA", teraz - PROBA - DZIEN - 60000, PROBA, 3).czyPytacORejestracje());
    }
}
