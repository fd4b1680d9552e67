/*
 * Dialog that asks for a deactivation password, with a label, a password field and OK/Cancel
 * buttons laid out by the swing-layout GroupLayout. Callers read the typed text through
 * podajHaslo, while podajPusteHaslo returns a fixed one-space string. The OK handler calls the
 * first getter and the Cancel handler calls the second. Closing the window disposes the dialog,
 * and main shows it standalone on the event dispatch thread.
 */
package ixletia;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class PodajHaslo extends JDialog {


    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JPasswordField jPasswordField1;

    /**
     * parent owns the dialog; with modal true, input to other windows is blocked while the dialog
     * is visible.
     */
    public PodajHaslo(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Builds a new String from the field's char array on each call, so the result is whatever the
     * field holds at that moment.
     */
    public String podajHaslo(){
	return new String(jPasswordField1.getPassword());
    }
    /**
     * Returns a single space, not an empty string, whatever the field contains.
     */
    public String podajPusteHaslo(){
	return " ";
    }

    private void initComponents(){
        jPasswordField1 = new JPasswordField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel1 = new JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Prefills the field with placeholder text; it shows masked and is what podajHaslo returns
        // until the user replaces it.
        jPasswordField1.setText("jPasswordField1");

        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);}});
        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);}});
        jLabel1.setText("Enter deactivation password");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the label, the field and the button row share one leading-aligned column.
        // The field is fixed at 209 pixels, and in the non-resizable trailing group a stretchable
        // gap pushes OK to the left and Cancel to the right of that width. The right margin is at
        // least 24 pixels and grows.
        layout.setHorizontalGroup
	    (layout.createParallelGroup(GroupLayout.LEADING).
	 	add	(layout.createSequentialGroup().
			addContainerGap().
	 		add(layout.createParallelGroup(GroupLayout.LEADING).
			add(jLabel1).
			add(layout.createParallelGroup(GroupLayout.TRAILING, false).
			add(layout.createSequentialGroup().
	 	                add(jButton1).
		 		addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
			        add(jButton2)).
			add(jPasswordField1, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE))).
			addContainerGap(24, Short.MAX_VALUE))
	);
        // Vertically, the content is bottom-aligned: a stretchable top gap takes any extra height,
        // then come the label, the field and the baseline-aligned buttons, with a fixed 25 pixel
        // bottom margin.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton2)
                    .add(jButton1))
                .add(25, 25, 25))
        );

        // Sizes the dialog to the layout's preferred size, which is why it runs after both groups
        // are set.
        pack();
    }

    private void jButton2ActionPerformed(ActionEvent evt){
    	this.podajPusteHaslo();
    }
    private void jButton1ActionPerformed(ActionEvent evt){
    	podajHaslo();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Creates the dialog on the event dispatch thread, owned by a new JFrame that is never
        // shown.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                PodajHaslo dialog = new PodajHaslo(new JFrame(), true);
                dialog.setVisible(true);
            }
        });
    }
}
