/*
 * Checks how BlueWatch12 and BlueWatchPro12 read their settings, ask for the password, pause, run
 * menu commands and save options. uruchom builds one instance of each while the stored connection
 * says not to watch. The tests share these instances and the static preferences node, so each test
 * first rewrites the node with tylko and, where it matters, rereads it with odczytajUstawienia.
 * Calls that open a dialog run on another thread through Okna.wTle while the test answers the
 * dialog.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The watchers' settings, pause and menu commands, on paused BlueWatch12 and BlueWatchPro12. */
public class WatchersTest {

    static Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);
    static BlueWatch12 bw;
    static BlueWatchPro12 pro;

    @BeforeClass
    public static void uruchom() throws Exception {
        Emulator.serwer();
        wstrzymany();
        bw = new BlueWatch12();
        pro = new BlueWatchPro12();
    }

    /** only a stored connection, not watched at start: a watcher then starts paused */
    static void wstrzymany() throws Exception {
        tylko("deaddr", "001122334455", "dename", "Telefon", "depas", "", "dewatch", "false");
    }

    /** leaves only these keys and values in the settings */
    static void tylko(String... klucze_wartosci) throws Exception {
        // Clearing first removes keys left by earlier tests, and with no arguments the node ends
        // empty. Keys and values alternate, so an odd count fails on the last key with an index
        // error.
        ustawienia.clear();
        for (int i = 0; i < klucze_wartosci.length; i += 2) ustawienia.put(klucze_wartosci[i], klucze_wartosci[i + 1]);
    }

    @Test
    public void blueWatch12ReadsStoredSettingsAndItsDefaults() throws Exception {
        tylko("delock", "30", "dewar", "5", "dewatch", "false", "baloons", "false", "playsound", "false",
                "shdown", "60", "ctime", "90", "ccmd", "backup.sh");
        bw.odczytajUstawienia();
        // Stored times are in seconds: delock 30 is read as a maximum lost time of 30000 ms and
        // dewar 5 as a warning time of 5000 ms.
        assertEquals(30000, bw.podajMaxLostTime());
        assertEquals(5000, bw.podajWarningLostTime());
        assertFalse(bw.sledzi);
        assertFalse(bw.showBaloons);
        assertFalse(bw.playSound);
        assertEquals(60000, bw.podajShTime());
        assertEquals(90000, bw.podajCustTime());
        assertEquals("backup.sh", bw.customcmd);

        tylko();
        bw.odczytajUstawienia();
        // With an empty node the defaults apply: 50000 and 20000 ms, watching on, balloons and
        // sound on, and no shutdown or custom command time.
        assertEquals(50000, bw.podajMaxLostTime());
        assertEquals(20000, bw.podajWarningLostTime());
        assertTrue(bw.sledzi);
        assertTrue(bw.showBaloons);
        assertTrue(bw.playSound);
        assertEquals(0, bw.podajShTime());
        assertEquals(0, bw.podajCustTime());
    }

    @Test
    public void blueWatchPro12HasShorterDefaultsAndReadsTheConnectionSecurity() throws Exception {
        tylko("encryptconnection", "true", "authorizeconnection", "false");
        pro.odczytajUstawienia();
        // BlueWatchPro12 defaults to 10000 and 2000 ms, and it keeps the two security settings as
        // the stored strings.
        assertEquals(10000, pro.podajMaxLostTime());
        assertEquals(2000, pro.podajWarningLostTime());
        assertEquals("true", pro.szyfrujPolaczenia);
        assertEquals("false", pro.autoryzujPolaczenia);
    }

    /**
     * Runs the password check off the test thread, answers its prompt with odpowiedz and returns
     * the check's result.
     */
    Boolean sprawdzHaslo(String odpowiedz) throws Exception {
        FutureTask<Boolean> sprawdzenie = Okna.wTle(new Callable<Boolean>() {
            public Boolean call() { return bw.sprawdzHasloBezPotwierdzania(); }
        });
        assertEquals("Enter deactivation password", Okna.odpowiedz("Ok", odpowiedz));
        return sprawdzenie.get();
    }

    @Test
    public void passwordIsAskedForOnlyWhenOneIsSet() throws Exception {
        tylko("depas", "");
        bw.odczytajUstawienia();
        // This is called directly on the test thread: with an empty depas the check passes without
        // a prompt.
        assertTrue(bw.sprawdzHasloBezPotwierdzania());

        tylko("depas", ConnectionPagesTest.ABC);
        bw.odczytajUstawienia();
        assertTrue(sprawdzHaslo("abc"));
        assertFalse(sprawdzHaslo("abd"));
    }

    @Test
    public void pauseWithoutPasswordAsksForConfirmation() throws Exception {
        tylko("depas", "");
        bw.odczytajUstawienia();
        // sledzi is set by hand so that there is watching to pause.
        bw.sledzi = true;
        FutureTask<Boolean> pauza = Okna.wTle(new Callable<Boolean>() {
            public Boolean call() { return bw.wylaczSledzenie(); }
        });
        assertEquals("Deactivate BT Watcher ? ", Okna.odpowiedz("OK", null));
        assertTrue(pauza.get());
        assertEquals(bw.SLEDZENIE_WYLACZONE, bw.status);
        // After pausing, the status is SLEDZENIE_WYLACZONE and the menu item offers Start.
        assertEquals("Start", bw.jMwatch.getText());
    }

    @Test
    public void menuCommandsReachTheWindowsCommands() throws Exception {
        new File("polecenia.log").delete();
        Okna.kliknij(bw.jMbuy);
        assertTrue(Okna.wPoleceniach("cmd.exe /C START http://shop.example/buy12.html"));
        Okna.kliknij(pro.jMunregistered);
        assertTrue(Okna.wPoleceniach("cmd.exe /C START http://shop.example/buy12pro.html"));
        Okna.kliknij(bw.jMnazwa);
        assertTrue(Okna.wPoleceniach("cmd.exe /C START http://vendor-site.example"));
    }

    @Test
    public void optionsSaveLockTimesFrom1To9As10AndTheWatchAtStartBox() throws Exception {
        tylko("destart", "false");
        BTWatchOptions12 opcje = new BTWatchOptions12(bw);
        JTextField blokada = (JTextField) pole(opcje, "jTextField2");
        blokada.setText("5");
        ((JCheckBox) pole(opcje, "jCheckBox2")).setSelected(false);
        Okna.kliknij(Okna.przycisk(opcje.getContentPane(), "Apply"));
        assertEquals("10", ustawienia.get("delock", null));
        assertEquals("false", ustawienia.get("dewatch", null));
        assertEquals("false", ustawienia.get("destart", null));
        // A lock time of 5 is saved as 10, and the watcher passed in picks it up as 10000 ms
        // straight away.
        assertEquals(10000, bw.podajMaxLostTime());

        blokada.setText("0");
        Okna.kliknij(Okna.przycisk(opcje.getContentPane(), "OK"));
        // 0 is saved as it is, and OK also closes the window.
        assertEquals("0", ustawienia.get("delock", null));
        assertFalse(opcje.isDisplayable());

        BTWatchOptions12 samo = new BTWatchOptions12(); // the window alone, as its main opens it
        Okna.kliknij(Okna.przycisk(samo.getContentPane(), "OK"));
        assertFalse(samo.isDisplayable());
    }

    static Object pole(Object okno, String nazwa) throws Exception {
        java.lang.reflect.Field f = BTWatchOptions12.class.getDeclaredField(nazwa);
        f.setAccessible(true);
        return f.get(okno);
    }

    @Test
    public void withoutAStoredConnectionTheWizardIsRunAndTheProgramEndsWith1000() throws Exception {
        File pusty = new File("target/prefs-empty");
        // Runs BlueWatch12's main in a new JVM whose user preferences root is the empty
        // target/prefs-empty, so no connection is stored.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Djava.util.prefs.userRoot=" + pusty.getAbsolutePath(), "ixletia.BlueWatch12")
                .directory(new File("target")) // a folder without the help set
                .redirectErrorStream(true).start();
        // The whole output is read before waitFor, so the child cannot stall on a full output
        // pipe.
        String wyjscie = new java.util.Scanner(p.getInputStream()).useDelimiter("\\A").next();
        // The exit status keeps only the low byte here: 1000 & 0xFF = 232.
        assertEquals(1000 & 0xFF, p.waitFor());
        assertTrue(wyjscie, wyjscie.contains("btwizard.exe"));
    }
}
