/*
 * Drives the wizard's create page (BTpanel3Desc) and modify page (BTpanel4Desc) through their
 * buttons and checks what they write to the program's preferences node. Before each test the node
 * is cleared and a new Wizard is made; pokaz registers one page, makes it current and shows the
 * frame, and the frame is disposed afterwards. A button that opens dialogs is pressed on another
 * thread with kliknijWTle while the test thread answers each dialog with Okna.odpowiedz. klik.get
 * then waits for the click to finish and passes on any failure from it.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The wizard's create and modify pages, each in a Wizard as Main registers it. */
public class ConnectionPagesTest {

    /** SHA-1 of "abc", byte by byte in decimal, as the pages store a password */
    static final String ABC = "1691536254716129106186623711312080194108156208216157";

    Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);
    Wizard wiz;
    Future<Object> klik;

    @Before
    public void czyste() throws Exception {
        ustawienia.clear();
        wiz = new Wizard();
    }

    @After
    public void zamknij() {
        wiz.getFrame().dispose();
    }

    void pokaz(String id, WizardPanelDescriptor strona) {
        wiz.registerWizardPanel(id, strona);
        wiz.setCurrentPanel(id);
        wiz.showWizard();
    }

    AbstractButton przycisk(String tekst) {
        return Okna.przycisk(wiz.getFrame(), tekst);
    }

    BTpanel3Desc tworzenie(String haslo1, String haslo2) {
        // The create page reads the chosen device from ASSIGNA and ASSIGNNAME, which the search
        // page stores in WizardTest, so they are put here by hand.
        ustawienia.put("ASSIGNA", "001122334455");
        ustawienia.put("ASSIGNNAME", "EmuDevice001122334455");
        BTpanel3Desc strona = new BTpanel3Desc();
        pokaz(BTpanel3Desc.IDENTIFIER, strona);
        strona.panel3.jTNazwaPolaczenia.setText("Telefon");
        strona.panel3.jPHaslo1.setText(haslo1);
        strona.panel3.jPHaslo2.setText(haslo2);
        return strona;
    }

    @Test
    public void createConnectionStoresTheChosenDeviceAndThePasswordDigest() throws Exception {
        tworzenie("abc", "abc");
        // Finish stays off until a connection has been created.
        assertFalse(przycisk("Finish").isEnabled());
        klik = Okna.kliknijWTle(przycisk("Create Connection"));
        assertEquals("New connection: Telefon created", Okna.odpowiedz("OK", null));
        klik.get();
        assertEquals("Telefon", ustawienia.get("dename", null));
        assertEquals("001122334455", ustawienia.get("deaddr", null));
        // The page stores delock 10 and dewar 2, although the test never sets them.
        assertEquals("10", ustawienia.get("delock", null));
        assertEquals("2", ustawienia.get("dewar", null));
        assertEquals(ABC, ustawienia.get("depas", null));
        assertTrue(przycisk("Finish").isEnabled());
    }

    @Test
    public void createConnectionWithoutPasswordStoresAnEmptyOne() throws Exception {
        tworzenie("", "");
        Okna.kliknijWTle(przycisk("Create Connection"));
        Okna.odpowiedz("OK", null);
        // An empty password is stored as an empty string, not as a digest of "".
        assertEquals("", ustawienia.get("depas", null));
    }

    @Test
    public void mismatchedPasswordsAreRefusedAndNothingStored() throws Exception {
        tworzenie("abc", "abd");
        klik = Okna.kliknijWTle(przycisk("Create Connection"));
        assertEquals("Sorry, your passwords mismatch ", Okna.odpowiedz("OK", null));
        klik.get();
        // A mismatch stores no part of the connection, so dename is still absent.
        assertNull(ustawienia.get("dename", null));
        assertFalse(przycisk("Finish").isEnabled());
    }

    @Test
    public void existingPasswordIsAskedForAndWrongOnesRefusedEachTimeLater() throws Exception {
        ustawienia.put("depas", ABC);
        tworzenie("new", "new");
        Okna.kliknijWTle(przycisk("Create Connection"));
        // Once depas holds a digest, creating a connection asks for the old password first, and
        // "xyz" does not match it.
        assertEquals("Enter deactivation password", Okna.odpowiedz("Ok", "xyz"));
        assertEquals("Sorry, your password is incorrect ", Okna.odpowiedz("OK", null));
        assertNull(ustawienia.get("dename", null));

        Okna.kliknijWTle(przycisk("Create Connection"));
        Okna.odpowiedz("Ok", "xyz");
        // On the second wrong answer, the refusal must take at least 4000 ms to appear, timed from
        // when the password prompt was answered.
        long od = System.currentTimeMillis();
        Okna.odpowiedz("OK", null);
        assertTrue(System.currentTimeMillis() - od >= 4000);

        Okna.kliknijWTle(przycisk("Create Connection"));
        // "abc" matches the stored ABC, so the third attempt creates the connection.
        Okna.odpowiedz("Ok", "abc");
        assertEquals("New connection: Telefon created", Okna.odpowiedz("OK", null));
        assertEquals("Telefon", ustawienia.get("dename", null));
    }

    @Test
    public void modifyConnectionLoadsTheStoredOneAndStoresTheNewValues() throws Exception {
        ustawienia.put("dename", "Telefon");
        ustawienia.put("deaddr", "001122334455");
        ustawienia.put("depas", "");
        BTpanel4Desc strona = new BTpanel4Desc();
        pokaz(BTpanel4Desc.IDENTIFIER, strona);
        assertEquals("Telefon", strona.panel4.jTNazwaPolaczenia.getText());
        // When shown, the modify page fills its fields from dename and deaddr.
        assertEquals("001122334455", strona.panel4.podajAdres());

        strona.panel4.jTNazwaPolaczenia.setText("Komorka");
        strona.panel4.jPHaslo1.setText("abc");
        strona.panel4.jPHaslo2.setText("abc");
        klik = Okna.kliknijWTle(przycisk("Modify Connection"));
        assertEquals("Modify connection: Komorka created", Okna.odpowiedz("OK", null));
        klik.get();
        assertEquals("Komorka", ustawienia.get("dename", null));
        // The address is kept from the stored connection, while the name and the password digest
        // are replaced.
        assertEquals("001122334455", ustawienia.get("deaddr", null));
        assertEquals(ABC, ustawienia.get("depas", null));
        assertTrue(przycisk("Finish").isEnabled());
    }
}
