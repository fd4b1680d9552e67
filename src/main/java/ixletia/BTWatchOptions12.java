/*
 * Lets the user edit the watcher's settings in a two-tab Swing window, which keeps them in the
 * per-user Preferences node of the ixletia package. The constructor builds the widgets in
 * initComponents and then fills them from the stored keys in wczytaj_ustawienia; that order is
 * needed because loading writes into fields that initComponents creates. Checkbox and field
 * listeners copy edits into the String fields as the user works. OK and Apply write every field
 * back through zapisz_ustawienia and then ask bw to reload; OK, Cancel and the window's close box
 * dispose the frame.
 */
package ixletia;

import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class BTWatchOptions12 extends JFrame {

    private String nazwa,  adres;//unused now
    /**
     * Every setting is held as a String, the same form in which it is read from and written to
     * Preferences. The initial values here only last until wczytaj_ustawienia replaces them from
     * the stored keys or their fallbacks.
     */
    private String minWarningTime = "20";//s
    private String maxLostTime = "50";//s
    private String autostart = "true";
    private String autowatch = "true";
    private String restartuj = "false";
    private String baloons = "true";
    private String shutdown = "0";
    private String customtime = "0";
    private String customcmd = " ";
    /**
     * epassword and askpass are never loaded or changed anywhere in this class, so each save
     * writes these initial values to the preferences.
     */
    private String epassword = "true";
    private String askpass = "false";
    private String playSound = "false";
    /**
     * Set only by the one-argument constructor; when it is null, reloadUstawien does nothing.
     */
    private BlueWatch11 bw;
    Image ikonaopcji;

    /** Creates new form BTWatchOptions */
    public BTWatchOptions12(BlueWatch11 bw) {
        this.bw = bw;
        // initComponents must come first: wczytaj_ustawienia attaches a listener to jBselectCustom
        // and sets text on fields that only exist after initComponents has run.
        initComponents();
        wczytaj_ustawienia();
    }

    /**
     * This constructor leaves bw unset; main uses it to show the window on its own, where OK and
     * Apply only save.
     */
    public BTWatchOptions12() {
        initComponents();
        wczytaj_ustawienia();
    }

    /**
     * Writes one setting under key ktory. zapisz_ustawienia calls this once for each of the eleven
     * keys it saves.
     */
    void zapamietaj_domyslne_ustawienia(String ktory, String wartosc) {
        // The node is per package, so every class in ixletia that uses userNodeForPackage shares
        // these keys.
        Preferences.userNodeForPackage(BTWatchOptions12.class).put(ktory, wartosc);
    }

    /**
     * With no fallback given, a missing key reads as ".", which is not a number. That is how
     * wczytaj_ustawienia notices absent timeouts: "." fails the Integer parse and the hard-coded
     * default is used.
     */
    protected String wczytaj_domyslne_ustawienia(String ktory) {
        return Preferences.userNodeForPackage(BTWatchOptions12.class).get(ktory, ".");
    }

    protected String wczytaj_domyslne_ustawienia(String ktory, String straznik) {
        return Preferences.userNodeForPackage(BTWatchOptions12.class).get(ktory, straznik);
    }

    /**
     * Besides loading values, this is where the Select command button gets its listener. Calling
     * it a second time would attach a second listener to the same button.
     */
    public void wczytaj_ustawienia() {
        jBselectCustom.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBselectCustomActionPerformed(evt);
            }
        });
        // Example: on a first run both keys are missing, so both read as "."; the parses below
        // fail and the fields show 5 and 15.
        minWarningTime = wczytaj_domyslne_ustawienia("dewar");
        maxLostTime = wczytaj_domyslne_ustawienia("delock");

        autostart = wczytaj_domyslne_ustawienia("destart") ;
        // String.matches is a regular-expression test against the whole string, so only the exact
        // text "false" turns autostart off. A missing key (".") or any other stored text becomes
        // "true".
        if (!autostart.matches("false")) {
            autostart = "true";
        }
        
        autowatch = wczytaj_domyslne_ustawienia("dewatch") ;
        // The empty branch keeps "false" as it is; any other value, including the missing-key ".",
        // becomes "true".
        if (autowatch.matches("false")) {
        } else {
            autowatch = "true";
        }
        
        try {
            // The parse is only a check and its result is thrown away. The stored text goes into
            // the field unchanged, so a value such as "007" is shown as typed.
            new Integer(minWarningTime);
        } catch (NumberFormatException e) {
            minWarningTime = "5";
        }
        try {
            new Integer(maxLostTime);
        } catch (NumberFormatException e) {
            maxLostTime = "15";
        }


        jTextField1.setText(minWarningTime);
        jTextField2.setText(maxLostTime);

        if (autowatch.matches("true")) {
            jCheckBox2.setSelected(true);
        } else {
            jCheckBox2.setSelected(false);
        }



        baloons = wczytaj_domyslne_ustawienia("baloons", "true");
        if (baloons.matches("true")) {
            jCShowBaloons.setSelected(true);
        } else {
            jCShowBaloons.setSelected(false);
        }
        // Only a stored "false" clears the box, so the "#" fallback and any other text turn sound
        // on. The field keeps the raw stored text until the checkbox is clicked, and a save before
        // that writes the same text back.
        playSound = wczytaj_domyslne_ustawienia("playsound", "#");
        if (playSound.matches("false")) {
            jCplaySound.setSelected(false);
        } else {
            jCplaySound.setSelected(true);
        }
        // Shutdown time, custom time and custom command are shown exactly as stored, with no
        // numeric check at load.
        shutdown = wczytaj_domyslne_ustawienia("shdown", "0");
        jTwhenShutdown.setText(shutdown);
        customtime = wczytaj_domyslne_ustawienia("ctime", "0");
        jTwhenCustom.setText(customtime);
        customcmd = wczytaj_domyslne_ustawienia("ccmd", "");
        jTcustCmd.setText(customcmd);
    }

    /**
     * The two timeout fields and the command are read straight from their widgets here. Shutdown
     * time, custom time, balloons and sound are instead taken from fields that their listeners
     * keep up to date.
     */
    public void zapisz_ustawienia() {

        minWarningTime = jTextField1.getText();
        maxLostTime = jTextField2.getText();
        customcmd = jTcustCmd.getText();
        // This parse has no catch. If the field holds text that is not an int, such as an empty
        // string, the exception leaves this method before any key is written. The focus-lost
        // handler normally resets bad text to "0" first.
        int ile = new Integer(maxLostTime).intValue();

        // a non-zero lock timeout is at least 10
        if (ile != 0 && ile < 10) {
            // Example: 5 becomes 10, while 0 (disabled) and 12 are kept. Negative numbers also
            // pass the ile != 0 test and are saved as "10". The warning timeout gets no such
            // limit.
            maxLostTime = "10";
        }


        if (jCheckBox2.isSelected()) {
            autowatch = "true";
        } else {
            autowatch = "false";
        }
        zapamietaj_domyslne_ustawienia("dewar", minWarningTime);
        zapamietaj_domyslne_ustawienia("delock", maxLostTime);
        // autostart is never changed after loading, because wlaczAutostart and wylaczAutostart are
        // empty, so the loaded value is written back.
        zapamietaj_domyslne_ustawienia("destart", autostart);
        zapamietaj_domyslne_ustawienia("dewatch", autowatch);
        zapamietaj_domyslne_ustawienia("baloons", baloons);
        zapamietaj_domyslne_ustawienia("shdown", shutdown);
        zapamietaj_domyslne_ustawienia("ctime", customtime);
        zapamietaj_domyslne_ustawienia("ccmd", customcmd);
        zapamietaj_domyslne_ustawienia("askpass", askpass);
        zapamietaj_domyslne_ustawienia("epassword", epassword);
        zapamietaj_domyslne_ustawienia("playsound", playSound);

    }

    private void wybierzKomende() {
        JFileChooser wyborPliku = new JFileChooser();
        wyborPliku.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The chooser opens in the process's working directory. Passing null as the parent means
        // the dialog has no owner frame.
        wyborPliku.setCurrentDirectory(new java.io.File("."));
        int returnVal = wyborPliku.showOpenDialog(null);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The chosen file's path becomes the command. On cancel, customcmd and the field are
            // left unchanged.
            customcmd = wyborPliku.getSelectedFile().getPath();
            jTcustCmd.setText(customcmd);
        }
    }

    private void reloadUstawien() {
        // Called only after zapisz_ustawienia, so bw.odczytajUstawienia runs once the new values
        // are already in the preferences node.
        if (bw != null) bw.odczytajUstawienia();
    }

    void zakoncz() {
        // Hides the frame first and then releases its native resources. The frame has to be
        // rebuilt to be shown again.
        setVisible(false);
        dispose();
    }

    public void  wlaczAutostart() {
    }

    public void wylaczAutostart() {
    }

    // keeps only the digits of the field's text
    public void tylkoLiczby(JTextField pole, KeyEvent evt) {
        String liczby = "";
        String txt = pole.getText();
        for (int i = 0; i < txt.length(); i++) {
            if (Character.isDigit(txt.charAt(i))) {
                liczby = liczby + txt.charAt(i);
            }
        }
        pole.setText(liczby);

    }

    /**
     * Builds the widget tree: the Standard tab (jPanel2), the Advanced tab (jPanel1), and jPanel3,
     * which holds the tabs above the OK, Cancel and Apply row. It wires each widget to a handler
     * method further down.
     */
    private void initComponents() {
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jTtab1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jCheckBox2 = new JCheckBox();
        jPanel1 = new JPanel();
        jCShowBaloons = new JCheckBox();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jCplaySound = new JCheckBox();
        jTwhenShutdown = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jTwhenCustom = new JTextField();
        jTcustCmd = new JTextField();
        jBselectCustom = new JButton();

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        // Closing the window disposes it without saving, so it behaves like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BT Watcher Options");
        // getResource is resolved relative to Main's package, so the image is expected next to
        // Main's class file on the classpath.
        ikonaopcji = new javax.swing.ImageIcon(
                Main.class.getResource("bluewatch_ok.png")).getImage();
        setIconImage(ikonaopcji);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jButton1.setText("   OK   ");
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("  Apply  ");
        jButton3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jTtab1.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTtab1StateChanged(evt);
            }
        });

        jLabel1.setText("Warning message timeout (0 to disable warnings)");

        jLabel2.setText("Lock screen timeout (0 to disable)");

        jTextField1.setColumns(4);
        // These "2" and "10" are placeholders; wczytaj_ustawienia replaces them with the stored or
        // fallback values as soon as the constructor runs.
        jTextField1.setText("2");
        jTextField1.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
        jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextField1KeyTyped(evt);
            }
        });

        jTextField2.setColumns(4);
        jTextField2.setText("10");
        jTextField2.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField2FocusLost(evt);
            }
        });
        jTextField2.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextField2KeyTyped(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 15));
        jLabel3.setText("Connection options:");

        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 15));
        jLabel4.setText("Startup options:");

        jCheckBox2.setText("Activate program at startup");
        jCheckBox2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox2.setMargin(new Insets(0, 0, 0, 0));
        // A change listener, not an action listener, so autowatch tracks every state change,
        // including setSelected calls made while loading.
        jCheckBox2.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jCheckBox2StateChanged(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(21, 21, 21).add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel1).add(jLabel2))).add(jCheckBox2).add(jLabel3).add(jLabel4)).addContainerGap(241, Short.MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jLabel3).addPreferredGap(LayoutStyle.RELATED).add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel1)).add(18, 18, 18).add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 11, Short.MAX_VALUE).add(jLabel4).add(16, 16, 16).add(jCheckBox2).add(71, 71, 71)));
        jTtab1.addTab("Standard", jPanel2);

        jCShowBaloons.setText("Show baloons");
        jCShowBaloons.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCShowBaloons.setMargin(new Insets(0, 0, 0, 0));
        jCShowBaloons.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCShowBaloonsActionPerformed(evt);
            }
        });

        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 15));
        jLabel5.setText("Events");

        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 15));
        jLabel6.setText("Actions");

        jCplaySound.setText("Play sounds");
        jCplaySound.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCplaySound.setMargin(new Insets(0, 0, 0, 0));
        jCplaySound.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCplaySoundActionPerformed(evt);
            }
        });

        jTwhenShutdown.setText("0");
        jTwhenShutdown.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTwhenShutdownActionPerformed(evt);
            }
        });
        jTwhenShutdown.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                jTwhenShutdownFocusLost(evt);
            }
        });
        jTwhenShutdown.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTwhenShutdownKeyTyped(evt);
            }
        });

        jLabel7.setText("Timeout to shutdown computer (0 disable)");

        jLabel8.setText("Custom command timeout (0 to disable)");

        jTwhenCustom.setText("0");
        jTwhenCustom.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTwhenCustomActionPerformed(evt);
            }
        });
        // A property change on the text field copies its current text into customtime, so the
        // field follows the text as well as focus loss.
        jTwhenCustom.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jTwhenCustomPropertyChange(evt);
            }
        });
        jTwhenCustom.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                jTwhenCustomFocusLost(evt);
            }
        });
        jTwhenCustom.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTwhenCustomKeyTyped(evt);
            }
        });

        jBselectCustom.setText("Select command");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jCShowBaloons).add(jCplaySound).add(jLabel5).add(jPanel1Layout.createSequentialGroup().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jTwhenCustom, 0, 0, Short.MAX_VALUE).add(jTwhenShutdown, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel8).add(jLabel7))).add(jLabel6)).addContainerGap(308, Short.MAX_VALUE)).add(jPanel1Layout.createSequentialGroup().add(jTcustCmd, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).add(37, 37, 37).add(jBselectCustom).addContainerGap(279, Short.MAX_VALUE)))));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jLabel5).addPreferredGap(LayoutStyle.RELATED).add(jCShowBaloons).addPreferredGap(LayoutStyle.RELATED).add(jCplaySound).addPreferredGap(LayoutStyle.RELATED).add(jLabel6).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jTwhenShutdown, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel7)).add(3, 3, 3).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jTwhenCustom, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel8)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jTcustCmd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jBselectCustom)).add(43, 43, 43)));
        jTtab1.addTab("Advanced", jPanel1);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup().add(jButton1).addPreferredGap(LayoutStyle.RELATED).add(jButton2).addPreferredGap(LayoutStyle.RELATED).add(jButton3).add(37, 37, 37)).add(GroupLayout.TRAILING, jTtab1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup().addContainerGap().add(jTtab1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE).add(jButton3).add(jButton2).add(jButton1)).addContainerGap()));
        getContentPane().add(jPanel3);

        // pack sizes the frame to the preferred sizes from the GroupLayouts. The gap values built
        // into those layouts decide how the window looks.
        pack();
    }

    private void jTextField2FocusLost(FocusEvent evt) {
        int time = 0;
        try {
            // Only the parse matters; the result times 1000 is not used. Any failure, such as an
            // empty field, "12a", or a number too big for an int, resets the field to "0". "-3"
            // parses and stays.
            time = new Integer(jTextField2.getText()).intValue() * 1000;
        } catch (Exception e) {
            jTextField2.setText("0");
        }

    }

    private void jTextField1FocusLost(FocusEvent evt) {
        int time = 0;

        try {
            time = new Integer(jTextField1.getText()).intValue() * 1000;
        } catch (Exception e) {
            // Same rule as the lock timeout field: text that is not a valid int becomes "0", and
            // the warning timeout is not clamped anywhere.
            jTextField1.setText("0");
        }
    }

    private void jTextField2KeyTyped(KeyEvent evt) {
    }

    private void jTextField1KeyTyped(KeyEvent evt) {
    }

    private void jTwhenCustomKeyTyped(KeyEvent evt) {
    }

    private void jTwhenShutdownKeyTyped(KeyEvent evt) {
    }

    private void jTwhenShutdownFocusLost(FocusEvent evt) {
        int time = 0;
        try {
            time = new Integer(jTwhenShutdown.getText()).intValue() * 1000;
        } catch (Exception e) {
            jTwhenShutdown.setText("0");
        }

        // Read after the possible reset, so shutdown gets "0" rather than the invalid text. This
        // is the only place shutdown follows the field; typing alone does not update it.
        shutdown = jTwhenShutdown.getText();
    }

    private void jTwhenCustomFocusLost(FocusEvent evt) {
        int time = 0;
        try {
            time = new Integer(jTwhenCustom.getText()).intValue() * 1000;
        } catch (Exception e) {
            jTwhenCustom.setText("0");
        }

        // Like the shutdown handler, this runs after the reset so customtime never keeps text that
        // failed to parse.
        customtime = jTwhenCustom.getText();
    }

    private void jTwhenCustomPropertyChange(java.beans.PropertyChangeEvent evt) {
        customtime = jTwhenCustom.getText();
    }

    private void jTwhenCustomActionPerformed(ActionEvent evt) {
    }

    private void jTwhenShutdownActionPerformed(ActionEvent evt) {
    }

    private void jCShowBaloonsActionPerformed(ActionEvent evt) {
        // Keeps baloons in step with the box. zapisz_ustawienia relies on this field rather than
        // reading the checkbox itself.
        if (jCShowBaloons.isSelected()) {
            baloons = "true";
        } else {
            baloons = "false";
        }
    }

    
    private void jCplaySoundActionPerformed(ActionEvent evt) {
        // Once clicked, playSound holds only "true" or "false", replacing any other stored text
        // that wczytaj_ustawienia loaded.
        if (jCplaySound.isSelected()) {
            playSound = "true";
        } else {
            playSound = "false";
        }

    }

    private void jTtab1StateChanged(ChangeEvent evt) {
    }

    private void jCheckBox2StateChanged(ChangeEvent evt) {
        // zapisz_ustawienia reads jCheckBox2 again before saving, so both paths set autowatch the
        // same way.
        if (jCheckBox2.isSelected()) {
            autowatch = "true";
        } else {
            autowatch = "false";
        }

    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // OK saves, asks bw to reload, then closes. If the save throws on a bad lock timeout, the
        // later steps do not run and the window stays open.
        zapisz_ustawienia();
        reloadUstawien();
        zakoncz();
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Apply does the same save and reload as OK but leaves the window open for more edits.
        zapisz_ustawienia();
        reloadUstawien();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel only closes. Edits already copied into fields by listeners are lost along with
        // the frame, because nothing writes them to Preferences.
        zakoncz();
    }

    private void jBselectCustomActionPerformed(java.awt.event.ActionEvent evt) {
        wybierzKomende();
    }
    private JButton jBselectCustom;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JCheckBox jCShowBaloons;
    private JCheckBox jCheckBox2;
    private JCheckBox jCplaySound;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTextField jTcustCmd;
    private JTextField jTextField1;
    private JTextField jTextField2;
    /**
     * Unlike the other widgets, the tab pane is package-private, so other classes in ixletia can
     * reach it.
     */
    JTabbedPane jTtab1;
    private JTextField jTwhenCustom;
    private JTextField jTwhenShutdown;
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        try {
            // Uses the platform's native look and feel when it is available; otherwise a message
            // is printed and Swing keeps its default look.
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println("cannot find valid uimanager class");
        }
        // The window is created and shown on the event dispatch thread. This no-argument form has
        // no bw, so OK and Apply only save to the preferences.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new BTWatchOptions12().setVisible(true);
            }
        });
    }
}
