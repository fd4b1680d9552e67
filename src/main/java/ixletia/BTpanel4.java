/*
 * Builds the Swing page where an existing connection gets a new name and password: a coloured
 * title strip on top and, on the left, a column with the name field, two password fields and a
 * "Modify Connection" button. The field initializer for contentPanel runs getContentPanel before
 * the constructor body, so jPanel1 and blankSpace already exist when the constructor fills them.
 * wczytaj_ustawienia must be called before the page is shown, because it loads the stored name and
 * address from user preferences. podajAdres then hands the loaded address back unchanged.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/** 
 *  Panel wizarda - zmiana polaczenia
 */
public class BTpanel4 extends JPanel {

    //panele
  private JPanel contentPanel = getContentPanel();

  private JPanel titlePanel;
  private JPanel buttonPanel;
  private JPanel connectionPanel;
  private JPanel passwordPanel;
  private JPanel password1Panel;
  private JPanel password2Panel;
  private JPanel jPanel1;

  //etykiety
  private JLabel iconLabel;
  private JLabel textLabel;
  private JLabel welcomeTitle;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel blankSpace;
  private JLabel anotherBlankSpace;
  private JLabel yetAnotherBlankSpace1;

  private JLabel jLnazwaPolaczenia;
  private JCheckBox jCDomyslne;
  private JSeparator separator;
  protected JTextField jTNazwaPolaczenia;

  //przyciski
  private JButton jBUtworz;
  private ButtonGroup connectorGroup;

  //pole hasla
  protected JPasswordField jPHaslo1,jPHaslo2;
  private JLabel progressDescription;
  private JProgressBar progressSent;

  /**
   * Both stay null until wczytaj_ustawienia runs, and a key that was never stored leaves its field
   * as ".".
   */
  private String nazwa,adres;

  public BTpanel4() {

    ImageIcon icon = getImageIcon();

    titlePanel = new JPanel();
    connectionPanel = new JPanel();
    passwordPanel = new JPanel();
    password1Panel = new JPanel();
    password2Panel = new JPanel();
    buttonPanel = new JPanel();

    textLabel = new JLabel();
    iconLabel = new JLabel();
    separator = new JSeparator();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();

    jPHaslo2 = new JPasswordField(25);
    jPHaslo1 = new JPasswordField(25);
    jTNazwaPolaczenia = new JTextField();
    jLnazwaPolaczenia = new JLabel();
    jBUtworz = new JButton("Modify Connection");    

    setLayout(new BorderLayout());

    titlePanel.setLayout(new BorderLayout());
    // The title panel and both labels in it get the same colour value so the strip reads as one
    // block; textLabel must be opaque or its background is not painted.
    titlePanel.setBackground(new Color(8891828));
    textLabel.setBackground(new Color(8891828));
    textLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
    textLabel.setText("Modify Connection");
    textLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
    textLabel.setOpaque(true);
    iconLabel.setBackground(new Color(8891828));
    // getImageIcon in this class returns null, so this branch is skipped and the icon label stays
    // empty.
    if (icon != null)
      iconLabel.setIcon(icon);

    titlePanel.add(textLabel, BorderLayout.CENTER);
    titlePanel.add(iconLabel,BorderLayout.EAST);
    titlePanel.add(separator, BorderLayout.SOUTH);

    add(titlePanel, BorderLayout.NORTH);

    // tempPanel keeps JPanel's default FlowLayout, which holds contentPanel at its preferred size
    // instead of stretching it over the whole WEST region.
    JPanel tempPanel = new JPanel();
    tempPanel.add(contentPanel, BorderLayout.NORTH);
    add(tempPanel, BorderLayout.WEST);

    jLabel2.setText("Connection Name: ");
    jLabel2.setFont(new java.awt.Font("MS Sans Serif", Font.PLAIN, 14));
    jLabel3.setText("Enter Password:  ");
    jLabel4.setText("Verify password: ");
    // Each row is a horizontal BoxLayout with a 10 pixel empty border that pairs a label with its
    // field; passwordPanel then stacks the rows vertically.
    connectionPanel.setLayout(new javax.swing.BoxLayout(connectionPanel, BoxLayout.X_AXIS));
    connectionPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    connectionPanel.add(jLabel2); 
    connectionPanel.add(jTNazwaPolaczenia);
    passwordPanel.setLayout(new javax.swing.BoxLayout(passwordPanel, BoxLayout.Y_AXIS));
    password1Panel.setLayout(new javax.swing.BoxLayout(password1Panel, BoxLayout.X_AXIS));
    password1Panel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    password1Panel.add(jLabel3);
    password1Panel.add(jPHaslo1);
    password2Panel.setLayout(new javax.swing.BoxLayout(password2Panel, BoxLayout.X_AXIS));
    password2Panel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    password2Panel.add(jLabel4);
    password2Panel.add(jPHaslo2);
    passwordPanel.add(connectionPanel);
    // blankSpace is an empty label made in getContentPanel and serves as a spacer between the name
    // row and the password rows.
    passwordPanel.add(blankSpace);
    passwordPanel.add(password1Panel);
    passwordPanel.add(password2Panel);
    // jPanel1 comes from getContentPanel with a one-column GridLayout, so passwordPanel and
    // buttonPanel sit as stacked rows under the welcome title.
    jPanel1.add(passwordPanel);
    jBUtworz.setFont(new java.awt.Font("MS Sans Serif", Font.BOLD, 14));
    buttonPanel.add(jBUtworz);
    jPanel1.add(buttonPanel); 
}

  /**
   * Besides returning the outer panel, this creates the shared fields (jPanel1, spacer labels,
   * button group) that the constructor uses, which is why it must run from a field initializer.
   */
  private JPanel getContentPanel() {

    JPanel contentPanel = new JPanel();
    connectorGroup = new ButtonGroup();
    welcomeTitle = new JLabel();
    jPanel1 = new JPanel();
    blankSpace = new JLabel();
    anotherBlankSpace = new JLabel();
    yetAnotherBlankSpace1 = new JLabel();
    jLabel1 = new JLabel();

    contentPanel.setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    welcomeTitle.setFont(new java.awt.Font("MS Sans Serif", Font.BOLD, 14));
    welcomeTitle.setText("Now you can enter connection name and set password.");
    contentPanel.add(welcomeTitle, BorderLayout.NORTH);
    jPanel1.setLayout(new java.awt.GridLayout(0, 1));
    contentPanel.add(jPanel1,BorderLayout.CENTER);

    return contentPanel;
  }

  private ImageIcon getImageIcon()
  {
    return null;
  }

  /**
   *   Metoda dodajaca listener.
   */
  public void addButtonActionListener(ActionListener listener) {
    jBUtworz.addActionListener(listener);
  }

  /**
   * userNodeForPackage picks the node by the class's package, so naming BTpanel3 here reads the
   * same ixletia node the descriptor classes write to. A missing key returns ".", a one-character
   * value.
   */
  protected String wczytaj_domyslne_ustawienia(String key)
  {
      Preferences prefs = Preferences.userNodeForPackage(BTpanel3.class);
      return prefs.get(key,".");
  }

    /*
     *  Inicjalizacja
     */
  public void wczytaj_ustawienia() {
    // The address is only read here and returned through podajAdres, so saving the page writes the
    // same address back.
    adres=wczytaj_domyslne_ustawienia("deaddr");
    nazwa = wczytaj_domyslne_ustawienia("dename");
    jTNazwaPolaczenia.setText(nazwa);
  }

    public String podajAdres()
    {
         return adres;
    }

}
