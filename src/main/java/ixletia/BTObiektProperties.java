/*
 * Builds a properties window for one Bluetooth device. It has two tabs, Actions and Info, above a
 * row of Cancel, Apply and OK buttons. The constructor calls initComponents, which creates every
 * widget, sets placeholder text and lays the widgets out with GroupLayout. initComponents ends
 * with pack, which sizes the frame. main shows the window on its own, on the Swing event thread.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

public class BTObiektProperties extends JFrame {
    /**
     * Shows the device's name in bold next to an icon in the Info tab. It is styled to look like a
     * label rather than a button.
     */
    private JButton jBNazwaObiektu;
    /**
     * Sits to the right of jTextField3 on the "Show alarm when see" row.
     */
    private JButton jBalarmText;
    /**
     * Cancel, Apply and OK share jPanel1's single-row GridLayout, so they get equal widths, left
     * to right in that order.
     */
    private JButton jBapply;
    private JButton jBcancel;
    private JButton jBok;
    /**
     * Sits 47 pixels to the right of jTextField2 on the "Run Custom Command" row.
     */
    private JButton jButton2;
    /**
     * Pairs with the "Inform about ..." caption on the first Actions row. Its border and margin
     * are set to zero so it adds no padding of its own.
     */
    private JCheckBox jCheckBox1;
    private JLabel jLInformojOZobaczeniu;
    /**
     * jLabel1 to jLabel5 are the fixed captions of the Info tab. jLaddress, jLtype, jLuserName and
     * jLczyWidoczny sit beside them and start with placeholder text.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLaddress;
    private JLabel jLcustomCommand;
    private JLabel jLczyWidoczny;
    private JLabel jLlockworkstation;
    private JLabel jLshowAlarm;
    private JLabel jLtype;
    private JLabel jLuserName;
    private JLabel jLwarning;
    /**
     * Content of the Actions tab: a column of captions and a column of controls.
     */
    private JPanel jPactions;
    /**
     * jPanel1 is the button row. jPanel2 holds the tab pane. jPinfo is the Info tab.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPinfo;
    private JTabbedPane jTabbedPane1;
    /**
     * jTextField1, 3 and 4 are four-column fields preset to "0". jTextField2 is an empty 20-column
     * field.
     */
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    // End of variables declaration

    
    public BTObiektProperties() {
        initComponents();
    }
    private void initComponents() {

        jPanel2 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPactions = new JPanel();
        jLInformojOZobaczeniu = new JLabel();
        jLlockworkstation = new JLabel();
        jLshowAlarm = new JLabel();
        jLcustomCommand = new JLabel();
        jLwarning = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jBalarmText = new JButton();
        jTextField4 = new JTextField();
        jCheckBox1 = new JCheckBox();
        jButton2 = new JButton();
        jPinfo = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jBNazwaObiektu = new JButton();
        jLaddress = new JLabel();
        jLtype = new JLabel();
        jLuserName = new JLabel();
        jLczyWidoczny = new JLabel();
        jPanel1 = new JPanel();
        jBcancel = new JButton();
        jBapply = new JButton();
        jBok = new JButton();

        // The tab panel sits above the button row, in the order the two are added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        // Closing disposes only this frame, not the whole application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Bluetooth Object Properties");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setIconImage(getIconImage());
        jPanel2.setLayout(new BorderLayout());

        jLInformojOZobaczeniu.setText("Inform about ...");

        jLlockworkstation.setText("Lock Workstation when lost");

        jLshowAlarm.setText("Show alarm when see");

        jLcustomCommand.setText("Run Custom Command");

        jLwarning.setText("Show warning when lost");

        // The vertical group pairs the fields with rows: jTextField4 with the lock row,
        // jTextField3 with the alarm row, jTextField2 with the custom command row and jTextField1
        // with the warning row.
        jTextField1.setColumns(4);
        jTextField1.setText("0");

        jTextField2.setColumns(20);

        jTextField3.setColumns(4);
        jTextField3.setText("0");

        jBalarmText.setText("Alarm Message");

        jTextField4.setColumns(4);
        jTextField4.setText("0");

        jCheckBox1.setText("jCheckBox1");
        jCheckBox1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox1.setMargin(new Insets(0, 0, 0, 0));

        jButton2.setText("jButton2");

        GroupLayout jPactionsLayout = new GroupLayout(jPactions);
        jPactions.setLayout(jPactionsLayout);
        // Horizontally, the captions form one leading-aligned column, then comes a fixed 98-pixel
        // gap, then the controls column. The right container gap may grow up to Short.MAX_VALUE,
        // so any extra width goes to the right of the controls.
        jPactionsLayout.setHorizontalGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPactionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLwarning)
                    .addComponent(jLcustomCommand)
                    .addComponent(jLshowAlarm)
                    .addComponent(jLlockworkstation)
                    .addComponent(jLInformojOZobaczeniu))
                .addGap(98, 98, 98)
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBox1)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPactionsLayout.createSequentialGroup()
                        .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBalarmText))
                    .addGroup(jPactionsLayout.createSequentialGroup()
                        .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(47, 47, 47)
                        .addComponent(jButton2))
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, there are five baseline-aligned rows separated by fixed gaps of 26, 34, 32
        // and 20 pixels. The bottom gap starts at 89 and stretches, so extra height collects below
        // the warning row.
        jPactionsLayout.setVerticalGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPactionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLInformojOZobaczeniu)
                    .addComponent(jCheckBox1))
                .addGap(26, 26, 26)
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLlockworkstation)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(34, 34, 34)
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLshowAlarm)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBalarmText))
                .addGap(32, 32, 32)
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLcustomCommand)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2))
                .addGap(20, 20, 20)
                .addGroup(jPactionsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLwarning)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(89, Short.MAX_VALUE))
        );

        // Actions is added first, so it is tab index 0 and is the tab shown when the window opens.
        jTabbedPane1.addTab("Actions", jPactions);

        jLabel1.setText("Object: ");

        jLabel2.setText("Address: ");

        jLabel3.setText("Type: ");

        jLabel4.setText("Custom name:");

        jLabel5.setText("Visible: ");

        jBNazwaObiektu.setFont(new Font("Tahoma", Font.BOLD, 13));
        // The icon is read from an absolute local file path, not a classpath resource, so it only
        // appears where that file exists.
        jBNazwaObiektu.setIcon(new ImageIcon("E:\\soft\\btlock\\btwatcher.gif"));
        // With no border and no focus painting, the button looks like a plain label.
        jBNazwaObiektu.setBorder(null);
        jBNazwaObiektu.setFocusPainted(false);

        jLaddress.setText("jLabel6");

        jLtype.setText("jLabel7");

        jLuserName.setText("jLabel8");

        jLczyWidoczny.setText("jLabel9");

        GroupLayout jPinfoLayout = new GroupLayout(jPinfo);
        jPinfo.setLayout(jPinfoLayout);
        // Values are placed 16 pixels to the right of their captions. The right gap starts at 477
        // and stretches, which makes up much of the packed width.
        jPinfoLayout.setHorizontalGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPinfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addGap(16, 16, 16)
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLczyWidoczny)
                    .addComponent(jLuserName)
                    .addComponent(jLtype)
                    .addComponent(jLaddress)
                    .addComponent(jBNazwaObiektu))
                .addContainerGap(477, Short.MAX_VALUE))
        );
        // The row group is TRAILING-aligned, with a stretchable top gap of 110. Extra height
        // therefore pushes the rows down, and the bottom keeps a fixed 35-pixel gap.
        jPinfoLayout.setVerticalGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPinfoLayout.createSequentialGroup()
                .addContainerGap(110, Short.MAX_VALUE)
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jBNazwaObiektu))
                .addGap(23, 23, 23)
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLaddress))
                .addGap(21, 21, 21)
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jLtype))
                .addGap(15, 15, 15)
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jLuserName))
                .addGap(21, 21, 21)
                .addGroup(jPinfoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jLczyWidoczny))
                .addGap(35, 35, 35))
        );

        jTabbedPane1.addTab("Info", jPinfo);

        // CENTER gives the tab pane all of jPanel2's space.
        jPanel2.add(jTabbedPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel2);

        // The no-argument GridLayout puts every added component in one row with equal cell widths.
        jPanel1.setLayout(new GridLayout());

        jBcancel.setText("Cancel");
        // Only Cancel gets a wider margin. The GridLayout still gives all three buttons the same
        // cell size.
        jBcancel.setMargin(new Insets(5, 14, 5, 14));
        jPanel1.add(jBcancel);

        jBapply.setText("Apply");
        jPanel1.add(jBapply);

        jBok.setText("OK");
        jPanel1.add(jBok);

        getContentPane().add(jPanel1);

        // pack uses the preferred sizes from the layouts above, so it must run after every
        // component has been added.
        pack();
    }
    
    /**
     * Shows the window on its own. Creation is posted to the event dispatch thread, where Swing
     * components are meant to be built.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new BTObiektProperties().setVisible(true);
            }
        });
    }
}
