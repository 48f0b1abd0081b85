/*
 * Tests the timestamp window by finding its combos, fields and buttons by their order in the
 * component tree and driving them as a user would. The default zone is pinned to UTC, so the
 * expected Unix seconds are UTC values. Every read or click of a component goes through the event
 * thread, either with invokeAndWait or with onEdt, which queues a FutureTask and blocks the test
 * thread on its result. Timed behaviour is checked by polling through await until a condition
 * holds or three seconds pass. Each test gets a fresh window from open, and close disposes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests of what the window does, driven through its component tree on the event thread.
 */
public class EpochUtilInterfaceTest {

    /**
     * A new window is built before each test and disposed after it, so no state carries between
     * tests.
     */
    private EpochUtilInterface frame;
    /**
     * Assigned by tree position in open: date, month, year, hour, minute, second.
     */
    private JComboBox cmbDate, cmbMonth, cmbYear, cmbHour, cmbMinute, cmbSecond;
    private JTextField txtUnixTime, txtInputTime, txtTimeFormat, txtDateFormat, txtMadeDate;

    @BeforeClass
    public static void pinZone() {
        // Pins the zone so the time chosen in the combos maps to fixed seconds, e.g. 29/02/2000
        // 13:45:07 gives 951831907.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @Before
    public void open() throws Exception {
        // The window is constructed on the event thread, where Swing components are meant to be
        // created.
        frame = onEdt(new Callable<EpochUtilInterface>() {
            public EpochUtilInterface call() {
                return new EpochUtilInterface();
            }
        });
        // These indices depend on the layout order of the window, so a reordered layout silently
        // swaps the fields.
        List<JComboBox> l_combos = find(frame, JComboBox.class);
        cmbDate = l_combos.get(0); cmbMonth = l_combos.get(1); cmbYear = l_combos.get(2);
        cmbHour = l_combos.get(3); cmbMinute = l_combos.get(4); cmbSecond = l_combos.get(5);
        List<JTextField> l_fields = find(frame, JTextField.class);
        txtUnixTime = l_fields.get(0); txtInputTime = l_fields.get(1); txtTimeFormat = l_fields.get(2);
        txtDateFormat = l_fields.get(3); txtMadeDate = l_fields.get(4);
    }

    @After
    public void close() throws Exception {
        // invokeAndWait makes disposal finish before the next test builds its window.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    @Test
    public void startOpensWindowWithTwoTabs() throws Exception {
        // main opens its own window, apart from frame, and the loop keeps the last visible frame
        // that getFrames reports.
        Epoch_Timestamp.main(new String[0]);
        Frame fMain = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible()) { fMain = f; }
        }
        try {
            assertEquals("ETU 0.1.3", fMain.getTitle());
            assertFalse(fMain.isResizable());
            assertEquals(250, fMain.getWidth());
            assertEquals(350, fMain.getHeight());
            assertNotNull(fMain.getIconImage());
            JTabbedPane tabMenu = find(fMain, JTabbedPane.class).get(0);
            assertEquals(2, tabMenu.getTabCount());
            assertEquals("Time Stamp", tabMenu.getTitleAt(0));
            assertEquals("Date Stamp", tabMenu.getTitleAt(1));
            assertNotNull(tabMenu.getIconAt(0));
            assertNotNull(tabMenu.getIconAt(1));
            assertEquals(KeyEvent.VK_1, tabMenu.getMnemonicAt(0));
            assertEquals(KeyEvent.VK_2, tabMenu.getMnemonicAt(1));
        } finally {
            // Disposing in finally keeps this window out of later tests even when an assertion
            // fails.
            fMain.dispose();
        }
    }

    @Test
    public void liveFieldShowsNowAndTicks() throws Exception {
        assertTrue(onEdt(cLive));
        final String s_first = text(txtUnixTime);
        // A changed value shows the field updates by itself, with no input from the test.
        await("no tick", new Callable<Boolean>() {
            public Boolean call() {
                return !txtUnixTime.getText().equals(s_first);
            }
        });
    }

    @Test
    public void manualShowsChosenTimeAndFollowsCombos() throws Exception {
        // 29/02/2000 13:45:07 UTC is 951831907, and moving the minute to 46 adds 60, giving
        // 951831967.
        select(29, 2, 2000, 13, 45, 7);
        startManual(false);
        awaitField("951831907");
        select(29, 2, 2000, 13, 46, 7);
        awaitField("951831967");
    }

    @Test
    public void tickOverCarriesIntoNewYear() throws Exception {
        // 31/12/2037 23:59:59 UTC is 2145916799, so the first tick shows 2145916800, which is
        // 01/01/2038 00:00:00. Every combo rolls to index 0 and the year moves to index 68 (2038
        // minus 1970).
        select(31, 12, 2037, 23, 59, 59);
        startManual(true);
        awaitField("2145916800");
        assertEquals("0 0 68 0 0 0", indices());
        assertEquals(2038, cmbYear.getItemAt(68));
        awaitField("2145916801");
        // Turning manual setting off also clears and disables tick over.
        click(button("Manual Setting", 0));
        assertFalse(button("Enable Tick Over", 0).isSelected());
        assertFalse(button("Enable Tick Over", 0).isEnabled());
    }

    @Test
    public void dayListFollowsMonthAndYear() throws Exception {
        // Each later select also resets the hour, minute and second combos to zero.
        select(31, 1, 2001, 0, 0, 0);
        // Moving from 31 January to February 2001 cuts the day list to 28 entries and clamps the
        // selected day to the 28th, index 27.
        select(-1, 2, -1, 0, 0, 0);
        assertEquals(28, cmbDate.getItemCount());
        assertEquals(27, cmbDate.getSelectedIndex());
        select(29, 2, 2000, 0, 0, 0);
        // 2001 is not a leap year, so the 29th of February clamps the same way.
        select(-1, -1, 2001, 0, 0, 0);
        assertEquals(28, cmbDate.getItemCount());
        assertEquals(27, cmbDate.getSelectedIndex());
        select(-1, 4, -1, 0, 0, 0);
        assertEquals(30, cmbDate.getItemCount());
    }

    @Test
    public void timeStampCopyPutsSecondsOnClipboard() throws Exception {
        // The click and the read share one event-thread task, so a tick cannot change the field
        // between them.
        String s_copied = onEdt(new Callable<String>() {
            public String call() {
                button("Clipboard Copy", 0).doClick();
                return txtUnixTime.getText();
            }
        });
        assertEquals(s_copied, clipboard());
    }

    @Test
    public void resetRestoresEpochAndLiveTime() throws Exception {
        // 01/01/2000 UTC is 946684800, and five hours add 18000, giving 946702800.
        select(1, 1, 2000, 5, 0, 0);
        startManual(true);
        awaitField("946702800");
        // R returns every combo to 01/01/1970 00:00:00, clears both check boxes and puts the field
        // back on live time.
        click(button("R", 0));
        assertEquals("0 0 0 0 0 0", indices());
        assertFalse(button("Manual Setting", 0).isSelected());
        assertFalse(button("Enable Tick Over", 0).isSelected());
        assertFalse(button("Enable Tick Over", 0).isEnabled());
        await("not live", cLive);
    }

    @Test
    public void makeDateFormatsAndRejectsBadInput() throws Exception {
        // In the time format h, m and s become zero-padded hour, minute and second; in the date
        // format m is the month. Other characters pass through unchanged.
        assertEquals("13:45:07 29/02/2000", make("951831907", "h:m:s", "d/m/y"));
        assertEquals("13-45 2000.02.29", make("951831907", "h-m", "y.m.d"));
        assertEquals("Invalid Unix Time", makeError("12ab"));
        // A valid make fills the result field between failures, so the emptiness check in
        // makeError shows that each error clears it.
        make("0", "h:m:s", "d/m/y");
        assertEquals("Lacking Unix Time", makeError(""));
        make("0", "h:m:s", "d/m/y");
        // 2147483648 is one past the largest int and is rejected.
        assertEquals("Invalid Unix Time", makeError("2147483648"));
    }

    @Test
    public void dateStampCopyPutsMadeDateOnClipboard() throws Exception {
        assertEquals("00:00:00 01/01/1970", make("0", "h:m:s", "d/m/y"));
        // The second Clipboard Copy in tree order is the one on the Date Stamp tab.
        click(button("Clipboard Copy", 1));
        assertEquals("00:00:00 01/01/1970", clipboard());
    }

    // Types the input and formats, clicks Make Date and returns the result field.
    private String make(final String sInput, final String sTime, final String sDate) throws Exception {
        return onEdt(new Callable<String>() {
            public String call() {
                txtInputTime.setText(sInput);
                txtTimeFormat.setText(sTime);
                txtDateFormat.setText(sDate);
                button("Make Date", 0).doClick();
                return txtMadeDate.getText();
            }
        });
    }

    // Clicks Make Date on a bad input, closes the modal error and returns its title once the
    // result field is checked empty.
    private String makeError(final String sInput) throws Exception {
        // invokeLater is used because the click opens a modal dialog. With invokeAndWait the test
        // thread would block until the dialog closed, and only this thread closes it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                txtInputTime.setText(sInput);
                button("Make Date", 0).doClick();
            }
        });
        final AtomicReference<JDialog> dlgError = new AtomicReference<JDialog>();
        // Polls for a visible JDialog and keeps the last one found.
        await("no dialog", new Callable<Boolean>() {
            public Boolean call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible()) { dlgError.set((JDialog) w); }
                }
                return dlgError.get() != null;
            }
        });
        // Disposing the dialog ends its modal wait, so the click handler can finish on the event
        // thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dlgError.get().dispose();
            }
        });
        // This read is queued behind the resumed handler, so it sees the field after the error
        // handling.
        assertEquals("", text(txtMadeDate));
        return dlgError.get().getTitle();
    }

    // Picks day, month (1-based) and year by their values, -1 leaving one as it is, then the time.
    private void select(final int iDay, final int iMonth, final int iYear, final int iHour, final int iMinute, final int iSecond) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The year is set first, then the month, then the day, so the day list already has
                // its final length, e.g. 29 entries for February 2000, when the day is picked.
                if (iYear >= 0) { cmbYear.setSelectedIndex(iYear - 1970); }
                if (iMonth >= 0) { cmbMonth.setSelectedIndex(iMonth - 1); }
                if (iDay >= 0) { cmbDate.setSelectedIndex(iDay - 1); }
                // Hour, minute and second indices equal their values, because those lists start at
                // zero.
                cmbHour.setSelectedIndex(iHour);
                cmbMinute.setSelectedIndex(iMinute);
                cmbSecond.setSelectedIndex(iSecond);
            }
        });
    }

    private void startManual(boolean bTickOver) throws Exception {
        click(button("Manual Setting", 0));
        if (bTickOver) { click(button("Enable Tick Over", 0)); }
    }

    // The selected index of each combo, Date to Second.
    private String indices() throws Exception {
        return onEdt(new Callable<String>() {
            public String call() {
                String s_indices = "";
                // Uses the same tree order as open, so the six numbers run from date to second.
                for (JComboBox cmb : find(frame, JComboBox.class)) { s_indices += " " + cmb.getSelectedIndex(); }
                return s_indices.trim();
            }
        });
    }

    private void awaitField(final String sExpected) throws Exception {
        await("field never showed " + sExpected, new Callable<Boolean>() {
            public Boolean call() {
                return txtUnixTime.getText().equals(sExpected);
            }
        });
    }

    // The field shows the current Unix seconds, give or take a tick.
    private final Callable<Boolean> cLive = new Callable<Boolean>() {
        public Boolean call() {
            // Allows two seconds of drift for ticks and queue delay.
            return Math.abs(Long.parseLong(txtUnixTime.getText()) - System.currentTimeMillis() / 1000) <= 2;
        }
    };

    // Checks on the event thread until the check holds, failing after a few seconds.
    private static void await(String sWhat, Callable<Boolean> cCheck) throws Exception {
        // Polls every 20 ms for up to 3000 ms and fails with sWhat when the time runs out.
        long l_deadline = System.currentTimeMillis() + 3000;
        while (!onEdt(cCheck)) {
            assertTrue(sWhat, System.currentTimeMillis() < l_deadline);
            Thread.sleep(20);
        }
    }

    private void click(final AbstractButton btn) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                btn.doClick();
            }
        });
    }

    private String text(final JTextField txt) throws Exception {
        return onEdt(new Callable<String>() {
            public String call() {
                return txt.getText();
            }
        });
    }

    private static String clipboard() throws Exception {
        // Called off the event thread; the cast assumes the clipboard holds text.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    // The n-th button or check box with this text, in the order of the component tree.
    private AbstractButton button(String sText, int n) {
        List<AbstractButton> l_found = new ArrayList<AbstractButton>();
        for (AbstractButton btn : find(frame, AbstractButton.class)) {
            if (sText.equals(btn.getText())) { l_found.add(btn); }
        }
        // Throws IndexOutOfBoundsException when fewer than n + 1 buttons carry this text.
        return l_found.get(n);
    }

    /**
     * Depth-first search in tree order; a component that matches is not searched further for
     * nested matches.
     */
    private static <T> List<T> find(Container cParent, Class<T> cType) {
        List<T> l_found = new ArrayList<T>();
        for (Component c : cParent.getComponents()) {
            if (cType.isInstance(c)) { l_found.add(cType.cast(c)); }
            else if (c instanceof Container) { l_found.addAll(find((Container) c, cType)); }
        }
        return l_found;
    }

    /**
     * Exceptions from cTask come back from get wrapped in ExecutionException. Calling this on the
     * event thread would block forever, because the queued task could never run.
     */
    private static <T> T onEdt(Callable<T> cTask) throws Exception {
        FutureTask<T> fTask = new FutureTask<T>(cTask);
        SwingUtilities.invokeLater(fTask);
        return fTask.get();
    }
}
