package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.intel.bluetooth.EmulatorTestsHelper;

/** The wizard's page flow as Main registers it. */
public class WizardTest {

    @BeforeClass
    public static void adapter() {
        EmulatorTestsHelper.startInProcessServer();
    }

    Frame okno;

    void naStronie(Class<? extends JPanel> strona, String next, boolean nextWlaczony) {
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
    public void startPageLeadsToEachChoiceAndBack() throws Exception {
        Main.main(new String[0]);
        okno = Okna.ramka("BT Watcher connection wizard");
        naStronie(BTpanel1.class, "Next", true);
        Okna.kliknij(Okna.przycisk(okno, "Back"));
        naStronie(BTpanel1.class, "Next", true);

        // modify and reset end the wizard: Next reads Finish, off until the page's button is used
        wybierz("Modify existing connection");
        naStronie(BTpanel4.class, "Finish", false);
        Okna.kliknij(Okna.przycisk(okno, "Back"));
        naStronie(BTpanel1.class, "Next", true);

        wybierz("Reset password");
        naStronie(BTpanel5.class, "Finish", false);
        Okna.kliknij(Okna.przycisk(okno, "Back"));

        wybierz("Create new connection");
        naStronie(BTpanel2.class, "Next", false);
        assertTrue(Okna.przycisk(okno, "Back").isEnabled());
        Okna.kliknij(Okna.przycisk(okno, "Back"));
        naStronie(BTpanel1.class, "Next", true);
    }
}
