/*
 * Opens the connection wizard through Main.main on cleared preferences and moves between its pages
 * by clicking radio buttons and Next or Back, finding components through Okna. naStronie checks
 * that a page's panel is showing and that its forward button has the expected text and enabled
 * state. The frame is found by its title before each test and disposed after it.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The wizard's page flow as Main registers it. */
public class WizardTest {

    Frame okno;

    @Before
    public void otworz() throws Exception {
        Emulator.serwer();
        Preferences.userNodeForPackage(BlueWatch11.class).clear();
        Main.main(new String[0]);
        okno = Okna.ramka("BT Watcher connection wizard");
    }

    @After
    public void zamknij() {
        okno.dispose();
    }

    void naStronie(Class<? extends JPanel> strona, String next, boolean nextWlaczony) {
        // Only showing components are searched, so this finds the current page and not a hidden
        // one.
        assertNotNull(strona.getSimpleName() + " shows", Okna.widoczny(okno, strona));
        AbstractButton b = Okna.przycisk(okno, next);
        assertNotNull(next, b);
        assertEquals(nextWlaczony, b.isEnabled());
    }

    void wybierz(String radio) throws Exception {
        Okna.kliknij(Okna.przycisk(okno, radio));
        Okna.kliknij(Okna.przycisk(okno, "Next"));
    }

    @Test
    public void startPageLeadsToModifyAndBack() throws Exception {
        naStronie(BTpanel1.class, "Next", true);
        // Back on the first page leaves the wizard on that page.
        Okna.kliknij(Okna.przycisk(okno, "Back"));
        naStronie(BTpanel1.class, "Next", true);

        // modify ends the wizard: Next reads Finish, off until the page's button is used
        wybierz("Modify existing connection");
        naStronie(BTpanel4.class, "Finish", false);
        Okna.kliknij(Okna.przycisk(okno, "Back"));
        naStronie(BTpanel1.class, "Next", true);
    }

    @Test
    public void resetPageClearsThePasswordAndLocksTheScreen() throws Exception {
        Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);
        // This stored password is the one the reset page must clear.
        ustawienia.put("depas", "123");
        new File("polecenia.log").delete();
        wybierz("Reset password");
        naStronie(BTpanel5.class, "Finish", false);
        // Resetting empties depas, writes the lock command to the log and only then turns Finish
        // on.
        Okna.kliknij(Okna.przycisk(okno, "Reset Password"));
        assertEquals("", ustawienia.get("depas", null));
        assertTrue(Okna.wPoleceniach("rundll32.exe user32.dll,LockWorkStation"));
        naStronie(BTpanel5.class, "Finish", true);
    }

    @Test
    public void searchPageListsThePhoneFoundAndStoresIt() throws Exception {
        String adres = Emulator.telefon(60000);
        wybierz("Create new connection");
        // Next stays off until the search has found a device.
        naStronie(BTpanel2.class, "Next", false);
        JComboBox lista = Okna.widoczny(okno, JComboBox.class);
        Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);
        // Next comes on just before the list stores its first choice (ASSIGNA last)
        for (int i = 0; i < 1200 && !(Okna.przycisk(okno, "Next").isEnabled()
                && ustawienia.get("ASSIGNA", null) != null); i++) Thread.sleep(50);
        // The wait above lasts at most 1200 × 50 ms = 60 s; the list is enabled once it has been
        // filled.
        assertTrue(lista.isEnabled());
        boolean jest = false;
        for (int i = 0; i < lista.getItemCount(); i++)
            jest |= adres.equals(((BTUrzadzenie) lista.getItemAt(i)).getAddress());
        assertTrue(jest);
        // the first device found is chosen and stored for the next page
        BTUrzadzenie pierwszy = (BTUrzadzenie) lista.getItemAt(0);
        assertEquals(pierwszy.getAddress(), ustawienia.get("ASSIGNA", null));
        assertEquals(pierwszy.getFriendlyName(), ustawienia.get("ASSIGNNAME", null));
    }
}
