/*
 * Builds the reset-password page: an image on the left, loaded from the classpath, and on the
 * right a title, three text lines and a "Reset Password" button stacked in a one-column grid. The
 * descriptor attaches its listener through addButtonActionListener. After the reset it calls
 * pokazInfoOUsunieciu, which rewrites the labels and hides the button.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/** 
 *  Panel wizarda - resetowanie hasla
 */
public class BTpanel5 extends JPanel {

    //panele wizarda
  private JPanel contentPanel;

    //etykiety
  private JLabel welcomeTitle;
  private JLabel iconLabel = new JLabel();
  private JLabel jLOpis1;
  private JLabel jLOpis2;
  private JLabel jLOpis3;

   //przyciski
  private JButton jBusunHaslo;
  private ImageIcon icon;
  private JLabel blankSpace;
  private JLabel anotherBlankSpace;

  public BTpanel5() {

    // getContentPanel also creates jBusunHaslo, which addButtonActionListener and
    // pokazInfoOUsunieciu later use.
    contentPanel = getContentPanel();
    icon = getImageIcon();
    setLayout(new BorderLayout());
    if (icon != null)
      iconLabel.setIcon(icon);
    iconLabel.setBorder(new EtchedBorder(EtchedBorder.RAISED));
    add(iconLabel, BorderLayout.WEST);
    JPanel tempPanel = new JPanel();
    tempPanel.add(contentPanel, BorderLayout.NORTH);
    add(tempPanel, BorderLayout.CENTER);

   }

  private JPanel getContentPanel() {

    JPanel contentPanel = new JPanel();
    JPanel jPanel1 = new JPanel();
    jLOpis1 = new JLabel();
    jLOpis2 = new JLabel();
    jLOpis3 = new JLabel();
    jBusunHaslo = new JButton("Reset Password");
    welcomeTitle = new JLabel();
    blankSpace = new JLabel();
    anotherBlankSpace = new JLabel();

    contentPanel.setLayout(new BorderLayout());
    welcomeTitle.setBackground(new Color(8891828));
    welcomeTitle.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 16));
    welcomeTitle.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    welcomeTitle.setOpaque(true);
    welcomeTitle.setText("     Reset connection password.            ");
    contentPanel.add(welcomeTitle, BorderLayout.NORTH);
    jPanel1.setLayout(new java.awt.GridLayout(0, 1));
    jPanel1.add(blankSpace);
    jLOpis1.setText("On this page You can reset password to connection.");
    jPanel1.add(jLOpis1);
    jLOpis2.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 14));
    jLOpis2.setText("WARNING! ");
    jLOpis3.setText("Immediately after reseting password, your screen will be locked. ");
    jPanel1.add(jLOpis2);
    jPanel1.add(jLOpis3);
    jPanel1.add(anotherBlankSpace);
    // GridLayout gives every row the largest preferred height among its components, so this 40
    // pixel height also sets the height of each text row.
    jBusunHaslo.setPreferredSize(new java.awt.Dimension(150, 40));
    jPanel1.add(jBusunHaslo);
    contentPanel.add(jPanel1, BorderLayout.CENTER);

    return contentPanel;
  }

  private ImageIcon getImageIcon() {
    // The cast is needed because the local getResource is declared to return Object.
    return new ImageIcon((URL)getResource("wizardwatchera.jpg"));
  }

  /**
   *   Metoda dodajaca listener.
   */
  public void addButtonActionListener(ActionListener listener) {
    jBusunHaslo.addActionListener(listener);
  }

  private Object getResource(String resourceName) {

    URL url = null;

    if (resourceName == null)
      return null;
    try {
      // Class.getResource resolves a relative name against the package of ixletia.Main, so the
      // image has to sit in that package's resource folder.
      url = Class.forName("ixletia.Main").getResource(resourceName);
    }catch(ClassNotFoundException e) {
      System.err.println("Unable to find Main class");
    }
    return url;
  }

  /*
   * Metoda ta wystarcza za poinformowanie uzytownika o usunieciu hasla
   */
  public void pokazInfoOUsunieciu()
  {
      // Blanking the first and third lines and hiding the button leaves only the confirmation text
      // and prevents a second click on this page.
      jLOpis1.setText("");
      jLOpis2.setText("Now your password is empty.");
      jLOpis3.setText("");
      jBusunHaslo.setVisible(false);
  }

}
