package ixletia;

import java.util.concurrent.CountDownLatch;

import javax.bluetooth.LocalDevice;

import telefon.Telefon;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/** Test helper: BlueCove's emulator in this JVM, and phone stand-ins on adapters of their own. */
class Emulator {

    private static boolean uruchomiony;

    /** Gives the test thread an adapter that the program's other threads share too. */
    static synchronized void serwer() throws Exception {
        if (uruchomiony) return;
        EmulatorTestsHelper.startInProcessServer();
        EmulatorTestsHelper.useThreadLocalEmulator();
        BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
        uruchomiony = true;
    }

    /** Starts a phone stand-in, in range for ms; returns its address. */
    static String telefon(final long ms) throws Exception {
        serwer();
        final String[] adres = new String[1];
        final CountDownLatch gotowy = new CountDownLatch(1);
        EmulatorTestsHelper.runNewEmulatorStack(new Runnable() {
            public void run() {
                try {
                    adres[0] = LocalDevice.getLocalDevice().getBluetoothAddress();
                    gotowy.countDown();
                    new Telefon().badzWZasiegu(ms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        gotowy.await();
        return adres[0];
    }
}
