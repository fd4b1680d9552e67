/*
 * Frame that stacks two panels vertically: an empty upper panel and a lower panel holding Refresh
 * and Cancel buttons placed with the swing-layout GroupLayout. The constructor builds the whole
 * form, and main shows it on the event dispatch thread.
 */
package ixletia;

public class ShowDevices extends javax.swing.JFrame {

    /** Creates new form ShowDevices */
    public ShowDevices() {
        initComponents();
    }


    private void initComponents(){
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jBrefresh = new javax.swing.JButton();
        jBcancel = new javax.swing.JButton();

        // A Y_AXIS BoxLayout stacks children top to bottom in the order they are added, so jPanel1
        // ends up above jPanel2.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        // Closing this frame exits the JVM, not just the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        getContentPane().add(jPanel1);

        jBrefresh.setText("Refresh");

        jBcancel.setText("Cancel");

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontal order is a stretchable gap of at least 86 pixels, Refresh, a fixed 35 pixels,
        // Cancel, then a fixed 155 pixels. Extra width goes into the leading gap, so the buttons
        // keep 155 pixels of space on their right.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap(86, Short.MAX_VALUE)
                .add(jBrefresh)
                .add(35, 35, 35)
                .add(jBcancel)
                .add(155, 155, 155))
        );
        // The buttons are baseline-aligned and sit 35 pixels above the bottom, below a top gap of
        // at least 230 pixels that absorbs any extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(230, Short.MAX_VALUE)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jBcancel)
                    .add(jBrefresh))
                .add(35, 35, 35))
        );

        getContentPane().add(jPanel2);

        // Runs after both panels are added, so the frame is sized to their combined preferred
        // heights.
        pack();
    }


    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ShowDevices().setVisible(true);
            }
        });
    }


    private javax.swing.JButton jBcancel;
    private javax.swing.JButton jBrefresh;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;

}
