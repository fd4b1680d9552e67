/*
 * Builds a frame that shows one registered page at a time in a card layout, above Back, Next and
 * Cancel buttons. setCurrentPanel looks up the page's descriptor, resets the buttons, and lets the
 * descriptor adjust them. It labels Next as Finish when the page's next id is FINISH, then flips
 * the card. Next calls the page's aboutToHidePanel before moving on, and Finish, Cancel and
 * closing the window all dispose the frame and exit.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Okno wizarda: biezaca strona nad przyciskami Back, Next i Cancel.
 * Strony sa zapamietane pod swoimi identyfikatorami; zakonczenie wizarda
 * (Finish, Cancel, zamkniecie okna) konczy program.
 */
public class Wizard implements ActionListener
{
    JFrame okno = new JFrame();
    JPanel strony = new JPanel(new CardLayout());
    JButton jBBack = new JButton("Back");
    JButton jBNext = new JButton("Next");
    JButton jBCancel = new JButton("Cancel");

    /**
     * Keyed by the same id that names the card, so one id serves both the lookup and the
     * CardLayout show.
     */
    HashMap<Object, WizardPanelDescriptor> opisy = new HashMap<Object, WizardPanelDescriptor>();
    /**
     * setCurrentPanel must run before any button is pressed, because actionPerformed reads this
     * for both Back and Next.
     */
    WizardPanelDescriptor biezacy;

    public Wizard()
    {
        JPanel przyciski = new JPanel();
        przyciski.add(jBBack);
        przyciski.add(jBNext);
        przyciski.add(jBCancel);
        jBBack.addActionListener(this);
        jBNext.addActionListener(this);
        jBCancel.addActionListener(this);

        JPanel dol = new JPanel(new BorderLayout());
        dol.add(new JSeparator(), BorderLayout.NORTH);
        dol.add(przyciski, BorderLayout.EAST);
        okno.getContentPane().add(strony, BorderLayout.CENTER);
        okno.getContentPane().add(dol, BorderLayout.SOUTH);

        // With DO_NOTHING the frame never closes by itself; the listener below sends closing
        // through zakoncz, so it also exits.
        okno.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        okno.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                zakoncz();
            }
        });
    }

    public JFrame getFrame()
    {
        return okno;
    }

    public void registerWizardPanel(String id, WizardPanelDescriptor opis)
    {
        opis.setWizard(this);
        opisy.put(id, opis);
        strony.add(opis.getPanelComponent(), id);
    }

    /**
     * Najpierw wlacza Back i Next, potem aboutToDisplayPanel strony
     * (ktora moze je wylaczyc), a displayingPanel gdy strona jest juz pokazana.
     */
    public void setCurrentPanel(Object id)
    {
        biezacy = opisy.get(id);
        // Enabling both first means a button disabled by the previous page does not stay disabled
        // on this one.
        setBackButtonEnabled(true);
        setNextFinishButtonEnabled(true);
        biezacy.aboutToDisplayPanel();
        if (WizardPanelDescriptor.FINISH.equals(biezacy.getNextPanelDescriptor()))
            jBNext.setText("Finish");
        else
            jBNext.setText("Next");
        ((CardLayout) strony.getLayout()).show(strony, id.toString());
        biezacy.displayingPanel();
    }

    public void showWizard()
    {
        okno.pack();
        okno.setLocationRelativeTo(null);
        okno.setVisible(true);
    }

    public void setNextFinishButtonEnabled(boolean wlaczony)
    {
        jBNext.setEnabled(wlaczony);
    }

    public void setBackButtonEnabled(boolean wlaczony)
    {
        jBBack.setEnabled(wlaczony);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == jBCancel)
            zakoncz();
        else if (e.getSource() == jBBack)
            setCurrentPanel(biezacy.getBackPanelDescriptor());
        else
        {
            // Runs before getNextPanelDescriptor, so whatever the page does here can decide which
            // id comes next.
            biezacy.aboutToHidePanel();
            Object nastepny = biezacy.getNextPanelDescriptor();
            if (WizardPanelDescriptor.FINISH.equals(nastepny))
                zakoncz();
            else
                setCurrentPanel(nastepny);
        }
    }

    void zakoncz()
    {
        okno.dispose();
        // Ends the whole JVM, not just this window.
        System.exit(0);
    }
}
