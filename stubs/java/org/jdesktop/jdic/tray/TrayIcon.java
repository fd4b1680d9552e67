/*
 * Stand-in for the desktop tray library's TrayIcon (not served by any registry): a
 * java.awt.TrayIcon with a Swing popup menu. A click on the icon fires the action listeners, a
 * click on a balloon the balloon listeners. setCaption has no counterpart in java.awt.
 */
package org.jdesktop.jdic.tray;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class TrayIcon {

    final java.awt.TrayIcon awtIcon;
    private final List<ActionListener> listeners = new ArrayList<ActionListener>();
    private final List<ActionListener> balloonListeners = new ArrayList<ActionListener>();
    private long lastIconClick;
    /** an empty window at the click, owning the popup menu while it shows */
    private final JWindow podklad = new JWindow();

    public TrayIcon(ImageIcon icon, String caption, final JPopupMenu menu) {
        awtIcon = new java.awt.TrayIcon(icon.getImage(), caption);
        awtIcon.setImageAutoSize(true);
        awtIcon.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { showMenu(e); }
            public void mouseReleased(MouseEvent e) { showMenu(e); }
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    lastIconClick = e.getWhen();
                    fire(listeners, e.getWhen());
                }
            }
            private void showMenu(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    podklad.setLocation(e.getXOnScreen(), e.getYOnScreen());
                    podklad.setVisible(true);
                    menu.show(podklad, 0, 0);
                }
            }
        });
        menu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { podklad.setVisible(false); }
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }
            public void popupMenuCanceled(PopupMenuEvent e) { }
        });
        // java.awt sends an ActionEvent for an icon click (followed by its mouse event, with the
        // same time) and for a balloon click (alone): what is left after the mouse events is the
        // balloon's.
        awtIcon.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        if (e.getWhen() != lastIconClick) fire(balloonListeners, e.getWhen());
                    }
                });
            }
        });
    }

    private void fire(List<ActionListener> list, long when) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null, when, 0);
        for (ActionListener l : new ArrayList<ActionListener>(list)) l.actionPerformed(event);
    }

    public void setIcon(ImageIcon icon) {
        awtIcon.setImage(icon.getImage());
    }

    public void setCaption(String caption) {
    }

    public void setToolTip(String tip) {
        awtIcon.setToolTip(tip);
    }

    /** type 1 is a warning, any other an information */
    public void displayMessage(String caption, String text, int type) {
        awtIcon.displayMessage(caption, text,
                type == 1 ? java.awt.TrayIcon.MessageType.WARNING : java.awt.TrayIcon.MessageType.INFO);
    }

    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }

    public void addBalloonActionListener(ActionListener l) {
        balloonListeners.add(l);
    }
}
