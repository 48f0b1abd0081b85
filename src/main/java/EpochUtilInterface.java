/*
 * Builds a two-tab Swing window that shows a live seconds count from an EpochUtil instance and
 * turns a typed Unix timestamp into a formatted date string. A Swing Timer fires once a second and
 * either lets EpochUtil refresh itself or, in manual mode, pushes the six combo box values into
 * it, optionally advancing them one second first. The combo listeners keep the day list matched to
 * the chosen month and year. The boolean bInitialManualSet is shared between the timer and manual
 * mode, so the combos are copied once when manual mode starts. Two buttons copy either text
 * field's contents to the system clipboard.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Owns every control and listener; implements ClipboardOwner so it can be passed as the owner when
 * it writes to the system clipboard.
 */
class EpochUtilInterface extends JFrame implements ClipboardOwner {

    // Class vars
    private static final short _WIDTH = 250;
    private static final short _HEIGHT = 350;
    /**
     * Source of the number shown in txtUnixTime; the timer and reset button drive it through its
     * setters, doRefresh and doReset.
     */
    private EpochUtil uTimeStamp;

    // Interface vars
    private JCheckBox cbxManual, cbxUpdate;
    /**
     * Day, month, year, hour, minute and second pickers; index 0 is day 1, January, 1970 and hour,
     * minute or second 00, so code maps index to value by adding one or parsing the item text.
     */
    private JComboBox cmbDate, cmbMonth, cmbYear, cmbHour, cmbMinute, cmbSecond;
    private JTabbedPane tabMenu;
    /**
     * txtInputTime, txtTimeFormat and txtDateFormat feed getDateFromUnixTime, whose result goes
     * into txtMadeDate; txtUnixTime shows the live seconds and is the usual focus target.
     */
    private JTextField txtUnixTime, txtMadeDate, txtInputTime, txtTimeFormat, txtDateFormat;

    // Logic vars
    private boolean bInitialManualSet;

    // Constructor
    public EpochUtilInterface() {

        // Vars
        setLayout(new GridLayout(1, 1));
        uTimeStamp = new EpochUtil();

        // Set L&F
        try {
            // A failure to load the system look and feel is ignored, leaving the default one in
            // place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exErr) {
        }

        // Interface vars
        JButton btnClipCopy = new JButton("Clipboard Copy"), btnReset = new JButton("R"), btnMake = new JButton("Make Date"), btnDateCopy = new JButton("Clipboard Copy");

        cbxManual = new JCheckBox("Manual Setting");
        cbxUpdate = new JCheckBox("Enable Tick Over");

        cmbDate = new JComboBox();
        cmbMonth = new JComboBox();
        cmbYear = new JComboBox();
        cmbHour = new JComboBox();
        cmbMinute = new JComboBox();
        cmbSecond = new JComboBox();

        JLabel lblDate = new JLabel("dd/mm/yyyy :"),
                lblNullox = new JLabel("0.1.3 Brightwell"),
                lblTime = new JLabel("hh:mm:ss :");

        txtUnixTime = new JTextField();
        txtInputTime = new JTextField();
        txtTimeFormat = new JTextField("h:m:s");
        txtDateFormat = new JTextField("d/m/y");
        txtMadeDate = new JTextField("00:00:00 01/01/1970");

        // Vars assignment
        setTitle("ETU 0.1.3");
        setSize(_WIDTH, _HEIGHT);
        setLocation(100, 100);
        // Icons are loaded relative to this class's package, so a missing media file makes
        // getResource return null and the ImageIcon construction fail.
        setIconImage(new ImageIcon(this.getClass().getResource("media/icon.png")).getImage());
        lblNullox.setForeground(new Color(205, 205, 205));
        // Tick over only has a meaning in manual mode, so it stays disabled until Manual Setting
        // is checked.
        cbxUpdate.setEnabled(false);

        Cursor curSelection = new Cursor(Cursor.HAND_CURSOR);
        cbxManual.setCursor(curSelection);
        cbxUpdate.setCursor(curSelection);
        cmbDate.setCursor(curSelection);
        cmbMonth.setCursor(curSelection);
        cmbYear.setCursor(curSelection);
        cmbHour.setCursor(curSelection);
        cmbMinute.setCursor(curSelection);
        cmbSecond.setCursor(curSelection);
        btnClipCopy.setCursor(curSelection);
        btnReset.setCursor(curSelection);
        btnMake.setCursor(curSelection);
        btnDateCopy.setCursor(curSelection);

        // JComboBox Data
        String s_buffer;
        // Days 1 to 9 are added as zero-padded strings and days 10 to 31 as Integers; the day
        // value is later read from the index, not the item.
        for (int i_day = 1; i_day <= 31; ++i_day) { if (i_day < 10) {cmbDate.addItem("0"+i_day);} else {cmbDate.addItem(i_day);} }
        cmbMonth.addItem("January"); cmbMonth.addItem("February"); cmbMonth.addItem("March"); cmbMonth.addItem("April");
        cmbMonth.addItem("May"); cmbMonth.addItem("June"); cmbMonth.addItem("July"); cmbMonth.addItem("August");
        cmbMonth.addItem("September"); cmbMonth.addItem("October"); cmbMonth.addItem("November"); cmbMonth.addItem("December");
        // Years 1970 to 2037 are offered; tick over can append later years at the end.
        for (int i_year = 1970; i_year <= 2037; ++i_year) { cmbYear.addItem(i_year); }
        // One loop fills all three time combos with "00" to "59", with hours stopping at "23".
        for (int i_time_indice = 0; i_time_indice <= 59; ++i_time_indice) {
            if (i_time_indice < 10) {s_buffer = "0"+i_time_indice;}
            else {s_buffer = "" + i_time_indice;}
            if (i_time_indice <= 23) {cmbHour.addItem(s_buffer);}
            cmbMinute.addItem(s_buffer); cmbSecond.addItem(s_buffer);
        }
        // Shows a first value at once, because the timer's first tick comes a second later.
        txtUnixTime.setText("" + uTimeStamp.getSeconds());
        txtUnixTime.setEditable(false);
        txtMadeDate.setEditable(false);
        txtUnixTime.setHorizontalAlignment(SwingConstants.CENTER);
        txtMadeDate.setHorizontalAlignment(SwingConstants.CENTER);

        // Event Listeners
        // ActionListers
        ActionListener alRemoveFocus = new ActionListener() {
            // Moving focus to the read-only field stops a combo from keeping focus after a choice.
            public void actionPerformed(ActionEvent e) {
                txtUnixTime.requestFocusInWindow();
            }
        };
        cmbDate.addActionListener(alRemoveFocus);
        cmbHour.addActionListener(alRemoveFocus);
        cmbMinute.addActionListener(alRemoveFocus);
        cmbSecond.addActionListener(alRemoveFocus);

        cbxManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Unchecking manual mode also clears tick over, so it cannot be left selected
                // while disabled.
                if (cbxManual.isSelected()) {
                    cbxUpdate.setEnabled(true);
                } else {
                    cbxUpdate.setEnabled(false);
                    cbxUpdate.setSelected(false);
                }
            }
        });

        cbxUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txtUnixTime.requestFocusInWindow();
            }
        });

        cmbMonth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The index must be saved first because doUpdateDaysCombo rebuilds the list and
                // selects index 0.
                int i_day_index = cmbDate.getSelectedIndex();
                doUpdateDaysCombo();
                // Clamps the old day to the new month's length, e.g. index 30 (the 31st) moving to
                // February 2023 gives 28 days, so index 27, the 28th, is chosen.
                if (i_day_index >= getNumDaysInMonth()) {
                    cmbDate.setSelectedIndex(cmbDate.getItemCount() - 1);
                } else {
                    cmbDate.setSelectedIndex(i_day_index);
                }
                txtUnixTime.requestFocusInWindow();
            }
        });

        // Same rebuild and clamp as the month listener, since the year decides whether February
        // has 28 or 29 days.
        cmbYear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int i_day_index = cmbDate.getSelectedIndex();
                doUpdateDaysCombo();
                if (i_day_index >= getNumDaysInMonth()) {
                    cmbDate.setSelectedIndex(cmbDate.getItemCount() - 1);
                } else {
                    cmbDate.setSelectedIndex(i_day_index);
                }
                txtUnixTime.requestFocusInWindow();
            }
        });

        btnClipCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setClipboardContents(txtUnixTime.getText());
                txtUnixTime.requestFocusInWindow();
            }
        });

        btnReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Puts every picker back to 00:00:00 on 01 January 1970 and leaves manual mode.
                cmbDate.setSelectedIndex(0);
                cmbMonth.setSelectedIndex(0);
                cmbYear.setSelectedIndex(0);
                cmbHour.setSelectedIndex(0);
                cmbMinute.setSelectedIndex(0);
                cmbSecond.setSelectedIndex(0);
                cbxUpdate.setSelected(false);
                cbxUpdate.setEnabled(false);
                // setSelected does not fire an ActionEvent, so the manual listener will not run;
                // tick over is therefore cleared and disabled explicitly above.
                cbxManual.setSelected(false);
                uTimeStamp.doReset();
                uTimeStamp.doRefresh();
                txtUnixTime.requestFocusInWindow();
            }
        });

        btnDateCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setClipboardContents(txtMadeDate.getText());
            }
        });

        // The result is empty after either error dialog in getDateFromUnixTime, which clears the
        // field.
        btnMake.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txtMadeDate.setText(getDateFromUnixTime());
            }
        });

        // Timer
        ActionListener tmrInterval = new ActionListener() {
            // Runs on the Swing event thread once a second; in manual mode the displayed seconds
            // come from the combos, otherwise from EpochUtil's own refresh.
            public void actionPerformed(ActionEvent e) {
                if (cbxManual.isSelected()) {
                    // The first tick after manual mode is switched on only copies the combos in;
                    // advancing starts from the second tick.
                    if (!bInitialManualSet) {
                        // Set date on all items individually
                        uTimeStamp.setDate(cmbDate.getSelectedIndex() + 1);
                        // Month index 0 to 11 is passed as 1 to 12, just as the day index becomes
                        // the day of month.
                        uTimeStamp.setMonth(cmbMonth.getSelectedIndex() + 1);
                        uTimeStamp.setYear(Integer.parseInt(cmbYear.getSelectedItem().toString()));
                        uTimeStamp.setHour(Integer.parseInt(cmbHour.getSelectedItem().toString()));
                        uTimeStamp.setMinute(Integer.parseInt(cmbMinute.getSelectedItem().toString()));
                        uTimeStamp.setSecond(Integer.parseInt(cmbSecond.getSelectedItem().toString()));
                        bInitialManualSet = true;
                    } else {
                        // Check for tick over
                        if (cbxUpdate.isSelected()) {
                            // Try increment seconds first
                            if (cmbSecond.getSelectedIndex() == 59) {
                                // Each field wraps to zero only when it is at its last value and
                                // then carries into the next; e.g. 23:59:59 becomes 00:00:00 and
                                // the day advances.
                                cmbSecond.setSelectedIndex(0);
                                // Try increment Minute
                                if (cmbMinute.getSelectedIndex() == 59) {
                                    cmbMinute.setSelectedIndex(0);
                                    // Try increment Hour
                                    if (cmbHour.getSelectedIndex() == 23) {
                                        cmbHour.setSelectedIndex(0);
                                        // Try increment Date
                                        if (cmbDate.getSelectedIndex() == cmbDate.getItemCount() - 1) {
                                            // The last day index depends on the month's current
                                            // item count, so 28 February 2023 carries into 1
                                            // March.
                                            cmbDate.setSelectedIndex(0);
                                            // Try increment Month
                                            if (cmbMonth.getSelectedIndex() == 11) {
                                                cmbMonth.setSelectedIndex(0);
                                                // Try increment Year
                                                if (cmbYear.getSelectedIndex() == cmbYear.getItemCount() - 1) {
                                                    // At the last listed year a new year is appended so
                                                    // the index below can move onto it, e.g. 31 December
                                                    // 2037 23:59:59 adds and selects 2038.
                                                    cmbYear.addItem(Integer.parseInt(cmbYear.getSelectedItem().toString()) + 1);
                                                }
                                                cmbYear.setSelectedIndex(cmbYear.getSelectedIndex() + 1);
                                            } else {
                                                cmbMonth.setSelectedIndex(cmbMonth.getSelectedIndex() + 1);
                                            }
                                            // Rebuilds the day list for the new month or year; day
                                            // index 0 is already selected, so the selection is
                                            // unchanged.
                                            doUpdateDaysCombo();
                                        } else {
                                            cmbDate.setSelectedIndex(cmbDate.getSelectedIndex() + 1);
                                        }
                                    } else {
                                        cmbHour.setSelectedIndex(cmbHour.getSelectedIndex() + 1);
                                    }
                                } else {
                                    cmbMinute.setSelectedIndex(cmbMinute.getSelectedIndex() + 1);
                                }
                            } else {
                                cmbSecond.setSelectedIndex(cmbSecond.getSelectedIndex() + 1);
                            }
                        }

                        // Set date on all items individually
                        uTimeStamp.setDate(cmbDate.getSelectedIndex() + 1);
                        // All six fields are copied again every tick, whether or not tick over
                        // moved them, so edits made by hand in manual mode take effect within a
                        // second.
                        uTimeStamp.setMonth(cmbMonth.getSelectedIndex() + 1);
                        uTimeStamp.setYear(Integer.parseInt(cmbYear.getSelectedItem().toString()));
                        uTimeStamp.setHour(Integer.parseInt(cmbHour.getSelectedItem().toString()));
                        uTimeStamp.setMinute(Integer.parseInt(cmbMinute.getSelectedItem().toString()));
                        uTimeStamp.setSecond(Integer.parseInt(cmbSecond.getSelectedItem().toString()));
                    }
                } else {
                    // Clearing the flag makes the next switch into manual mode copy the combos
                    // again before any tick over.
                    uTimeStamp.doRefresh();
                    bInitialManualSet = false;
                }

                // Both branches end here, so the field always shows EpochUtil's latest seconds
                // value.
                txtUnixTime.setText("" + uTimeStamp.getSeconds());
            }
        };
        // The initial delay matches the period, so the first tick comes one second after start.
        Timer tmrUnixStat = new Timer(1000, tmrInterval);
        tmrUnixStat.setInitialDelay(1000);
        tmrUnixStat.start();


        JTabbedPane tabMenuPane = new JTabbedPane();
        JPanel pnlTimeStamper = new JPanel();
        JPanel pnlDateStamper = new JPanel();

        // Control panes
        JPanel pnlControlSetA = new JPanel();
        JPanel pnlControlSetB = new JPanel();

        // Add tabs

        tabMenuPane.addTab("Time Stamp", new ImageIcon(this.getClass().getResource("media/time.png")), pnlTimeStamper, "Get Timestamps");

        // Alt+1 and Alt+2 select the first and second tabs.
        tabMenuPane.setMnemonicAt(0, KeyEvent.VK_1);

        tabMenuPane.addTab("Date Stamp", new ImageIcon(this.getClass().getResource("media/calendar.png")), pnlDateStamper, "Get Datestamps");

        tabMenuPane.setMnemonicAt(1, KeyEvent.VK_2);

        add(tabMenuPane);
        tabMenuPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        // Both tab panels use absolute positioning, so every child below needs setBounds or it
        // will not show.
        pnlTimeStamper.setLayout(null);
        pnlDateStamper.setLayout(null);
        pnlControlSetA.setLayout(new GridLayout(6, 2));
        pnlControlSetB.setLayout(new GridLayout(3, 2));
        pnlControlSetA.add(new JLabel("Date:"));
        pnlControlSetA.add(cmbDate);
        pnlControlSetA.add(new JLabel("Month:"));
        pnlControlSetA.add(cmbMonth);
        pnlControlSetA.add(new JLabel("Year:"));
        pnlControlSetA.add(cmbYear);
        pnlControlSetA.add(new JLabel("Hour:"));
        pnlControlSetA.add(cmbHour);
        pnlControlSetA.add(new JLabel("Minute:"));
        pnlControlSetA.add(cmbMinute);
        pnlControlSetA.add(new JLabel("Second:"));
        pnlControlSetA.add(cmbSecond);
        pnlControlSetB.add(new JLabel("Unix Time:"));
        pnlControlSetB.add(txtInputTime);
        pnlControlSetB.add(new JLabel("Time Format:"));
        pnlControlSetB.add(txtTimeFormat);
        pnlControlSetB.add(new JLabel("Date Format:"));
        pnlControlSetB.add(txtDateFormat);



        // Both control panels sit at the top-left corner of their own tab; set B is widened to the
        // frame width less a margin.
        pnlControlSetA.setBounds(5, 5, pnlControlSetA.getPreferredSize().width, pnlControlSetA.getPreferredSize().height);
        pnlControlSetB.setBounds(5, 5, _WIDTH-35, pnlControlSetB.getPreferredSize().height);

        pnlTimeStamper.add(pnlControlSetA);
        pnlDateStamper.add(pnlControlSetB);
        pnlTimeStamper.add(cbxManual);
        pnlTimeStamper.add(cbxUpdate);

        // Each position is taken from the bounds of the component placed before it, so these calls
        // must stay in this order; getHeight and getLocation return zero until setBounds has run.
        cbxManual.setBounds(5,  15 + pnlControlSetA.getHeight(), cbxManual.getPreferredSize().width, cbxManual.getPreferredSize().height);
        cbxUpdate.setBounds(5,  (int)(cbxManual.getLocation().getY() + cbxManual.getHeight()), cbxUpdate.getPreferredSize().width, cbxUpdate.getPreferredSize().height);


        pnlTimeStamper.add(txtUnixTime);
        // The text field is five pixels narrower than the combo panel above it.
        txtUnixTime.setBounds(5, (int)(5 + cbxUpdate.getLocation().getY() + cbxUpdate.getHeight()), pnlControlSetA.getWidth()-5, txtUnixTime.getPreferredSize().height);

        pnlTimeStamper.add(btnClipCopy);
        pnlTimeStamper.add(btnReset);
        btnClipCopy.setBounds(5, (int)(5 + txtUnixTime.getLocation().getY() + txtUnixTime.getHeight()), btnClipCopy.getPreferredSize().width, btnClipCopy.getPreferredSize().height);
        // The reset button sits ten pixels right of the copy button on the same row.
        btnReset.setBounds((int)(10 + btnClipCopy.getLocation().getX() + btnClipCopy.getWidth()), (int)(5 + txtUnixTime.getLocation().getY() + txtUnixTime.getHeight()), btnReset.getPreferredSize().width, btnReset.getPreferredSize().height);

        pnlDateStamper.add(txtMadeDate);
        // The date output and its buttons stack below panel B in the same way the time tab stacks
        // below panel A.
        txtMadeDate.setBounds(5, 15 + pnlControlSetB.getHeight(), pnlControlSetB.getWidth()-5, txtMadeDate.getPreferredSize().height);

        pnlDateStamper.add(btnMake);
        pnlDateStamper.add(btnDateCopy);
        btnMake.setBounds(5, (int)(5 + txtMadeDate.getLocation().getY() + txtMadeDate.getHeight()), btnMake.getPreferredSize().width, btnMake.getPreferredSize().height);
        btnDateCopy.setBounds((int)(10 + btnMake.getLocation().getX() + btnMake.getWidth()), (int)(5 + txtMadeDate.getLocation().getY() + txtMadeDate.getHeight()), btnDateCopy.getPreferredSize().width, btnDateCopy.getPreferredSize().height);

        JLabel lblNulloxIcon = new JLabel();
        lblNulloxIcon.setIcon(new ImageIcon(this.getClass().getResource("media/logo.png")));
        pnlDateStamper.add(lblNulloxIcon);
        lblNulloxIcon.setBounds(35, 200, lblNulloxIcon.getPreferredSize().width, lblNulloxIcon.getPreferredSize().height);
    }

    /**
     * Nothing is done when another program takes over the clipboard.
     */
    @Override
    public void lostOwnership(Clipboard cbClipboard, Transferable tContents) {
    }

    // Update Days in Date combobox
    private void doUpdateDaysCombo() {
        // removeAllItems fires the day combo's focus listener, which has no other effect.
        cmbDate.removeAllItems();
        int i_bound = getNumDaysInMonth();
        for (int i_day = 1; i_day <= i_bound; ++i_day) {
            if (i_day < 10) {
                cmbDate.addItem("0" + i_day);
            } else {
                cmbDate.addItem("" + i_day);
            }
        }
        // Any earlier day selection is lost, so callers that want it back save and restore the
        // index.
        cmbDate.setSelectedIndex(0);
    }

    // Return the number of days in a month
    private int getNumDaysInMonth() {
        // Uses the month index, 0 for January through 11 for December; only index 1, February,
        // depends on the year.
        switch (cmbMonth.getSelectedIndex()) {
            // Jan to Dec
            case 0:
                return 31;
            case 1:
                // This is Feb
                if (isLeapYear()) {
                    // Leap-year February has 29 days, e.g. 2024.
                    return 29;
                } else {
                    return 28;
                }
            case 2:
                return 31;
            case 3:
                return 30;
            case 4:
                return 31;
            case 5:
                return 30;
            case 6:
                return 31;
            case 7:
                return 31;
            case 8:
                return 30;
            case 9:
                return 31;
            case 10:
                return 30;
            default:
                return 31;
        }
    }

    // Outputs a date when provided a unix timestamp
    private String getDateFromUnixTime() {
        // An empty field shows an error dialog and yields an empty string.
        if (txtInputTime.getText().length() == 0) {
            JOptionPane.showMessageDialog(null, "You need provide a unix timestamp\nto order to retrieve a date", "Lacking Unix Time", JOptionPane.ERROR_MESSAGE);
            return "";
        }

        // String is not empty, check if numeric
        if (isNumeric(txtInputTime.getText())) {

            // Unix Time
            long unix_time_ms = Long.parseLong(txtInputTime.getText()) * 1000;

            // Date Fetch
            Calendar cTimeDate = Calendar.getInstance();
            // Seconds are multiplied by 1000 for Calendar, which reads the instant in the default
            // time zone, so the fields below are local time.
            cTimeDate.setTimeInMillis(unix_time_ms);

            // Load time
            String sTimeDate = txtTimeFormat.getText();

            // Every "h", "m" and "s" in the time format becomes the two-digit hour, minute and
            // second, e.g. "h:m:s" at 9:05:07 gives "09:05:07".
            sTimeDate = sTimeDate.replaceAll("h", "" + (cTimeDate.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cTimeDate.get(Calendar.HOUR_OF_DAY) : cTimeDate.get(Calendar.HOUR_OF_DAY)));
            sTimeDate = sTimeDate.replaceAll("m", "" + (cTimeDate.get(Calendar.MINUTE) < 10 ? "0" + cTimeDate.get(Calendar.MINUTE) : cTimeDate.get(Calendar.MINUTE)));
            sTimeDate = sTimeDate.replaceAll("s", "" + (cTimeDate.get(Calendar.SECOND) < 10 ? "0" + cTimeDate.get(Calendar.SECOND) : cTimeDate.get(Calendar.SECOND)));
            // The date format is appended only after the time letters are replaced, and the time
            // part now holds only digits and separators, so the later "m" replacement touches only
            // the date part.
            sTimeDate += " " + txtDateFormat.getText();

            sTimeDate = sTimeDate.replaceAll("d", "" + (cTimeDate.get(Calendar.DATE) < 10 ? "0" + cTimeDate.get(Calendar.DATE) : cTimeDate.get(Calendar.DATE)));
            // Calendar months start at 0, hence the +1; e.g. with "d/m/y", 7 March 2021 gives
            // "07/03/2021" and the whole result is "09:05:07 07/03/2021".
            sTimeDate = sTimeDate.replaceAll("m", "" + ((cTimeDate.get(Calendar.MONTH) + 1 < 10 ? "0" + (cTimeDate.get(Calendar.MONTH) + 1)
                    : cTimeDate.get(Calendar.MONTH) + 1)));
            // The year is written in full with no padding.
            sTimeDate = sTimeDate.replaceAll("y", "" + cTimeDate.get(Calendar.YEAR));

            return sTimeDate;
        }

        // String input was not numeric, inform the user
        JOptionPane.showMessageDialog(null, "You need provide a valid unix timestamp", "Invalid Unix Time", JOptionPane.ERROR_MESSAGE);
        return "";

    }




    // LEAP YEAR
    private boolean isLeapYear() {
        // Get Year
        int i_year = Integer.parseInt(cmbYear.getSelectedItem().toString());
        // Gregorian rule: years divisible by 400 are leap, other century years are not, and other
        // years divisible by 4 are, e.g. 2000 yes, 2100 no, 2024 yes.
        if (i_year % 400 == 0 || (i_year % 4 == 0 && i_year % 100 != 0)) {
            return true;
        } else {
            return false;
        }
    }

    // Check if the text field contains all numbers
    private boolean isNumeric(String sText) {

        // Try to parse the string
        // On error, return false, success, return true
        try {
            // Acceptance follows int parsing, so negative values are accepted and values above
            // 2147483647 are rejected, even though the caller then parses a long.
            Integer.parseInt(sText);
        } catch (Exception exErr) {
            return false;
        }
        return true;
    }

    // Put text on the system clipboard
    private void setClipboardContents(String sText) {
        StringSelection ssBuffer = new StringSelection(sText);
        Clipboard cbSystem = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passing this frame as owner means lostOwnership is called when another program takes the
        // clipboard.
        cbSystem.setContents(ssBuffer, this);
    }
}
