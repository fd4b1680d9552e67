package ixletia;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The watcher's cycle on the emulator, with a phone stand-in that leaves range. */
public class BlueWatch12Test {

    static void czekaj(BlueWatch11 bw, int status, long ms) throws InterruptedException {
        long koniec = System.currentTimeMillis() + ms;
        while (bw.status != status) {
            assertTrue("status " + status + " in time (now " + bw.status + ")", System.currentTimeMillis() < koniec);
            Thread.sleep(50);
        }
    }

    @Test
    public void watchesThePhoneThenWarnsLosesAndLocksTheScreen() throws Exception {
        // Deleting the log first means wPoleceniach can only find the lock line if this run wrote
        // it.
        new File("polecenia.log").delete();
        String adres = Emulator.telefon(25000);
        WatchersTest.tylko("deaddr", adres, "dename", "Telefon", "depas", "", "dewar", "1", "delock", "4");

        BlueWatch12 bw = new BlueWatch12();
        try {
            czekaj(bw, bw.SLEDZENIE_WLACZONE_OK, 30000);
            czekaj(bw, bw.SLEDZENIE_WLACZONE_WARNING, 30000);
            czekaj(bw, bw.SLEDZENIE_WLACZONE_LOSTED, 10000);
            assertTrue(Okna.wPoleceniach("rundll32.exe user32.dll,LockWorkStation"));
        } finally {
            bw.fbt.przerwijSzukanie();
        }
    }

    @Test
    public void withWarningsOffThePhoneInRangeIsShownOk() throws Exception {
        String adres = Emulator.telefon(30000);
        WatchersTest.tylko("deaddr", adres, "dename", "Telefon", "depas", "", "dewar", "0", "delock", "4");

        BlueWatch12 bw = new BlueWatch12();
        try {
            czekaj(bw, bw.SLEDZENIE_WLACZONE_OK, 30000);
        } finally {
            bw.fbt.przerwijSzukanie();
        }
    }
}
