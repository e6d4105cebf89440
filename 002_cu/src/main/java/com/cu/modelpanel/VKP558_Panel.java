/*
 * Builds a Swing panel for choosing how one printer is connected (USB printer, serial COM or
 * virtual COM) and writes each edit straight back into the Pos_Printer passed to the constructor.
 * Three radio buttons share one ButtonGroup, and each mode has a sub-panel whose child components
 * are enabled only while that mode is selected, through setPanelEnabled. The constructor first
 * builds the widgets and some listeners, then fills them from the printer's CPortType, UsbID,
 * ComPort, ComSpeed, ComFormat and ComSettings values, and only then attaches the text-field
 * listeners, so the order of those steps decides which stored values are echoed back to the
 * printer while loading.
 */
package com.cu.modelpanel;

import com.cu.dialogbox.DialogBoxAdvancedOptions;
import com.cu.dialogbox.DialogBoxCOMPort;
import com.cu.dialogbox.DialogBoxUSBDevice;
import com.cu.dialogbox.DialogBoxVCOM;
import com.cu.main.Log;
import com.cu.posprinter.Pos_Printer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Has no mutable fields of its own: all state lives in the Swing components and in the Pos_Printer
 * captured by the listener closures, so one panel stays bound to one printer for its whole
 * lifetime.
 */
public class VKP558_Panel extends JPanel {

    /**
     * Shared by every instance; the constructor and the listeners log entry, exit and each value
     * pushed to the printer.
     */
    static final Log logger = new Log(VKP558_Panel.class.getName());

    /**
     * Connection-mode codes compared with CPortType, parsed as an int, in the switch at the end of
     * the constructor; they match the strings "0", "2" and "3" that the radio handlers store and
     * the Selected_Button values they set. Being final with constant initializers, they are
     * allowed as case labels.
     */
    final int COM = 0;
    final int USB_PRINTER = 2;
    final int VIRTUAL_COM = 3;
    /**
     * Passed unchanged to the advanced options dialog; nothing else in this class reads these two
     * values.
     */
    final int DEFAULT_CPVALUE = 437;
    final int DEFAULT_NUM_LF_CUT = 0;

    /**
     * Bit flags over the integer that ComSettings holds as a string. Only bit 0x01 is handled
     * here: when it is set the DSR check is off, and when it is clear the check is on.
     */
    final int COMSETTINGS_NONE = 0;
    final int COMSETTINGS_DISABLE_CHECK_DSR = 0x01;

    /**
     * Create the panel.
     */
    public VKP558_Panel(Pos_Printer pos_printer_associato) {

        setLocation(10, -99);
        setPreferredSize(new Dimension(728, 337));
        // The printer must be non-null, since its ID is read here. It is also captured by every
        // listener, so the parameter has to stay effectively final.
        logger.debug("VKP558_Panel Enter :" + pos_printer_associato.Pos_Printer_ID);
        // Grouping makes the three radio buttons exclusive, so picking one deselects the others.
        // The group does not touch the sub-panels; the per-button listeners enable and disable
        // those.
        final ButtonGroup buttonGroup = new ButtonGroup();
        JRadioButton USB_Printer_Button;
        USB_Printer_Button = new JRadioButton("USB Printer");
        USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
        buttonGroup.add(USB_Printer_Button);
        JRadioButton COM_Button;
        COM_Button = new JRadioButton("COM");
        COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));


        buttonGroup.add(COM_Button);
        JRadioButton Virtual_COM_Button;
        Virtual_COM_Button = new JRadioButton("Virtual COM");
        Virtual_COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));

        buttonGroup.add(Virtual_COM_Button);
        JPanel USB_Panel = new JPanel();
        USB_Panel.setBorder(new LineBorder(Color.GRAY));
        // With a null layout, children are placed only by the setBounds calls below, so all sizes
        // and positions are absolute pixels.
        USB_Panel.setLayout(null);
        JTextPane txtpnUsbDevice;
        txtpnUsbDevice = new JTextPane();
        txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnUsbDevice.setEditable(false);
        txtpnUsbDevice.setText("USB Device");
        txtpnUsbDevice.setBounds(10, 2, 75, 18);

        USB_Panel.add(txtpnUsbDevice);

        final JTextField Usb_TextField = new JTextField();
        Usb_TextField.setEditable(false);
        Usb_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
        Usb_TextField.setBounds(10, 26, 209, 23);
        USB_Panel.add(Usb_TextField);
        Usb_TextField.setColumns(10);

        JButton USB_Search_Button = new JButton("Search...");
        USB_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));

        // The dialog is handed the read-only field. Any text it sets there is pushed to the
        // printer's UsbID by the document listener attached near the end of the constructor.
        USB_Search_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logger.trace("Pos Printer USB Enter");
                logger.trace("Pos Printer USB Exit");
                new DialogBoxUSBDevice(Usb_TextField);
            }
        });
        USB_Search_Button.setBounds(240, 24, 100, 23);
        USB_Panel.add(USB_Search_Button);

        // UsbID is shared by the USB and virtual COM modes. It appears in this field unless the
        // stored mode is "3", in which case the virtual COM field shows it instead, so only the
        // active mode's field starts with the value.
        if (!pos_printer_associato.CPortType.equals("3")) {
            Usb_TextField.setText(pos_printer_associato.UsbID);
        }

        JPanel COM_Panel = new JPanel();
        COM_Panel.setBorder(new LineBorder(new Color(128, 128, 128)));
        COM_Panel.setLayout(null);

        JTextPane txtpnPort_1;
        txtpnPort_1 = new JTextPane();
        txtpnPort_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnPort_1.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnPort_1.setEditable(false);
        txtpnPort_1.setText("Port");
        txtpnPort_1.setBounds(10, 6, 49, 25);
        COM_Panel.add(txtpnPort_1);

        JTextPane txtpnBaudrate;
        txtpnBaudrate = new JTextPane();
        txtpnBaudrate.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnBaudrate.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnBaudrate.setText("Baudrate");
        txtpnBaudrate.setEditable(false);
        txtpnBaudrate.setBounds(10, 52, 70, 31);
        COM_Panel.add(txtpnBaudrate);

        JTextPane txtpnParity;
        txtpnParity = new JTextPane();
        txtpnParity.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnParity.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnParity.setEditable(false);
        txtpnParity.setText("Parity");
        txtpnParity.setBounds(10, 104, 56, 25);
        COM_Panel.add(txtpnParity);

        // The restore loop for ComSpeed walks exactly these five entries by index, so adding or
        // reordering items changes what it can match.
        final JComboBox Baudrate_ComboBox = new JComboBox();
        Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
        Baudrate_ComboBox.setBounds(90, 52, 89, 30);
        Baudrate_ComboBox.addItem("9600");
        Baudrate_ComboBox.addItem("19200");
        Baudrate_ComboBox.addItem("38400");
        Baudrate_ComboBox.addItem("57600");
        Baudrate_ComboBox.addItem("115200");
        COM_Panel.add(Baudrate_ComboBox);

        // The ComFormat restore maps the letters N, E and O to indexes 0, 1 and 2, so this None,
        // Even, Odd order must be kept.
        final JComboBox Parity_ComboBox = new JComboBox();
        Parity_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
        Parity_ComboBox.setBounds(90, 104, 89, 25);
        Parity_ComboBox.addItem("None");
        Parity_ComboBox.addItem("Even");
        Parity_ComboBox.addItem("Odd");
        COM_Panel.add(Parity_ComboBox);

        final JTextField ComPort_Textfield = new JTextField();
        ComPort_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
        ComPort_Textfield.setEditable(false);
        ComPort_Textfield.setBounds(69, 6, 151, 25);
        COM_Panel.add(ComPort_Textfield);
        ComPort_Textfield.setColumns(10);


        JButton COM_Search_Button = new JButton("Search...");
        COM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
        COM_Search_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logger.trace("Pos Printer Com Enter");
                logger.trace("Pos Printer Com Exit");
                new DialogBoxCOMPort(ComPort_Textfield);
            }
        });

        COM_Search_Button.setBounds(240, 6, 103, 25);
        COM_Panel.add(COM_Search_Button);

        JTextPane txtpnDataBits;
        txtpnDataBits = new JTextPane();
        txtpnDataBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnDataBits.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnDataBits.setText("Data Bits");
        txtpnDataBits.setEditable(false);
        txtpnDataBits.setBounds(215, 52, 77, 31);
        COM_Panel.add(txtpnDataBits);

        JTextPane txtpnStopBits;
        txtpnStopBits = new JTextPane();
        txtpnStopBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnStopBits.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnStopBits.setText("Stop Bits");
        txtpnStopBits.setEditable(false);
        txtpnStopBits.setBounds(215, 99, 77, 30);
        COM_Panel.add(txtpnStopBits);

        // Index 0 is "8" and index 1 is "7"; the first ComFormat character is compared against
        // these when restoring.
        final JComboBox Data_ComboBox = new JComboBox();
        Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
        Data_ComboBox.setBounds(303, 53, 40, 30);
        Data_ComboBox.addItem("8");
        Data_ComboBox.addItem("7");
        COM_Panel.add(Data_ComboBox);

        // Compared with the third ComFormat character when restoring, so a stored format ending in
        // "1" or "2" selects the matching entry.
        final JComboBox Stop_ComboBox = new JComboBox();
        Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
        Stop_ComboBox.setBounds(303, 99, 40, 30);
        Stop_ComboBox.addItem("1");
        Stop_ComboBox.addItem("2");
        COM_Panel.add(Stop_ComboBox);

        // Starts disabled; the switch at the end of the constructor decides which sub-panel ends
        // up enabled.
        setPanelEnabled(COM_Panel, false);

        // comspeed
        Baudrate_ComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                logger.debug("Comspeed edited with :" + (String) Baudrate_ComboBox.getSelectedItem());
                pos_printer_associato.Edit_ComSpeed((String) Baudrate_ComboBox.getSelectedItem());
            }
        });


        //comformat1
        Data_ComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                logger.debug("ComFormat_1 edited with :" + (String) Data_ComboBox.getSelectedItem());
                pos_printer_associato.Edit_ComFormat_1((String) Data_ComboBox.getSelectedItem());
            }
        });

        //comformat2
        Parity_ComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                logger.debug("ComFormat_2 edited with :" + (String) Parity_ComboBox.getSelectedItem());
                // Parity is passed as the displayed word (None, Even or Odd), not as the single
                // letter read from ComFormat; each of the three format parts is sent through its
                // own Edit_ComFormat_ call.
                pos_printer_associato.Edit_ComFormat_2((String) Parity_ComboBox.getSelectedItem());
            }
        });

        //comformat3
        Stop_ComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                logger.debug("ComFormat_3 edited with :" + (String) Stop_ComboBox.getSelectedItem());
                pos_printer_associato.Edit_ComFormat_3((String) Stop_ComboBox.getSelectedItem());
            }
        });
        // Set before the document listener on this field is attached, so showing the stored port
        // does not write an edit back to the printer.
        ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());

        final JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
        DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
        COM_Panel.add(DSRCheck_CheckBox);

        // A missing or non-numeric ComSettings falls back to COMSETTINGS_NONE, which leaves the
        // DSR box checked.
        int iComSettings = COMSETTINGS_NONE;
        try {
            iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
        } catch (Exception e1) {
        }

        // For example, ComSettings "5" has bit 0x01 set, so the box starts unchecked, while "4"
        // has it clear, so the box starts checked.
        if ((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == COMSETTINGS_NONE) // Bit not set means selected
        {
            DSRCheck_CheckBox.setSelected(true);
        } else {
            DSRCheck_CheckBox.setSelected(false);
        }
        DSRCheck_CheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Re-reads ComSettings from the printer on each click rather than reusing the
                // value parsed at construction, so any other bits stored since then are kept and
                // only bit 0x01 changes. A non-numeric value counts as zero, so the stored result
                // then carries just the DSR bit.
                int iComSettings = COMSETTINGS_NONE;
                try {
                    iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
                } catch (Exception e2) {
                }
                // Unchecking sets the disable bit and checking clears it. Starting from "4",
                // unchecking stores 4 | 1 = 5, and checking again stores 5 & ~1 = 4.
                if (DSRCheck_CheckBox.isSelected() == false) {
                    iComSettings = iComSettings | COMSETTINGS_DISABLE_CHECK_DSR;
                } else {
                    iComSettings = iComSettings & ~COMSETTINGS_DISABLE_CHECK_DSR;
                }

                logger.debug("ComSettings edited with :" + iComSettings);
                pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
            }
        });
        JPanel VCOM_Panel = new JPanel();
        VCOM_Panel.setBorder(new LineBorder(Color.GRAY));
        VCOM_Panel.setLayout(null);

        JTextPane txtpnUsbDevice_1;
        txtpnUsbDevice_1 = new JTextPane();
        txtpnUsbDevice_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
        txtpnUsbDevice_1.setBackground(UIManager.getColor("CheckBox.light"));
        txtpnUsbDevice_1.setText("USB Device");
        txtpnUsbDevice_1.setEditable(false);
        txtpnUsbDevice_1.setBounds(10, 6, 142, 22);

        VCOM_Panel.add(txtpnUsbDevice_1);

        final JTextField VCOM_Textfield = new JTextField();
        VCOM_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
        VCOM_Textfield.setEditable(false);
        VCOM_Textfield.setBounds(10, 39, 194, 22);
        VCOM_Panel.add(VCOM_Textfield);
        VCOM_Textfield.setColumns(10);

        // Mirrors the USB field: this field starts with UsbID only when the stored mode is virtual
        // COM.
        if (pos_printer_associato.CPortType.equals("3")) {
            VCOM_Textfield.setText(pos_printer_associato.UsbID);
        }
        // Attached after the initial setText, so loading does not trigger it. A later setText on a
        // non-empty field fires removeUpdate and then insertUpdate, so edit_UsbID can be called
        // first with empty text and then with the new text, and the last call leaves the final
        // value.
        VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent arg0) {
                logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
                pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
            }

            @Override
            public void removeUpdate(DocumentEvent arg0) {
                logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
                pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
                pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
            }
        });

        JButton VCOM_Search_Button = new JButton("Search...");
        VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));

        VCOM_Search_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logger.trace("Pos Printer Virtual Com Enter");
                new DialogBoxVCOM(VCOM_Textfield);
                logger.trace("Pos Printer Virtual Com Enter");
            }
        });
        VCOM_Search_Button.setBounds(231, 37, 93, 24);
        VCOM_Panel.add(VCOM_Search_Button);

        setPanelEnabled(VCOM_Panel, false);

        JButton Additional_Options_Button = new JButton("Additional options...");
        Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));


        // Opens the advanced options dialog on the same printer object, passing the two defaults
        // declared at the top of the class.
        Additional_Options_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logger.trace("Additional_Options Enter");
                new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
                logger.trace("Additional_Options Exit");

            }
        });

        // Two columns: the USB and COM radio buttons and panels are stacked on the left, and the
        // Virtual COM button, its panel and the Additional options button sit on the right.
        // Vertically, the COM and Virtual COM buttons share one baseline row, with the COM panel
        // and the virtual COM column side by side below it.
        GroupLayout groupLayout = new GroupLayout(this);
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(groupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addComponent(COM_Panel, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
                .addComponent(USB_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                .addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(groupLayout.createSequentialGroup()
                .addPreferredGap(ComponentPlacement.RELATED, 155, 32767)
                .addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                .addGap(25))
                .addGroup(groupLayout.createSequentialGroup()
                .addComponent(VCOM_Panel, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
                .addContainerGap())))));
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(groupLayout.createSequentialGroup()
                .addGap(10)
                .addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(groupLayout.createParallelGroup(Alignment.TRAILING, false)
                .addGroup(groupLayout.createSequentialGroup()
                .addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addComponent(COM_Panel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE)));
        setLayout(groupLayout);

        // Radio buttons fire action events when the user picks them, not when setSelected is
        // called during the restore below, so these handlers are what write a new port type. Each
        // one stores the mode both as Selected_Button and as the CPortType string, then enables
        // only its own sub-panel.
        Virtual_COM_Button.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                if (Virtual_COM_Button.isSelected()) {
                    pos_printer_associato.Selected_Button = 3;
                    pos_printer_associato.edit_CPortType("3");
                    // Because UsbID is shared, switching to virtual COM overwrites it with this
                    // field's text, which is empty if the field was never filled.
                    pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
                    setPanelEnabled(USB_Panel, false);
                    setPanelEnabled(COM_Panel, false);
                    setPanelEnabled(VCOM_Panel, true);
                }
            }
        });

        COM_Button.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                logger.debug("COM_BUTTON ENTER");

                if (COM_Button.isSelected()) {
                    pos_printer_associato.Selected_Button = 0;
                    // Unlike the other two modes, choosing COM leaves UsbID untouched; the serial
                    // port itself is kept in ComPort.
                    pos_printer_associato.edit_CPortType("0");
                    setPanelEnabled(USB_Panel, false);
                    setPanelEnabled(COM_Panel, true);
                    setPanelEnabled(VCOM_Panel, false);
                }
                logger.debug("COM_BUTTON EXIT");
            }
        });

        USB_Printer_Button.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                if (USB_Printer_Button.isSelected()) {
                    pos_printer_associato.Selected_Button = 2;
                    pos_printer_associato.edit_CPortType("2");
                    // Copies the USB field into the shared UsbID, replacing whatever the virtual
                    // COM mode stored there.
                    pos_printer_associato.edit_UsbID(Usb_TextField.getText());
                    setPanelEnabled(USB_Panel, true);
                    setPanelEnabled(COM_Panel, false);
                    setPanelEnabled(VCOM_Panel, false);
                }
            }
        });


        // An empty stored speed keeps the default first entry, "9600". Otherwise every item is
        // compared and the match is selected: "38400" selects index 2, while a value matching no
        // item also leaves "9600".
        if (!(pos_printer_associato.Get_ComSpeed().equals(""))) {
            for (int j = 0; j < 5; j++) {
                if (pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j))) {
                    Baudrate_ComboBox.setSelectedIndex(j);
                }
            }
        }
        // ComFormat is read as three one-character fields: data bits, parity letter and stop bits.
        // "8N1" selects indexes 0, 0 and 0, and "7E2" selects 1, 1 and 1. A non-empty value
        // shorter than three characters makes substring throw, and a parity letter other than N, E
        // or O leaves parity unchanged.
        if (!(pos_printer_associato.Get_ComFormat().equals(""))) {
            for (int j = 0; j < 2; j++) {
                if ((pos_printer_associato.Get_ComFormat().substring(0, 1).equals(Data_ComboBox.getItemAt(j)))) {
                    Data_ComboBox.setSelectedIndex(j);
                }
            }
            if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("N")) {
                Parity_ComboBox.setSelectedIndex(0);
            }
            if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("E")) {
                Parity_ComboBox.setSelectedIndex(1);
            }
            if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("O")) {
                Parity_ComboBox.setSelectedIndex(2);
            }
            for (int j = 0; j < 2; j++) {
                if (pos_printer_associato.Get_ComFormat().substring(2, 3).equals(Stop_ComboBox.getItemAt(j))) {
                    Stop_ComboBox.setSelectedIndex(j);
                }
            }
        }
        logger.debug("RadioBox Switch enter");
        // Every panel is disabled first, so only the panel for the restored mode is enabled
        // afterwards.
        setPanelEnabled(USB_Panel, false);
        setPanelEnabled(COM_Panel, false);
        setPanelEnabled(VCOM_Panel, false);
        // CPortType must parse as an int or the constructor throws here. Values other than 0, 2
        // and 3 select no radio button and leave every sub-panel disabled. setSelected does not
        // fire the radio action listeners, so this restore writes nothing back to the printer.
        switch (Integer.parseInt(pos_printer_associato.CPortType)) {
            case COM:
                COM_Button.setSelected(true);
                setPanelEnabled(COM_Panel, true);
                break;
            case USB_PRINTER:
                USB_Printer_Button.setSelected(true);
                setPanelEnabled(USB_Panel, true);
                break;
            case VIRTUAL_COM:
                Virtual_COM_Button.setSelected(true);
                setPanelEnabled(VCOM_Panel, true);
                break;
        }
        logger.debug("RadioBox Switch exit");
        // Attached only after the stored UsbID was placed in the field, so construction does not
        // echo it back. From here on every change, including the remove and insert events from
        // setText, goes to edit_UsbID.
        Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(final DocumentEvent arg0) {
                logger.debug("Setting Port to " + Usb_TextField.getText());


                pos_printer_associato.edit_UsbID(Usb_TextField.getText());
            }

            @Override
            public void removeUpdate(final DocumentEvent arg0) {

                logger.debug("Setting Port to " + Usb_TextField.getText());

                pos_printer_associato.edit_UsbID(Usb_TextField.getText());
            }

            @Override
            public void changedUpdate(final DocumentEvent e) {
                logger.debug("Setting Port to " + Usb_TextField.getText());
                pos_printer_associato.edit_UsbID(Usb_TextField.getText());
            }
        });

        // As with the USB field, changes from the COM search dialog reach the printer through
        // edit_ComPort. The listener is added after the stored port is shown, so loading does not
        // write it back.
        ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(final DocumentEvent arg0) {
                logger.debug("Setting Port to " + ComPort_Textfield.getText());
                pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
            }

            @Override
            public void removeUpdate(final DocumentEvent arg0) {
                logger.debug("Setting Port to " + ComPort_Textfield.getText());
                pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
            }

            @Override
            public void changedUpdate(final DocumentEvent e) {
                logger.debug("Setting Port to " + ComPort_Textfield.getText());
                pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
            }
        });
        logger.trace("VKP558_Panel Exit");


    }

    /**
     * Enables or disables only the panel's direct children; the panel itself and anything nested
     * inside a child container are left as they are. Disabling does not clear any text or
     * selection, so a field shows its earlier value again when its mode is re-selected.
     */
    void setPanelEnabled(JPanel panel, Boolean isEnabled) {
        logger.trace("setPanelEnabled Enter");
        Component[] componentes = panel.getComponents();
        for (Component component : componentes) {
            component.setEnabled(isEnabled);
        }
        logger.trace("setPanelEnabled Exit");
    }
}
