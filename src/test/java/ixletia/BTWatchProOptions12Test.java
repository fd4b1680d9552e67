/*
 * Clears the stored preferences before each test, then stores encrypt true and authorize false and
 * checks that the window shows them. It flips both boxes, saves, and opens a second window to
 * confirm the saved values are read back.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.prefs.Preferences;

import javax.swing.JCheckBox;

import org.junit.Before;
import org.junit.Test;

/** The Pro options window: its two connection settings saved and loaded with the rest. */
public class BTWatchProOptions12Test {

    /**
     * The assertions read this node, so it must be the one the options window writes to; clearing
     * it keeps tests apart.
     */
    Preferences ustawienia = Preferences.userNodeForPackage(BlueWatch11.class);

    @Before
    public void czyste() throws Exception {
        ustawienia.clear();
    }

    JCheckBox pole(BTWatchOptions12 okno, String tekst) {
        return (JCheckBox) Okna.przycisk(okno.getContentPane(), tekst);
    }

    @Test
    public void encryptAndAuthorizeAreLoadedAndSaved() throws Exception {
        ustawienia.put("encryptconnection", "true");
        ustawienia.put("authorizeconnection", "false");
        BTWatchProOptions12 okno = new BTWatchProOptions12(null);
        assertTrue(pole(okno, "Encrypt connection").isSelected());
        assertFalse(pole(okno, "Authorize connection").isSelected());

        pole(okno, "Encrypt connection").setSelected(false);
        pole(okno, "Authorize connection").setSelected(true);
        okno.zapisz_ustawienia();
        assertEquals("false", ustawienia.get("encryptconnection", null));
        assertEquals("true", ustawienia.get("authorizeconnection", null));
        // Saving also writes the base class's settings, and from a cleared store "delock" comes
        // out as 15.
        assertEquals("15", ustawienia.get("delock", null));

        BTWatchProOptions12 znowu = new BTWatchProOptions12(null);
        assertFalse(pole(znowu, "Encrypt connection").isSelected());
        assertTrue(pole(znowu, "Authorize connection").isSelected());
    }
}
