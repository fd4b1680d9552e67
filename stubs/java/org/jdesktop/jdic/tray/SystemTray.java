/*
 * Stand-in for the desktop tray library's SystemTray (not served by any registry): hands the icon
 * on to the JDK's java.awt.SystemTray. Only the members the project calls.
 */
package org.jdesktop.jdic.tray;

import java.awt.AWTException;

public class SystemTray {

    private static final SystemTray tray = new SystemTray();

    public static SystemTray getDefaultSystemTray() {
        return tray;
    }

    public void addTrayIcon(TrayIcon icon) {
        try {
            java.awt.SystemTray.getSystemTray().add(icon.awtIcon);
        } catch (AWTException e) {
            System.out.println("No desktop tray: " + e.getMessage());
        }
    }
}
