/*
 * Builds a wizard page with the classpath image on the left and, on the right, a welcome title and
 * two lines of guidance stacked in a one-column grid. The page holds only fixed text and offers no
 * methods beyond its constructor.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

/** 
 *  Panel wizarda - powitalny
 */
public class BTpanel6 extends JPanel {

    //panele wizarda
  private JPanel contentPanel;

    //etykiety
  private JLabel welcomeTitle;
  private JLabel iconLabel = new JLabel();
  private JLabel jLOpis1;
  private JLabel jLOpis2;
  private JLabel blankSpace;
  private JLabel anotherBlankSpace;

  //radiobuttony
  private JRadioButton jRNowePolaczenie;
  private JRadioButton jRZmienPolaczenie;
  private JRadioButton jRUsunPolaczenie;
  private JRadioButton jRUsunHaslo;
  private ButtonGroup jBGCoRobic;

  private ImageIcon icon;

  private int ktoryRadio;

  public BTpanel6() {

    // getContentPanel fills the label fields first. The image label then goes WEST, and a
    // FlowLayout wrapper holds the content at its preferred size in the CENTER.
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
    welcomeTitle = new JLabel();
    blankSpace = new JLabel();
    anotherBlankSpace = new JLabel();

    contentPanel.setLayout(new BorderLayout());
    welcomeTitle.setBackground(new Color(8891828));
    welcomeTitle.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.BOLD, 16));
    welcomeTitle.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
    welcomeTitle.setOpaque(true);
    welcomeTitle.setText("Welcome to BT Watcher New Connection Wizard!");
    contentPanel.add(welcomeTitle, BorderLayout.NORTH);
    // The empty labels added first and last act as spacer rows, since a GridLayout gives every row
    // the same height.
    jPanel1.setLayout(new java.awt.GridLayout(0, 1));
    jPanel1.add(blankSpace);
    jLOpis1.setText("This wizard will help you modify your BT Watcher connnection.");
    jPanel1.add(jLOpis1);
    jLOpis2.setText("Please make sure that bluetooth on this computer and your mobile device is enabled ");
    jPanel1.add(jLOpis2);
    jPanel1.add(anotherBlankSpace);
    contentPanel.add(jPanel1, BorderLayout.CENTER);

    return contentPanel;
  }

  private ImageIcon getImageIcon() {
    // Uses the same image file as BTpanel5, looked up next to ixletia.Main.
    return new ImageIcon((URL)getResource("wizardwatchera.jpg"));
  }

  private Object getResource(String resourceName) {

    URL url = null;

    if (resourceName == null)
      return null;
    try {
      // The name is resolved relative to the package of ixletia.Main; if that class cannot be
      // loaded, a message is printed and null is returned.
      url = Class.forName("ixletia.Main").getResource(resourceName);
    }catch(ClassNotFoundException e) {
      System.err.println("Unable to find Main class");
    }
    return url;
  }

}
