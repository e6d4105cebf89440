/*
 * Builds a Swing panel that edits how one Pos_Printer connects: USB printer, serial COM port or
 * virtual COM. Each choice has a radio button and a sub-panel. Choosing one writes the matching
 * CPortType code into the printer and enables only that sub-panel. Combo boxes, the DSR checkbox
 * and the text fields push each edit straight into pos_printer_associato through listeners. The
 * constructor builds the widgets, attaches most listeners, loads the stored values into the
 * widgets, and then selects the radio button that matches the stored CPortType.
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

public class MODUS3X_Panel extends JPanel {
	static final Log logger = new Log(MODUS3X_Panel.class.getName());
	/**
	 * Connection-type codes. They match the CPortType strings "0", "2" and "3", are stored in
	 * Selected_Button, and are the cases of the startup switch.
	 */
	final int COM = 0;
	final int USB_PRINTER = 2;
	final int VIRTUAL_COM = 3;

	/**
	 * Defaults handed to DialogBoxAdvancedOptions together with the printer when Additional
	 * options is pressed.
	 */
	final int DEFAULT_CPVALUE = 437;
	final int DEFAULT_NUM_LF_CUT = 0;
	/**
	 * Bit flags packed into the integer held as text in ComSettings. A set DISABLE_CHECK_DSR bit
	 * means the DSR check is off.
	 */
	final int COMSETTINGS_NONE = 0;
	final int COMSETTINGS_DISABLE_CHECK_DSR = 1;

	/**
	 * Create the panel.
	 */
	public MODUS3X_Panel(Pos_Printer pos_printer_associato) {
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		logger.debug("MODUS3X_Panel Enter :" + pos_printer_associato.Pos_Printer_ID);
		// The group keeps the three radio buttons mutually exclusive, so at most one connection
		// type is selected at a time.
		final ButtonGroup buttonGroup = new ButtonGroup();

		final JRadioButton USB_Printer_Button = new JRadioButton("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(USB_Printer_Button);

		final JRadioButton COM_Button = new JRadioButton("COM");
		COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(COM_Button);

		final JRadioButton Virtual_COM_Button = new JRadioButton("Virtual COM");
		Virtual_COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Virtual_COM_Button);
		
		JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		USB_Panel.setLayout(null);
		
		JTextPane txtpnUsbDevice = new JTextPane();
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
		USB_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer USB Enter");
				logger.trace("Pos Printer USB Exit");
				// The dialog gets the read-only field itself. Any text placed there reaches UsbID
				// through the document listener attached at the end of the constructor.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		// USB printer and virtual COM share the single UsbID value, so it is shown only in the
		// field for the stored type. Type "3" goes to the virtual COM field and every other type
		// goes here.
		if (!pos_printer_associato.CPortType.equals("3")) {
			Usb_TextField.setText(pos_printer_associato.UsbID);
		}

		JPanel COM_Panel = new JPanel();
		COM_Panel.setBorder(new LineBorder(new Color(128, 128, 128)));
		COM_Panel.setLayout(null);
		
		JTextPane txtpnPort_1 = new JTextPane();
		txtpnPort_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPort_1.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPort_1.setEditable(false);
		txtpnPort_1.setText("Port");
		txtpnPort_1.setBounds(10, 6, 49, 25);
		COM_Panel.add(txtpnPort_1);
		
		JTextPane txtpnBaudrate = new JTextPane();
		txtpnBaudrate.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnBaudrate.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnBaudrate.setText("Baudrate");
		txtpnBaudrate.setEditable(false);
		txtpnBaudrate.setBounds(10, 52, 70, 31);
		COM_Panel.add(txtpnBaudrate);
		
		JTextPane txtpnParity = new JTextPane();
		txtpnParity.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnParity.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnParity.setEditable(false);
		txtpnParity.setText("Parity");
		txtpnParity.setBounds(10, 104, 56, 25);
		COM_Panel.add(txtpnParity);
		
		// Items are added before any listener is attached, so the automatic selection of the first
		// item ("9600") is not written to the printer.
		final JComboBox Baudrate_ComboBox = new JComboBox();
		Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Baudrate_ComboBox.setBounds(90, 52, 89, 30);
		Baudrate_ComboBox.addItem("9600");
		Baudrate_ComboBox.addItem("19200");
		Baudrate_ComboBox.addItem("38400");
		Baudrate_ComboBox.addItem("57600");
		Baudrate_ComboBox.addItem("115200");
		COM_Panel.add(Baudrate_ComboBox);
		
		final JComboBox Parity_ComboBox = new JComboBox();
		Parity_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Parity_ComboBox.setBounds(90, 104, 89, 25);
		Parity_ComboBox.addItem("None");
		Parity_ComboBox.addItem("Even");
		Parity_ComboBox.addItem("Odd");
		COM_Panel.add(Parity_ComboBox);
		
		JTextField ComPort_Textfield = new JTextField();
		ComPort_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		ComPort_Textfield.setEditable(false);
		ComPort_Textfield.setBounds(69, 6, 151, 25);
		COM_Panel.add(ComPort_Textfield);
		ComPort_Textfield.setColumns(10);
		// Final alias of the port field, captured by the search button's anonymous listener.
		final JTextField ComPort_Textfield_Final = ComPort_Textfield;
		
		JButton COM_Search_Button = new JButton("Search...");
		COM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		COM_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Com Enter");
				logger.trace("Pos Printer Com Exit");
				new DialogBoxCOMPort(ComPort_Textfield_Final);
			}
		});
		COM_Search_Button.setBounds(240, 6, 103, 25);
		COM_Panel.add(COM_Search_Button);
		
		JTextPane txtpnDataBits = new JTextPane();
		txtpnDataBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnDataBits.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnDataBits.setText("Data Bits");
		txtpnDataBits.setEditable(false);
		txtpnDataBits.setBounds(215, 52, 77, 31);
		COM_Panel.add(txtpnDataBits);
		
		JTextPane txtpnStopBits = new JTextPane();
		txtpnStopBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnStopBits.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnStopBits.setText("Stop Bits");
		txtpnStopBits.setEditable(false);
		txtpnStopBits.setBounds(215, 99, 77, 30);
		COM_Panel.add(txtpnStopBits);
		
		final JComboBox Data_ComboBox = new JComboBox();
		Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Data_ComboBox.setBounds(303, 53, 40, 30);
		Data_ComboBox.addItem("8");
		Data_ComboBox.addItem("7");
		COM_Panel.add(Data_ComboBox);
		
		final JComboBox Stop_ComboBox = new JComboBox();
		Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Stop_ComboBox.setBounds(303, 99, 40, 30);
		Stop_ComboBox.addItem("1");
		Stop_ComboBox.addItem("2");
		COM_Panel.add(Stop_ComboBox);
		// Starts disabled, like the other two sub-panels. Only the switch on CPortType near the
		// end enables one of them.
		setPanelEnabled(COM_Panel, false);
		
		// These combo listeners are registered before the stored COM values are loaded below. Each
		// setSelectedIndex during loading fires them, so the loaded values are also written back
		// through the Edit_ methods.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :" + (String) Baudrate_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComSpeed((String) Baudrate_ComboBox.getSelectedItem());
			}
		});

		Data_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :" + (String) Data_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_1((String) Data_ComboBox.getSelectedItem());
			}
		});

		Parity_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :" + (String) Parity_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_2((String) Parity_ComboBox.getSelectedItem());
			}
		});

		Stop_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :" + (String) Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String) Stop_ComboBox.getSelectedItem());
			}
		});
		
		// Set before the port field's document listener exists, so filling in the stored port does
		// not trigger edit_ComPort.
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());
		
		final JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		
		// ComSettings is parsed as an int of flag bits. Text that does not parse leaves 0, which
		// shows the DSR check as enabled.
		int iComSettings = 0;
		try {
			iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
		} catch (Exception e1) {
		}
		// The checkbox shows the inverse of the disable bit. For example, ComSettings "3" has bit
		// 1 set, so the box starts unchecked.
		if((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == 0) {
			DSRCheck_CheckBox.setSelected(true);
		}else {
			DSRCheck_CheckBox.setSelected(false);
		}
		
		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ComSettings is parsed again on each click so that bits other than the DSR flag
				// are kept. Example: "3" with the box ticked becomes 3 & ~1 = 2, saved as "2".
				// Unticking 2 gives 2 | 1 = 3.
				int iComSettings = 0;
				try {
					iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
				} catch (Exception e2) {
				}
				if(!DSRCheck_CheckBox.isSelected()) {
					iComSettings = iComSettings | COMSETTINGS_DISABLE_CHECK_DSR;
				}else {
					iComSettings = iComSettings & ~COMSETTINGS_DISABLE_CHECK_DSR;
				}
				logger.debug("ComSettings edited with :" + iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});

		
		JPanel VCOM_Panel = new JPanel();
		VCOM_Panel.setBorder(new LineBorder(Color.GRAY));
		VCOM_Panel.setLayout(null);
		
		JTextPane txtpnUsbDevice_1 = new JTextPane();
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
		
		// Only a stored virtual COM type puts UsbID in this field. This keeps the USB field and
		// this field from both showing the same id.
		if (pos_printer_associato.CPortType.equals("3")) {
			VCOM_Textfield.setText(pos_printer_associato.UsbID);
		}

		// Attached after the initial setText, so loading does not echo back. After that, every
		// keystroke or dialog change overwrites the shared UsbID, even while virtual COM is not
		// the selected type.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}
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
				// The dialog is given the field to fill. The document listener above then forwards
				// the result to UsbID.
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);
		setPanelEnabled(VCOM_Panel, false);
		
		JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				// Gives the dialog the printer object together with the code-page and line-feed
				// defaults declared at the top of the class.
				new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE,
						DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});

		// Left column: the USB and COM radio buttons with their sub-panels. Right column: the
		// Virtual COM button, its sub-panel and the Additional options button. Both axes must
		// include every component, or GroupLayout will not lay it out.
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
					.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
						.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addGroup(groupLayout.createSequentialGroup()
									.addPreferredGap(ComponentPlacement.RELATED, 175, Short.MAX_VALUE))
								.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
							.addContainerGap())
						.addGroup(groupLayout.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED, 155, Short.MAX_VALUE)
							.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
							.addGap(25))
						.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(VCOM_Panel, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE))
							.addContainerGap())))
		);
		// Vertical order: USB button, USB panel, then a row holding both the COM and Virtual COM
		// buttons. Below that, the COM panel sits beside the VCOM panel, with the options button
		// pushed to the bottom of the VCOM side.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(10)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
						.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
							.addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
						.addComponent(COM_Panel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(16, Short.MAX_VALUE))
		);
		// The layout is installed only after both groups are built, since it describes every child
		// of this panel.
		setLayout(groupLayout);
		
		// Switching to virtual COM writes type "3" and re-sends this field's text as UsbID. That
		// replaces any id left over from the USB field, because both fields share UsbID.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Virtual_COM_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = VIRTUAL_COM;
					pos_printer_associato.edit_CPortType("3");
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,true);
				}
			}
		});

		// Switching to COM writes type "0" but does not touch UsbID. The port comes from the
		// separate ComPort value.
		COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("COM_BUTTON ENTER");
				if(COM_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = COM;
					pos_printer_associato.edit_CPortType("0");
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(COM_Panel,true);
					setPanelEnabled(VCOM_Panel,false);
				}
				logger.debug("COM_BUTTON EXIT");
			}
		});

		// Switching to USB writes type "2" and re-sends the USB field's text as UsbID. That
		// overrides a value written earlier from the virtual COM field.
		USB_Printer_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(USB_Printer_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = USB_PRINTER;
					pos_printer_associato.edit_CPortType("2");
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					setPanelEnabled(USB_Panel,true);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,false);
				}
			}
		});

		// Selects the stored baud rate if it is one of the five items. An unlisted or empty speed
		// leaves the first item, 9600, selected. Example: "38400" matches index 2.
		if(!pos_printer_associato.Get_ComSpeed().equals("")) {
			for (int j=0;j<5;j++) {
				if(pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j))) {
					Baudrate_ComboBox.setSelectedIndex(j);
				}
			}
		}
		// ComFormat is read as three characters: data bits, a parity letter and stop bits. For
		// example, "7E2" selects data "7", parity index 1 (Even) and stop "2".
		if(!pos_printer_associato.Get_ComFormat().equals("")) {
			for (int j=0;j<2;j++) {
				if(pos_printer_associato.Get_ComFormat().substring(0, 1).equals(Data_ComboBox.getItemAt(j))) {
					Data_ComboBox.setSelectedIndex(j);
				}
			}
			// The parity letters N, E and O map to the combo's item order None, Even, Odd. Any
			// other letter leaves parity at None.
			if(pos_printer_associato.Get_ComFormat().substring(1, 2).equals("N")) {
				Parity_ComboBox.setSelectedIndex(0);
			}
			if(pos_printer_associato.Get_ComFormat().substring(1, 2).equals("E")) {
				Parity_ComboBox.setSelectedIndex(1);
			}
			if(pos_printer_associato.Get_ComFormat().substring(1, 2).equals("O")) {
				Parity_ComboBox.setSelectedIndex(2);
			}
			for (int j=0;j<2;j++) {
				if(pos_printer_associato.Get_ComFormat().substring(2, 3).equals(Stop_ComboBox.getItemAt(j))) {
					Stop_ComboBox.setSelectedIndex(j);
				}
			}
		}
		
		// All three panels are disabled first, so only the panel matching the stored type ends up
		// enabled.
		logger.debug("RadioBox Switch enter");
		setPanelEnabled(USB_Panel,false);
		setPanelEnabled(COM_Panel,false);
		setPanelEnabled(VCOM_Panel,false);
	
		// CPortType must be numeric here. A number other than 0, 2 or 3 matches no case, leaving
		// no radio button selected and every sub-panel disabled.
		switch (Integer.parseInt(pos_printer_associato.CPortType)) {
			// setSelected changes the button state without firing its action listener, so the
			// stored type is not written back during loading.
			case COM : COM_Button.setSelected(true); setPanelEnabled(COM_Panel,true); //SERIAL
				break;
			case USB_PRINTER : USB_Printer_Button.setSelected(true); setPanelEnabled(USB_Panel,true);   //USB Printer
				break;
			case VIRTUAL_COM : Virtual_COM_Button.setSelected(true); setPanelEnabled(VCOM_Panel,true);   //Virtual COM
				break;
		}
		logger.debug("RadioBox Switch exit");

		// Attached only after loading, so the initial setText for UsbID is not echoed back. Later
		// changes, such as those from the USB search dialog, overwrite the shared UsbID.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());	
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}
		});
		
		// Every change to the port field is stored at once with edit_ComPort, whichever connection
		// type is selected.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());								
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());				
			}
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}
		});

		logger.trace("MODUS3X_Panel Exit");
	}
	
	
	/**
	 * Enables or disables only the direct children of the panel. The panel itself and any nested
	 * children are left as they are, so the radio buttons outside it stay usable.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		logger.trace("setPanelEnabled Enter");
	    Component[] components = panel.getComponents();
	    for (java.awt.Component component : components)
	    {
	        component.setEnabled(isEnabled);
	    }
		logger.trace("setPanelEnabled Exit");
	}
}
