/*
 * Builds a Swing panel that edits the connection settings of one Pos_Printer. A radio group lets
 * the user pick COM, Ethernet/Wifi, USB printer or Virtual COM, and each choice has its own
 * bordered sub-panel of fields. The constructor first fills the fields from the printer's stored
 * values, then enables only the sub-panel that matches CPortType. From then on, radio buttons call
 * edit_CPortType, combo boxes and the DSR checkbox call the Edit_Com methods, and document
 * listeners push text-field changes straight back to the printer. setPanelEnabled switches a
 * sub-panel's children on or off and is shared by the loading code and every radio listener.
 */
package com.cu.modelpanel;

import com.cu.dialogbox.DialogBoxAdvancedOptions;
import com.cu.dialogbox.DialogBoxCOMPort;
import com.cu.dialogbox.DialogBoxETHDevice;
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

@SuppressWarnings("serial")
public class K3_Panel extends JPanel {

	/* Log Service */
	static final Log logger = new Log(K3_Panel.class.getName());

	/**
	 * Codes for the four connection types. They match the CPortType strings "0" to "3" written by
	 * the radio listeners and read by the switch near the end of the constructor, and they are
	 * also stored in Selected_Button.
	 */
	final int COM = 0;
	final int ETHERNET = 1;
	final int USB_PRINTER = 2;
	final int VIRTUAL_COM = 3;

	/**
	 * Defaults handed to DialogBoxAdvancedOptions when the additional options button is pressed;
	 * this panel does not use them otherwise.
	 */
	final int DEFAULT_CPVALUE = 437;
	final int DEFAULT_NUM_LF_CUT = 5;
	final int COMSETTINGS_NONE = 0;
	/**
	 * Bit flag inside the integer that ComSettings holds as text; when the bit is set, the DSR
	 * checkbox is shown unchecked.
	 */
	final int COMSETTINGS_DISABLE_CHECK_DSR = 0x0001;

	/**
	 * Create the panel.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public K3_Panel(final Pos_Printer pos_printer_associato) {

		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		// pos_printer_associato must not be null, since this first field access would throw
		// NullPointerException before anything is built.
		logger.debug("K3_Panel Enter :" + pos_printer_associato.Pos_Printer_ID);

		/* RadioButton */
		final ButtonGroup buttonGroup = new ButtonGroup();
		// All four radio buttons join one ButtonGroup, so selecting one clears the others; their
		// action listeners are attached further down, after the layout is built.
		final JRadioButton USB_Printer_Button = new JRadioButton("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(USB_Printer_Button);

		final JRadioButton COM_Button = new JRadioButton("COM");
		COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(COM_Button);

		final JRadioButton Ethernet_Button = new JRadioButton("Ethernet / Wifi");
		Ethernet_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Ethernet_Button);

		final JRadioButton Virtual_COM_Button = new JRadioButton("Virtual COM");
		Virtual_COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Virtual_COM_Button);

		/* USB PANEL */
		final JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		// With a null layout, each child of this sub-panel is placed only by its setBounds call,
		// so moving or resizing a field means editing those coordinates; the other three
		// sub-panels work the same way.
		USB_Panel.setLayout(null);

		/* usb Device */
		final JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);

		/* usb device textfield */
		final JTextField Usb_TextField = new JTextField();
		// Not editable by typing; the value comes either from the stored UsbID or from
		// DialogBoxUSBDevice.
		Usb_TextField.setEditable(false);
		Usb_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Usb_TextField.setBounds(10, 26, 209, 23);
		USB_Panel.add(Usb_TextField);
		Usb_TextField.setColumns(10);

		/* usb search button */
		final JButton USB_Search_Button = new JButton("Search...");
		USB_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		USB_Search_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer USB Enter");
				logger.trace("Pos Printer USB Exit");
				// The dialog receives the text field rather than the printer; whatever it writes
				// into the field reaches UsbID through the document listener added at the end of
				// the constructor.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		// UsbID is shared by the USB printer and Virtual COM modes. It is shown here only when the
		// stored type is not "3"; otherwise the Virtual COM field gets it, so only one of the two
		// fields starts filled.
		if (!pos_printer_associato.CPortType.equals("3"))
			Usb_TextField.setText(pos_printer_associato.UsbID);

		/* ETH/IP PANEL */
		final JPanel ETH_Panel = new JPanel();
		ETH_Panel.setBorder(new LineBorder(Color.GRAY));
		ETH_Panel.setLayout(null);

		/* Ip textpane */
		final JTextPane txtpnIp = new JTextPane();
		txtpnIp.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnIp.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnIp.setText("IP");
		txtpnIp.setEditable(false);
		txtpnIp.setBounds(10, 11, 36, 23);
		ETH_Panel.add(txtpnIp);

		/* Port textpane */
		final JTextPane txtpnPort = new JTextPane();
		txtpnPort.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPort.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPort.setEditable(false);
		txtpnPort.setText("Port");
		txtpnPort.setBounds(10, 45, 46, 25);
		ETH_Panel.add(txtpnPort);

		/* IP textfield */
		final JTextField IP_TextField = new JTextField();
		IP_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		IP_TextField.setBounds(65, 11, 145, 25);
		ETH_Panel.add(IP_TextField);
		IP_TextField.setColumns(10);

		/* Port textfield */
		final JTextField Port_TextField = new JTextField();
		Port_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Port_TextField.setBounds(66, 45, 90, 25);
		ETH_Panel.add(Port_TextField);
		Port_TextField.setColumns(10);

		/* ETH search button */
		final JButton Eth_Search_Button = new JButton("Search...");
		Eth_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Eth_Search_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer IP Enter");
				logger.trace("Pos Printer IP Exit");
				// As with USB, the dialog fills IP_TextField, and edit_EthIpAddress is reached
				// through that field's document listener; the port field is left to the user.
				new DialogBoxETHDevice(IP_TextField);
			}
		});

		Eth_Search_Button.setBounds(220, 11, 101, 23);
		ETH_Panel.add(Eth_Search_Button);
		// Starts disabled; the switch on CPortType below enables it again if Ethernet is the
		// stored type.
		setPanelEnabled(ETH_Panel, false);

		// Filled before the document listeners are attached, so loading these values does not call
		// edit_EthIpAddress or edit_EthPort.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());

		/* COM PANEL */
		final JPanel COM_Panel = new JPanel();
		COM_Panel.setBorder(new LineBorder(new Color(128, 128, 128)));
		COM_Panel.setLayout(null);

		/* com port textpane */
		final JTextPane txtpnPort_1 = new JTextPane();
		txtpnPort_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPort_1.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPort_1.setEditable(false);
		txtpnPort_1.setText("Port");
		txtpnPort_1.setBounds(10, 6, 49, 25);
		COM_Panel.add(txtpnPort_1);

		/* baudrate */
		final JTextPane txtpnBaudrate = new JTextPane();
		txtpnBaudrate.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnBaudrate.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnBaudrate.setText("Baudrate");
		txtpnBaudrate.setEditable(false);
		txtpnBaudrate.setBounds(10, 52, 70, 31);
		COM_Panel.add(txtpnBaudrate);

		/* parity */
		final JTextPane txtpnParity = new JTextPane();
		txtpnParity.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnParity.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnParity.setEditable(false);
		txtpnParity.setText("Parity");
		txtpnParity.setBounds(10, 104, 56, 25);
		COM_Panel.add(txtpnParity);

		/* Baudrate combobox */
		final JComboBox Baudrate_ComboBox = new JComboBox();
		Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Baudrate_ComboBox.setBounds(90, 52, 89, 30);
		// Baud rates are kept as strings. The loading loop further down compares Get_ComSpeed
		// against them exactly, so a stored speed not in this list leaves the first entry, 9600,
		// selected.
		Baudrate_ComboBox.addItem("9600");
		Baudrate_ComboBox.addItem("19200");
		Baudrate_ComboBox.addItem("38400");
		Baudrate_ComboBox.addItem("57600");
		Baudrate_ComboBox.addItem("115200");
		COM_Panel.add(Baudrate_ComboBox);

		/* Parity combobox */
		final JComboBox Parity_ComboBox = new JComboBox();
		Parity_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Parity_ComboBox.setBounds(90, 104, 89, 25);
		// Order matters: the loader maps the letters N, E and O of the stored format to indices 0,
		// 1 and 2 of this list.
		Parity_ComboBox.addItem("None");
		Parity_ComboBox.addItem("Even");
		Parity_ComboBox.addItem("Odd");
		COM_Panel.add(Parity_ComboBox);

		/* COM textfield */
		final JTextField ComPort_Textfield = new JTextField();
		ComPort_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		ComPort_Textfield.setEditable(false);
		ComPort_Textfield.setBounds(69, 6, 151, 25);
		COM_Panel.add(ComPort_Textfield);
		ComPort_Textfield.setColumns(10);

		/* COM search button */
		final JButton COM_Search_Button = new JButton("Search...");
		COM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		COM_Search_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Com Enter");
				logger.trace("Pos Printer Com Exit");
				new DialogBoxCOMPort(ComPort_Textfield);
			}
		});
		COM_Search_Button.setBounds(240, 6, 103, 25);
		COM_Panel.add(COM_Search_Button);

		/* DataBits text */
		final JTextPane txtpnDataBits = new JTextPane();
		txtpnDataBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnDataBits.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnDataBits.setText("Data Bits");
		txtpnDataBits.setEditable(false);
		txtpnDataBits.setBounds(215, 52, 77, 31);
		COM_Panel.add(txtpnDataBits);

		/* StopBits text */
		final JTextPane txtpnStopBits = new JTextPane();
		txtpnStopBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnStopBits.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnStopBits.setText("Stop Bits");
		txtpnStopBits.setEditable(false);
		txtpnStopBits.setBounds(215, 99, 77, 30);
		COM_Panel.add(txtpnStopBits);

		/* DataBits combo box */
		final JComboBox Data_ComboBox = new JComboBox();
		Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Data_ComboBox.setBounds(303, 53, 40, 30);
		// These items are matched against the first character of Get_ComFormat, and the stop-bit
		// items against the third, so they must stay single characters.
		Data_ComboBox.addItem("8");
		Data_ComboBox.addItem("7");
		COM_Panel.add(Data_ComboBox);

		/* StopBits combo box */
		final JComboBox Stop_ComboBox = new JComboBox();
		Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Stop_ComboBox.setBounds(303, 99, 40, 30);
		Stop_ComboBox.addItem("1");
		Stop_ComboBox.addItem("2");
		COM_Panel.add(Stop_ComboBox);
		setPanelEnabled(COM_Panel, false);

		// These four combo listeners are registered before the stored values are selected further
		// down. Each setSelectedIndex there therefore also passes the loaded value back through
		// the matching Edit_Com method.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :" + Baudrate_ComboBox.getSelectedItem());
				// The cast to String holds because only strings are added to this combo.
				pos_printer_associato.Edit_ComSpeed((String) Baudrate_ComboBox.getSelectedItem());
			}
		});

		Data_ComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :" + Data_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_1((String) Data_ComboBox.getSelectedItem());
			}
		});

		Parity_ComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :" + Parity_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_2((String) Parity_ComboBox.getSelectedItem());
			}
		});

		Stop_ComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :" + Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String) Stop_ComboBox.getSelectedItem());
			}
		});

		// Loaded before the ComPort document listener is attached, so this value is not echoed
		// back through edit_ComPort.
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());

		final JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);

		// A ComSettings value that is null or not a decimal integer is swallowed and treated as 0,
		// which shows the DSR check as enabled.
		int iComSettings = 0;
		try {
			iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
		} catch (Exception e1) {
		}

		// The checkbox shows the inverse of the disable bit. For ComSettings "2" the bit is clear
		// and the box is checked; for "3" the bit is set and the box is unchecked.
		if ((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == 0)
			DSRCheck_CheckBox.setSelected(true);
		else
			DSRCheck_CheckBox.setSelected(false);

		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Re-reads ComSettings on every click instead of reusing the value parsed at load,
				// so other bits changed since then are kept and only bit 0x0001 is flipped.
				int iComSettings = 0;
				try {
					iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
				} catch (Exception e2) {
				}
				// Unchecking with ComSettings "2" gives 2 | 1 = 3, and checking again gives 3 & ~1
				// = 2. An unparsable value starts from 0, giving "1" or "0".
				if (DSRCheck_CheckBox.isSelected() == false)
					iComSettings |= COMSETTINGS_DISABLE_CHECK_DSR;
				else
					iComSettings &= ~COMSETTINGS_DISABLE_CHECK_DSR;

				logger.debug("ComSettings edited with :" + iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});

		/* VIRTUAL COM PANEL */
		final JPanel VCOM_Panel = new JPanel();
		VCOM_Panel.setBorder(new LineBorder(Color.GRAY));
		VCOM_Panel.setLayout(null);

		/* USB Device textPane */
		final JTextPane txtpnUsbDevice_1 = new JTextPane();
		txtpnUsbDevice_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice_1.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice_1.setText("USB Device");
		txtpnUsbDevice_1.setEditable(false);
		txtpnUsbDevice_1.setBounds(10, 6, 142, 22);
		VCOM_Panel.add(txtpnUsbDevice_1);

		/* VCOM textfield */
		final JTextField VCOM_Textfield = new JTextField();
		VCOM_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Textfield.setEditable(false);
		VCOM_Textfield.setBounds(10, 39, 194, 22);
		VCOM_Panel.add(VCOM_Textfield);
		VCOM_Textfield.setColumns(10);
		// Mirror of the USB field check: the shared UsbID is shown here only when the stored type
		// is Virtual COM.
		if (pos_printer_associato.CPortType.equals("3"))
			VCOM_Textfield.setText(pos_printer_associato.UsbID);

		// Attached right after loading, so the initial setText does not call edit_UsbID. From here
		// on, any change, including one made by DialogBoxVCOM, overwrites UsbID; because the USB
		// field's listener also writes UsbID, whichever field changes last wins.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}

			// Replacing non-empty text fires removeUpdate and then insertUpdate, so one change can
			// call edit_UsbID twice, the first time with empty text.
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}
		});

		/* VCOM search button */
		final JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Virtual Com Enter");
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);
		setPanelEnabled(VCOM_Panel, false);

		/* ADDITIONAL OPTIONS BUTTON */
		final JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				// Opens the options dialog on the same printer object, passing the two defaults
				// declared at the top of the class.
				new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});

		/* GROUP LAYOUT */
		final GroupLayout groupLayout = new GroupLayout(this);
		// Horizontally, the USB and COM buttons and panels form a left column and the Ethernet and
		// Virtual COM ones a right column, with the additional options button below in the right
		// column.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup().addContainerGap()
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
								.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
								.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 109,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(COM_Panel, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
								.addComponent(USB_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
								.addGroup(groupLayout.createSequentialGroup()
										.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
												.addGroup(groupLayout.createSequentialGroup()
														.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 181,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED, 175, Short.MAX_VALUE))
												.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 126,
														GroupLayout.PREFERRED_SIZE))
										.addContainerGap())
								.addGroup(groupLayout.createSequentialGroup()
										.addPreferredGap(ComponentPlacement.RELATED, 155, Short.MAX_VALUE)
										.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176,
												GroupLayout.PREFERRED_SIZE)
										.addGap(25))
								.addGroup(groupLayout.createSequentialGroup()
										.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
												.addComponent(ETH_Panel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
														346, Short.MAX_VALUE)
												.addComponent(VCOM_Panel, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE))
										.addContainerGap()))));
		// Vertically, rows pair Ethernet with USB and Virtual COM with COM. The USB panel is fixed
		// at 84 high, COM at 165 and VCOM at 100, with the options button under the VCOM panel.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup().addGap(10)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(ETH_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
								.addGroup(Alignment.TRAILING,
										groupLayout.createSequentialGroup()
												.addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 100,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 25,
														GroupLayout.PREFERRED_SIZE))
								.addComponent(COM_Panel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(16, Short.MAX_VALUE)));
		setLayout(groupLayout);

		// Action listeners fire only on user clicks, not on setSelected, so the switch further
		// down selects the stored button without calling edit_CPortType.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (Virtual_COM_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = VIRTUAL_COM;
					pos_printer_associato.edit_CPortType("3");
					// Pushes the Virtual COM field into the shared UsbID at once, since UsbID may
					// still hold the value last written from the USB field.
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					// Exactly one sub-panel ends up enabled: the one matching the chosen type.
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, true);
				}
			}
		});

		Ethernet_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Ethernet_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = ETHERNET;
					// Switching to Ethernet does not rewrite the IP or port, which are kept up to
					// date by their own document listeners.
					pos_printer_associato.edit_CPortType("1");
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, true);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);
				}
			}
		});

		COM_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				logger.debug("COM_BUTTON ENTER");
				if (COM_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = COM;
					pos_printer_associato.edit_CPortType("0");
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, true);
					setPanelEnabled(VCOM_Panel, false);
				}
				logger.debug("COM_BUTTON EXIT");
			}
		});

		USB_Printer_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (USB_Printer_Button.isSelected() == true) {
					pos_printer_associato.Selected_Button = USB_PRINTER;
					pos_printer_associato.edit_CPortType("2");
					// As in the Virtual COM case, the USB field's text replaces UsbID so the
					// shared value follows the newly chosen mode.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					setPanelEnabled(USB_Panel, true);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);
				}
			}
		});

		// An empty stored speed keeps 9600; the loop bound 5 equals the number of baud items added
		// above.
		if (!pos_printer_associato.Get_ComSpeed().equals("")) {
			for (int j = 0; j < 5; j++) {
				if (pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j))) {
					Baudrate_ComboBox.setSelectedIndex(j);
				}
			}
		}

		// Get_ComFormat is read as three characters: data bits, parity letter and stop bits. For
		// example, "8N1" selects 8, None and 1, and "7E2" selects 7, Even and 2. A non-empty
		// string shorter than three characters makes substring throw
		// StringIndexOutOfBoundsException.
		if (!pos_printer_associato.Get_ComFormat().equals("")) {

			for (int j = 0; j < 2; j++) {
				if (pos_printer_associato.Get_ComFormat().substring(0, 1).equals(Data_ComboBox.getItemAt(j))) {
					Data_ComboBox.setSelectedIndex(j);
				}
			}

			// Any other letter leaves parity at its current item, which is None unless changed
			// above.
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("N"))
				Parity_ComboBox.setSelectedIndex(0);
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("E"))
				Parity_ComboBox.setSelectedIndex(1);
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("O"))
				Parity_ComboBox.setSelectedIndex(2);

			for (int j = 0; j < 2; j++) {
				if (pos_printer_associato.Get_ComFormat().substring(2, 3).equals(Stop_ComboBox.getItemAt(j))) {
					Stop_ComboBox.setSelectedIndex(j);
				}
			}
		}

		logger.debug("RadioBox Switch enter");
		// All four sub-panels are disabled first, including USB_Panel, which was not disabled when
		// built. A CPortType outside 0 to 3 therefore leaves every sub-panel disabled and no radio
		// button selected.
		setPanelEnabled(USB_Panel, false);
		setPanelEnabled(ETH_Panel, false);
		setPanelEnabled(COM_Panel, false);
		setPanelEnabled(VCOM_Panel, false);

		// Integer.parseInt throws NumberFormatException on a non-numeric CPortType, which would
		// abort the constructor, so the stored type must be a decimal string.
		switch (Integer.parseInt(pos_printer_associato.CPortType)) {
		case COM:
			COM_Button.setSelected(true);
			setPanelEnabled(COM_Panel, true);
			break;
		case ETHERNET:
			Ethernet_Button.setSelected(true);
			setPanelEnabled(ETH_Panel, true);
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

		// The remaining text-field listeners are attached only after every field has been loaded,
		// so filling the fields from the printer does not echo values back.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				// Writes the same shared UsbID as the Virtual COM field's listener, whatever mode
				// is selected.
				logger.debug("Setting Port to " + Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}
		});

		// Stores the raw text on every keystroke with no format check here, so a partly typed
		// address is passed to edit_EthIpAddress as it stands.
		IP_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " + IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " + IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " + IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}
		});

		// The port is stored as text through edit_EthPort; this panel does no numeric check.
		Port_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}
		});

		// The COM field is not editable by typing, so its changes come from setText, for example
		// by DialogBoxCOMPort writing into it.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}
		});

		logger.trace("K3_Panel Exit");
	}

	/**
	 * Enables or disables only the direct children of the panel, leaving the panel itself
	 * unchanged, and does not descend further; that is enough because the sub-panels hold no
	 * nested panels. isEnabled is a Boolean unboxed for setEnabled, so passing null would throw
	 * NullPointerException.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		logger.trace("setPanelEnabled Enter");
		Component[] components = panel.getComponents();

		for (Component component : components) {
			component.setEnabled(isEnabled);
		}
		logger.trace("setPanelEnabled Exit");
	}
}
