package ixletia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Test helper: finds windows and components and presses buttons on the event thread. */
class Okna {

    static Frame ramka(String tytul) {
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && tytul.equals(f.getTitle())) return f;
        throw new AssertionError("no window " + tytul);
    }

    /** the first showing component of the class, or null */
    static <T> T widoczny(Container w, Class<T> klasa) {
        for (Component c : w.getComponents()) {
            if (!c.isShowing()) continue;
            if (klasa.isInstance(c)) return klasa.cast(c);
            if (c instanceof Container) {
                T t = widoczny((Container) c, klasa);
                if (t != null) return t;
            }
        }
        return null;
    }

    static AbstractButton przycisk(Container w, String tekst) {
        for (Component c : w.getComponents()) {
            if (c instanceof AbstractButton && tekst.equals(((AbstractButton) c).getText().trim()))
                return (AbstractButton) c;
            if (c instanceof Container) {
                AbstractButton b = przycisk((Container) c, tekst);
                if (b != null) return b;
            }
        }
        return null;
    }

    static void kliknij(final AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() { b.doClick(); }
        });
    }

    /**
     * Answers the next dialog that shows (within 10 s) with the button of the given text, typing
     * tekst into its text or password field first when tekst is not null; returns the dialog's
     * message (the first line of a message given as several objects).
     */
    static String odpowiedz(String przycisk, final String tekst) throws Exception {
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing()) continue;
                JOptionPane p = widoczny((JDialog) w, JOptionPane.class);
                AbstractButton b = przycisk((JDialog) w, przycisk);
                if (p == null || b == null) continue;
                Thread.sleep(300); // JOptionPane clears its value when the dialog has shown
                final JTextField pole = widoczny((JDialog) w, JTextField.class);
                if (tekst != null) SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() { pole.setText(tekst); }
                });
                Object tresc = p.getMessage();
                kliknij(b);
                return String.valueOf(tresc instanceof Object[] ? ((Object[]) tresc)[0] : tresc);
            }
        }
        throw new AssertionError("no dialog with " + przycisk);
    }

    /** runs the call on a thread of its own, so that the test can answer its dialogs */
    static <T> FutureTask<T> wTle(Callable<T> wywolanie) {
        FutureTask<T> zadanie = new FutureTask<T>(wywolanie);
        new Thread(zadanie).start();
        return zadanie;
    }

    /** presses the button on a thread of its own, so that the test can answer its dialogs */
    static FutureTask<Object> kliknijWTle(final AbstractButton b) {
        return wTle(new Callable<Object>() {
            public Object call() throws Exception {
                kliknij(b);
                return null;
            }
        });
    }

    /** whether the Windows-command stand-ins record the line in polecenia.log within 5 s */
    static boolean wPoleceniach(String linia) throws Exception {
        File log = new File("polecenia.log");
        for (int i = 0; i < 100; i++, Thread.sleep(50))
            if (log.exists() && Files.readAllLines(log.toPath()).contains(linia)) return true;
        return false;
    }

}
