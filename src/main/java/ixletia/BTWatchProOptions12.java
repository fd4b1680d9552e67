/*
 * Extends the base options window with a Security tab holding two check boxes. The boxes load
 * their state from the stored "encryptconnection" and "authorizeconnection" values, and
 * zapisz_ustawienia writes them back after the base settings.
 */
package ixletia;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Opcje wersji Pro: wszystko co BTWatchOptions12 oraz szyfrowanie
 * i autoryzacja polaczenia ("encryptconnection", "authorizeconnection").
 */
public class BTWatchProOptions12 extends BTWatchOptions12 {

    private JCheckBox jCszyfruj = new JCheckBox("Encrypt connection");
    private JCheckBox jCautoryzuj = new JCheckBox("Authorize connection");

    public BTWatchProOptions12(BlueWatch11 bw) {
        super(bw);
        setTitle("BT Watcher Pro Options");
        JPanel jPpolaczenie = new JPanel();
        jPpolaczenie.setLayout(new BoxLayout(jPpolaczenie, BoxLayout.Y_AXIS));
        jPpolaczenie.add(jCszyfruj);
        jPpolaczenie.add(jCautoryzuj);
        jTtab1.addTab("Security", jPpolaczenie);
        // A box is ticked only when the stored text is exactly "true"; any other value leaves it
        // cleared.
        jCszyfruj.setSelected(wczytaj_domyslne_ustawienia("encryptconnection").matches("true"));
        jCautoryzuj.setSelected(wczytaj_domyslne_ustawienia("authorizeconnection").matches("true"));
        pack();
    }

    public void zapisz_ustawienia() {
        super.zapisz_ustawienia();
        zapamietaj_domyslne_ustawienia("encryptconnection", String.valueOf(jCszyfruj.isSelected()));
        zapamietaj_domyslne_ustawienia("authorizeconnection", String.valueOf(jCautoryzuj.isSelected()));
    }
}
