/*
 * Builds the Swing settings panel for one Pos_Printer. It lets the user pick one of four
 * connection kinds (COM, Ethernet/Wifi, USB printer or virtual COM) and edit that connection's
 * parameters. The constructor copies the printer's stored values into the fields and attaches
 * listeners that write each later edit straight back through the printer's edit_ and Edit_
 * methods. It then selects the radio button that matches CPortType. The order of these steps
 * matters: the text-field document listeners are attached after the fields are filled, while the
 * combo-box listeners are attached before the stored selections are restored.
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

/**
 * The class keeps no settings of its own beyond constants; every value lives in the Pos_Printer
 * passed to the constructor, which the anonymous listeners capture and update.
 */
public class VKP80_Panel extends JPanel {

	static final com.cu.main.Log logger = new com.cu.main.Log(VKP80_Panel.class.getName());
	/**
	 * Connection-type codes; each equals the number held as text in CPortType ("0" to "3"), which
	 * the radio handlers store and the closing switch parses.
	 */
	final int COM = 0;
	final int ETHERNET = 1;
	final int USB_PRINTER = 2;
	final int VIRTUAL_COM = 3;
	/**
	 * Defaults passed unchanged to DialogBoxAdvancedOptions by the Additional options button.
	 */
	final int DEFAULT_CPVALUE = 437;
	final int DEFAULT_NUM_LF_CUT = 0;
	final int COMSETTINGS_NONE = 0x00;
	/**
	 * Bit mask tested against the parsed ComSettings integer; a set bit means the DSR check is
	 * off, so a cleared bit, including the value 0, shows the checkbox ticked.
	 */
	final int COMSETTINGS_DISABLE_CHECK_DSR = 0x01; // DSR Pin enabled by default
	
	/**
	 * Create the panel.
	 */
	public VKP80_Panel(final Pos_Printer pos_printer_associato) {

		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		logger.debug("VKP80_Panel Enter :" + pos_printer_associato.Pos_Printer_ID);
		// Groups the four radio buttons so that selecting one deselects the others; their action
		// listeners, attached after the layout, apply the choice to the printer and to the
		// sub-panels.
		final ButtonGroup buttonGroup = new ButtonGroup();

		JRadioButton USB_Printer_Button = new JRadioButton("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(USB_Printer_Button);

		JRadioButton COM_Button = new JRadioButton("COM");
		COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(COM_Button);

		JRadioButton Ethernet_Button = new JRadioButton("Ethernet / Wifi");
		Ethernet_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Ethernet_Button);

		JRadioButton Virtual_COM_Button = new JRadioButton("Virtual COM");
		Virtual_COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Virtual_COM_Button);

		// Each sub-panel uses a null layout, so its children are placed only by their setBounds
		// coordinates.
		final JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		USB_Panel.setLayout(null);

		JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);

		// Not editable: the text comes either from the stored UsbID or from DialogBoxUSBDevice,
		// not from typing.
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
				// The field itself is handed to the dialog; any text that ends up in it reaches
				// the printer through the document listener attached near the end of the
				// constructor.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		// UsbID is shared by the USB printer and virtual COM modes, so it fills this field only
		// when the stored type is not "3"; the virtual COM field takes it in the opposite case.
		if(!pos_printer_associato.CPortType.equals("3")){
			Usb_TextField.setText(pos_printer_associato.UsbID);
		}
		final JPanel ETH_Panel = new JPanel();
		ETH_Panel.setBorder(new LineBorder(Color.GRAY));
		ETH_Panel.setLayout(null);

		JTextPane txtpnIp = new JTextPane();
		txtpnIp.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnIp.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnIp.setText("IP");
		txtpnIp.setEditable(false);
		txtpnIp.setBounds(10, 11, 36, 23);
		ETH_Panel.add(txtpnIp);

		JTextPane txtpnPort = new JTextPane();
		txtpnPort.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPort.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPort.setEditable(false);
		txtpnPort.setText("Port");
		txtpnPort.setBounds(10, 45, 46, 25);
		ETH_Panel.add(txtpnPort);

		final JTextField IP_TextField = new JTextField();
		IP_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		IP_TextField.setBounds(65, 11, 145, 25);
		ETH_Panel.add(IP_TextField);
		IP_TextField.setColumns(10);

		final JTextField Port_TextField = new JTextField();
		Port_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Port_TextField.setBounds(66, 45, 90, 25);
		ETH_Panel.add(Port_TextField);
		Port_TextField.setColumns(10);

		JButton Eth_Search_Button = new JButton("Search...");
		Eth_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Eth_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer IP Enter");
				logger.trace("Pos Printer IP Exit");
				new DialogBoxETHDevice(IP_TextField);
			}

		});
		Eth_Search_Button.setBounds(220, 11, 101, 23);
		ETH_Panel.add(Eth_Search_Button);
		// Starts disabled; the closing switch re-enables only the panel of the stored connection
		// type.
		setPanelEnabled(ETH_Panel, false);

		// Filled before the document listeners on these two fields exist, so loading the stored
		// address and port does not write them back to the printer.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());

		final JPanel COM_Panel = new JPanel();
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

		// Five fixed speeds; the restore loop further down scans exactly these five indexes.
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

		// Not editable: the port name comes from the stored value or from DialogBoxCOMPort.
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
		// Disabled like the Ethernet panel until the closing switch decides which panel is active.
		setPanelEnabled(COM_Panel, false);

		// These four combo listeners exist before the stored values are restored below, and
		// JComboBox fires an action event on every setSelectedIndex, so restoring a selection also
		// calls the matching Edit_ method with the restored value.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {		
				logger.debug("Comspeed edited with :"+ (String) Baudrate_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComSpeed((String) Baudrate_ComboBox.getSelectedItem());
			}

		});

		// The selected data-bits item is sent as the first part of the COM format.
		Data_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :"+(String) Data_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_1((String) Data_ComboBox.getSelectedItem());
			}
		});

		// The parity combo sends its visible text ("None", "Even" or "Odd") unchanged.
		Parity_ComboBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :"+(String) Parity_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_2((String) Parity_ComboBox.getSelectedItem());
			}

		});

		Stop_ComboBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :"+ (String) Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String) Stop_ComboBox.getSelectedItem());
			}
		});

		// Set before this field's document listener is attached, so the stored port is not echoed
		// back.
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());

		JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		
		// A missing or unparsable ComSettings falls back to 0 here, which leaves the DSR check
		// ticked.
		int iComSettings = 0;
		try {
			iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
		} catch (Exception e) {
			//default value 0
		}
				
		// Example: ComSettings "1" has the bit set, so the box starts unticked; "0" or "4" have it
		// clear, so the box starts ticked.
		if((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == 0)
			DSRCheck_CheckBox.setSelected(true);
		else
			DSRCheck_CheckBox.setSelected(false);
		
		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The stored ComSettings is parsed again on each click rather than reusing the
				// value read at load, and only bit 0x01 is changed. Example: "4" with the box
				// unticked becomes 4|1 = 5, and "5" with the box ticked becomes 5 & ~1 = 4.
				int iComSettings = 0;
				try {
					iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
				} catch (Exception e2) {
					//default value 0
				}

				if (!DSRCheck_CheckBox.isSelected())
					iComSettings |= COMSETTINGS_DISABLE_CHECK_DSR;
				else
					iComSettings &= ~COMSETTINGS_DISABLE_CHECK_DSR;

				logger.debug("ComSettings edited with :" +iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});
		final JPanel VCOM_Panel = new JPanel();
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
		// Receives the shared UsbID only when the stored type is virtual COM ("3").
		if(pos_printer_associato.CPortType.equals("3")){
			VCOM_Textfield.setText(pos_printer_associato.UsbID);
		}
		// Attached right after the field is filled, so loading does not trigger it. Later text,
		// such as a value placed by DialogBoxVCOM, is written to the same UsbID that the USB
		// printer field uses.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent arg0) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());				
			}

			public void removeUpdate(DocumentEvent arg0) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());				
			}

			public void insertUpdate(DocumentEvent arg0) {
				logger.debug("Setting UsbID to " + VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());				
			}

		});
		JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Virtual Com Enter");
				// The dialog receives the field to fill, just as the other Search buttons hand
				// over their own fields.
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);

		// Like the other transport panels, this one stays disabled until the closing switch picks
		// the active one.
		setPanelEnabled(VCOM_Panel, false);

		JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				// The dialog gets the printer itself plus the two default values, so any options
				// it changes are applied to the same printer object.
				new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});

		// Horizontally the panel has two columns: the USB and COM buttons with their sub-panels on
		// the left, and the Ethernet and Virtual COM buttons, their sub-panels and the Additional
		// options button on the right.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.LEADING, false)
										.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 109,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 109,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(COM_Panel, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
										.addComponent(USB_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.TRAILING)
										.addGroup(
												groupLayout.createSequentialGroup()
														.addGroup(
																groupLayout
																		.createParallelGroup(Alignment.LEADING)
																		.addGroup(
																				groupLayout
																						.createSequentialGroup()
																						.addComponent(
																								Ethernet_Button,
																								GroupLayout.PREFERRED_SIZE,
																								181,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								ComponentPlacement.RELATED,
																								175, Short.MAX_VALUE))
																		.addComponent(Virtual_COM_Button,
																				GroupLayout.PREFERRED_SIZE, 126,
																				GroupLayout.PREFERRED_SIZE))
														.addContainerGap())
										.addGroup(
												groupLayout
														.createSequentialGroup()
														.addPreferredGap(ComponentPlacement.RELATED, 155,
																Short.MAX_VALUE)
														.addComponent(Additional_Options_Button,
																GroupLayout.PREFERRED_SIZE, 176,
																GroupLayout.PREFERRED_SIZE).addGap(25))
										.addGroup(
												groupLayout
														.createSequentialGroup()
														.addGroup(
																groupLayout
																		.createParallelGroup(Alignment.TRAILING)
																		.addComponent(ETH_Panel,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.PREFERRED_SIZE, 346,
																				Short.MAX_VALUE)
																		.addComponent(VCOM_Panel,
																				GroupLayout.DEFAULT_SIZE, 346,
																				Short.MAX_VALUE)).addContainerGap()))));
		// Vertically there are four rows: the USB and Ethernet buttons, their two sub-panels, the
		// COM and Virtual COM buttons, and finally the COM panel beside the virtual COM panel with
		// the Additional options button under it.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addGap(10)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(ETH_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 23,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.LEADING, false)
										.addGroup(
												GroupLayout.Alignment.TRAILING,
												groupLayout
														.createSequentialGroup()
														.addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 100,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(ComponentPlacement.RELATED,
																GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.addComponent(Additional_Options_Button,
																GroupLayout.PREFERRED_SIZE, 25,
																GroupLayout.PREFERRED_SIZE))
										.addComponent(COM_Panel, GroupLayout.PREFERRED_SIZE, 165,
												GroupLayout.PREFERRED_SIZE)).addContainerGap(16, Short.MAX_VALUE)));
		// The layout is installed only after both groups are defined, since GroupLayout needs
		// every component placed in both the horizontal and the vertical group.
		setLayout(groupLayout);

		// Each radio handler acts only while its button is selected. It stores the type code in
		// both Selected_Button and CPortType and then enables just its own sub-panel, disabling
		// the other three.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Virtual_COM_Button.isSelected()) {
					pos_printer_associato.Selected_Button = VIRTUAL_COM;
					pos_printer_associato.edit_CPortType("3");
					// Because USB printer and virtual COM share UsbID, switching modes copies this
					// mode's field into it, so the stored ID matches the field that is now active.
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, true);
				}
			}
		});
		Ethernet_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Ethernet_Button.isSelected()) {
					pos_printer_associato.Selected_Button = ETHERNET;
					// Ethernet only changes the type; the address and port are already kept in
					// step by their own document listeners.
					pos_printer_associato.edit_CPortType("1");					
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, true);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);
				}
			}
		});
		COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("COM_BUTTON ENTER");
				if (COM_Button.isSelected()) {
					pos_printer_associato.Selected_Button = COM;
					// The COM settings are not resent here; the combo boxes, port field and DSR
					// checkbox have already written them as they changed.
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
				if (USB_Printer_Button.isSelected()) {
					pos_printer_associato.Selected_Button = USB_PRINTER;
					pos_printer_associato.edit_CPortType("2");
					// Same shared-UsbID step as for virtual COM, taking the USB printer field's
					// text instead.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					setPanelEnabled(USB_Panel, true);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);
				}
			}
		});

		// Each of the five items is compared with the stored speed. A speed outside the list, such
		// as "4800", matches none and leaves the box on its first item, "9600"; an empty speed
		// skips the loop with the same result.
		if (!pos_printer_associato.Get_ComSpeed().equals("")) {
			for (int j = 0; j < 5; j++) {
				if (pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j))) {
					Baudrate_ComboBox.setSelectedIndex(j);
				}
			}
		}

		// Get_ComFormat is read as three characters: data bits, parity letter, stop bits. For
		// "8N1" this picks Data index 0, Parity index 0 and Stop index 0; for "7E2" it picks index
		// 1 in all three.
		if (!pos_printer_associato.Get_ComFormat().equals("")) {
			for (int j = 0; j < 2; j++) {
				if (pos_printer_associato.Get_ComFormat().substring(0, 1).equals(Data_ComboBox.getItemAt(j))) {
					Data_ComboBox.setSelectedIndex(j);
				}
			}
			// Parity letters N, E and O map to the None, Even and Odd indexes; any other letter
			// leaves the parity box unchanged.
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("N")) {
				Parity_ComboBox.setSelectedIndex(0);
			}
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("E")) {
				Parity_ComboBox.setSelectedIndex(1);
			}
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("O")) {
				Parity_ComboBox.setSelectedIndex(2);
			}
			// The stop-bits character is matched against the two items "1" and "2" as text.
			for (int j = 0; j < 2; j++) {
				if (pos_printer_associato.Get_ComFormat().substring(2, 3).equals(Stop_ComboBox.getItemAt(j))) {
					Stop_ComboBox.setSelectedIndex(j);

				}
			}
		}
		logger.debug("RadioBox Switch enter");
		// All four panels are disabled first, including the USB panel, which is still enabled at
		// this point, so that only the panel named by CPortType is enabled after the switch.
		setPanelEnabled(USB_Panel, false);
		setPanelEnabled(ETH_Panel, false);
		setPanelEnabled(COM_Panel, false);
		setPanelEnabled(VCOM_Panel, false);
		// Calling setSelected on a radio button does not fire its action listener, so this only
		// shows the stored choice and does not call edit_CPortType again. A number outside 0 to 3
		// selects no button and leaves every panel disabled.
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
		// The remaining document listeners are attached only after every field has been filled, so
		// the initial values are not echoed back. From here on, each insert, removal or attribute
		// change sends the field's whole current text to the printer.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
				
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
				
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());

			}

		});

		// Every change to the IP field, even a partly typed address, is stored at once through
		// edit_EthIpAddress.
		IP_TextField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " + IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " + IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " + IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());				
			}
		});

		// The port is stored as the raw text, with no numeric check in this panel.
		Port_TextField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
				
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}
		});

		// Keeps the COM port in step with whatever DialogBoxCOMPort writes into the read-only
		// field.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}
		});
		
		
		
		logger.trace("VKP80_Panel Exit");
	}
	/**
	 * Enables or disables only the panel's direct children, not the panel itself. The sub-panels
	 * built here hold only single controls, so this reaches every label, field, combo box, button
	 * and checkbox in them.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		logger.trace("setPanelEnabled Enter");
		Component [] components = panel.getComponents();
		
		for (Component component : components) {
			component.setEnabled(isEnabled);
		}
		logger.trace("setPanelEnabled Exit");
	}
}
