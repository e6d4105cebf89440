/*
 * Builds a Swing panel that edits the connection settings of one Pos_Printer. The user picks one
 * of four connection kinds: serial COM, Ethernet/Wifi, USB printer or virtual COM, and each kind
 * has its own sub-panel of fields. The constructor builds every sub-panel, fills its fields from
 * the printer and lays them out in two columns with GroupLayout. It then selects the radio button
 * whose constant equals the printer's CPortType and enables only that sub-panel. From then on each
 * edit goes straight into the same printer object: combo boxes and the DSR checkbox through action
 * listeners, text fields through document listeners, and radio buttons by rewriting CPortType and
 * Selected_Button. The panel keeps no copy of the values.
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
 * Holds no fields of its own beyond constants; every widget is a constructor local that the
 * anonymous listeners capture, so the widgets stay reachable through those listeners.
 */
public class GENERIC_Panel extends JPanel {
	static final Log logger = new Log(GENERIC_Panel.class.getName()); 
	/**
	 * Connection kinds. Each value equals the digit stored as a string in the printer's CPortType,
	 * and the radio listeners also store it in Selected_Button. The final switch parses CPortType
	 * and matches it against these, so changing a value changes which stored type maps to which
	 * button.
	 */
	final int COM 			= 0;
	final int ETHERNET 		= 1;
	final int USB_PRINTER 	= 2;
	final int VIRTUAL_COM = 3;
	
	/**
	 * Handed unchanged to the additional options dialog as its defaults; nothing else in this
	 * class reads them.
	 */
	final int DEFAULT_CPVALUE = 437;
	final int DEFAULT_NUM_LF_CUT = 2;
	
	/**
	 * Bit flags inside the integer held as a string in the printer's ComSettings: bit 0 set means
	 * the DSR check is disabled. COMSETTINGS_NONE is compared against the masked bit, so it has to
	 * stay 0.
	 */
	final int COMSETTINGS_NONE=0;
	final int COMSETTINGS_DISABLE_CHECK_DSR=1;
	
	/**
	 * Create the panel.
	 */
	public GENERIC_Panel(Pos_Printer pos_printer_associato){
		this.setLocation(10, -99);
		this.setPreferredSize(new Dimension(728, 337));
		// Reads a field of the printer at once, so a null printer fails here, before any widget is
		// built.
		logger.debug("GENERIC_Panel Enter :"+pos_printer_associato.Pos_Printer_ID);
		
		//initialize some entity to avoid null_pointer exception
		ButtonGroup buttonGroup = new ButtonGroup();
		
		// The four sub-panels are final so the listeners can enable and disable them; each gets a
		// null layout below, so every child is placed by the fixed pixel rectangle passed to
		// setBounds.
		final JPanel COM_Panel = new JPanel();
		final JPanel ETH_Panel = new JPanel();
		final JPanel USB_Panel = new JPanel();
		final JPanel VCOM_Panel = new JPanel();
		
		// All four radio buttons join one ButtonGroup, so selecting one clears the others; the
		// listeners at the end act only when their own button ends up selected.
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
		
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		USB_Panel.setLayout(null);
		
		JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);
		
		// Read-only, so text reaches it only from code such as the search dialog. This field and
		// VCOM_Textfield both edit the printer's single UsbID. Only the one matching CPortType is
		// prefilled ("3" means virtual COM), so the other starts empty.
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
				// The dialog receives the text field itself rather than a value; whatever text
				// ends up in the field reaches the printer through the document listener attached
				// at the end.
				DialogBoxUSBDevice dialogboxusbdevice =new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		
		//copio il contenuto della stampante associata al dialog
		if(!pos_printer_associato.CPortType.equals("3"))
		Usb_TextField.setText(pos_printer_associato.UsbID);
		
		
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
		
		// Editable, unlike the USB and COM fields, so an IP can be typed by hand or filled through
		// the search dialog.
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
				DialogBoxETHDevice dialogboxethdevice = new DialogBoxETHDevice(IP_TextField);
			}
		});
		Eth_Search_Button.setBounds(220, 11, 101, 23);
		ETH_Panel.add(Eth_Search_Button);
		
		// Each sub-panel is disabled as soon as it is built; the final switch re-enables only the
		// one for the stored connection type.
		setPanelEnabled(ETH_Panel, false);

		//copio il contenuto della stampante associata al dialog
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		// Filled before the document listeners are attached at the end, so loading these values
		// does not send them back through edit_EthIpAddress or edit_EthPort.
		Port_TextField.setText(pos_printer_associato.Get_EthPort());
		
		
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
		
		// Only these five rates can be selected. A stored speed outside the list leaves 9600
		// selected, because JComboBox selects the first item added to an empty model.
		final JComboBox Baudrate_ComboBox = new JComboBox();
		Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Baudrate_ComboBox.setBounds(90, 52, 89, 30);
		Baudrate_ComboBox.addItem("9600");
		Baudrate_ComboBox.addItem("19200");
		Baudrate_ComboBox.addItem("38400");
		Baudrate_ComboBox.addItem("57600");
		Baudrate_ComboBox.addItem("115200");
		COM_Panel.add(Baudrate_ComboBox);
		
		// The order matters: when ComFormat is loaded, index 0, 1 and 2 are matched to the letters
		// N, E and O.
		final JComboBox Parity_ComboBox = new JComboBox();
		Parity_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Parity_ComboBox.setBounds(90, 104, 89, 25);
		Parity_ComboBox.addItem("None");
		Parity_ComboBox.addItem("Even");
		Parity_ComboBox.addItem("Odd");
		COM_Panel.add(Parity_ComboBox);
		
		// Read-only: the port name comes from the search dialog or from the stored value loaded
		// below.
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
				DialogBoxCOMPort dialogboxcomport = new DialogBoxCOMPort(ComPort_Textfield);			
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
		
		// Item text is compared character for character with ComFormat when restoring, so each
		// item must stay a single digit.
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
		
		setPanelEnabled(COM_Panel, false);
		
		// These listeners are attached before the stored selection is restored further down.
		// JComboBox.setSelectedIndex fires an action event, so restoring already calls
		// Edit_ComSpeed and the Edit_ComFormat methods with the loaded values during construction.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :"+(String)Baudrate_ComboBox.getSelectedItem());
				// Sends the item's text, e.g. "19200", not its index.
				pos_printer_associato.Edit_ComSpeed((String)Baudrate_ComboBox.getSelectedItem());
			}
		});
		Data_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :"+(String)Data_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_1((String)Data_ComboBox.getSelectedItem());
			}
		});
		
		Parity_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :"+(String)Parity_ComboBox.getSelectedItem());
				// Sends "None", "Even" or "Odd", not the single letter that is read from ComFormat
				// when loading.
				pos_printer_associato.Edit_ComFormat_2((String)Parity_ComboBox.getSelectedItem());
			}
		});
		Stop_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :"+(String)Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String)Stop_ComboBox.getSelectedItem());
			}
		});
		

		//copio il contenuto della stampante associata al dialog
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());

		// Ticked means the DSR pin is checked. That is stored inversely, as bit 0 of ComSettings
		// being clear.
		JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		
		// A missing or non-numeric ComSettings is caught and left at 0, which ticks the box.
		// Example: "3" gives 3 & 1 = 1, so the box starts unticked.
		int iComSettings=0;
		try{
			iComSettings=Integer.parseInt(pos_printer_associato.ComSettings);
		}
		catch(Exception e1)
		{
			
		}
		
		if((iComSettings & 1)==COMSETTINGS_NONE)
			DSRCheck_CheckBox.setSelected(true);
		else
			DSRCheck_CheckBox.setSelected(false);
		
		// Re-reads ComSettings on every click instead of keeping a copy, so only bit 0 changes and
		// any other bits survive. Example: from "2", unticking gives 2 | 1 = 3, saved as "3";
		// ticking again gives 3 & ~1 = 2.
		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int iComSettings=0;
				try{
					iComSettings=Integer.parseInt(pos_printer_associato.ComSettings);
				}
				catch(Exception e2)
				{
					
				}

				if(!DSRCheck_CheckBox.isSelected())
					iComSettings|=COMSETTINGS_DISABLE_CHECK_DSR;
				else
					iComSettings&=~COMSETTINGS_DISABLE_CHECK_DSR;
					
				logger.debug("ComSettings edited with :"+iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});
		
		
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
		// Virtual COM reuses the printer's UsbID; this field is prefilled only when the stored
		// type is "3".
		if(pos_printer_associato.CPortType.equals("3"))
		VCOM_Textfield.setText(pos_printer_associato.UsbID);
		
		// Attached after the prefill, so loading is not written back. Each later change overwrites
		// UsbID, the same value Usb_TextField's listener writes, so the field changed last wins.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to "+VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to "+VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to "+VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
			}
		});
		

		JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Virtual Com Enter");
				// As with the other search buttons, the dialog gets the field itself, and any text
				// it sets reaches UsbID through the listener above.
				DialogBoxVCOM dialogboxvcom = new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);
		
		setPanelEnabled(VCOM_Panel, false);
		
		// Opens a dialog on the printer itself with the two default values; this panel reads
		// nothing back from it.
		final JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				DialogBoxAdvancedOptions dialogboxadvancedoptions = new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});

		// Left column: the USB button and panel above the COM button and panel. Right column:
		// Ethernet above Virtual COM, with the Additional options button under VCOM_Panel. Rows
		// line up across columns: the Ethernet and USB buttons first, then their panels, then the
		// Virtual COM and COM buttons, then VCOM_Panel and the options button beside the taller
		// COM_Panel.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
						.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
						.addComponent(COM_Panel, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
						.addComponent(USB_Panel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
						.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addGroup(groupLayout.createSequentialGroup()
									.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED, 175, Short.MAX_VALUE))
								.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
							.addContainerGap())
						.addGroup(groupLayout.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED, 155, Short.MAX_VALUE)
							.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
							.addGap(25))
						.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(ETH_Panel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 346, Short.MAX_VALUE)
								.addComponent(VCOM_Panel, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE))
							.addContainerGap())))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(10)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(ETH_Panel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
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
		// Installed only after both axes are defined; every component appears in both groups, as
		// GroupLayout requires.
		this.setLayout(groupLayout);
		
		// Acts only when this button is selected after the click. It keeps Selected_Button,
		// CPortType and the enabled sub-panel in step. Example: clicking Virtual COM stores
		// Selected_Button 3 and CPortType "3", then enables only VCOM_Panel.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				if(Virtual_COM_Button.isSelected()){
				pos_printer_associato.Selected_Button=VIRTUAL_COM;
				pos_printer_associato.edit_CPortType("3");
				// Copies the VCOM field into UsbID because Usb_TextField's listener may have
				// written its own text there last; the USB button does the same in reverse.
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
				if(Ethernet_Button.isSelected()){
				pos_printer_associato.Selected_Button=ETHERNET;
				// Ethernet and COM leave UsbID alone; their own fields' listeners have already
				// stored the IP, port or COM port as edited.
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
				if(COM_Button.isSelected()){
				pos_printer_associato.Selected_Button=COM;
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
				if(USB_Printer_Button.isSelected()){
				pos_printer_associato.Selected_Button=USB_PRINTER;
				pos_printer_associato.edit_CPortType("2");
				// Puts the USB field's text back into UsbID, which may have been overwritten while
				// virtual COM was selected.
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
				setPanelEnabled(USB_Panel, true);
				setPanelEnabled(ETH_Panel, false);
				setPanelEnabled(COM_Panel, false);
				setPanelEnabled(VCOM_Panel, false);
				}
			}
		});
		
		// Restores the baud rate by exact text match against the five items and skips an empty
		// value. Example: "38400" matches index 2; the loop bound equals the item count.
		if(!pos_printer_associato.Get_ComSpeed().equals("")){
			for (int i = 0; i < 5; i++) {
				if (pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(i)))
					Baudrate_ComboBox.setSelectedIndex(i);
			}
		}
		
		// ComFormat is read as three characters: data bits, parity letter, stop bits. Example:
		// "7E2" selects Data "7" (index 1), Even (index 1) and Stop "2" (index 1). A character
		// that matches nothing leaves that combo box as it was.
		if (!pos_printer_associato.Get_ComFormat().equals("")){
			for (int i = 0; i < 2; i++) {
				if (pos_printer_associato.Get_ComFormat().substring(0,1).equals(Data_ComboBox.getItemAt(i)))
					Data_ComboBox.setSelectedIndex(i);
			}
			if (pos_printer_associato.Get_ComFormat().substring(1,2).equals("N")) Parity_ComboBox.setSelectedIndex(0);
			if (pos_printer_associato.Get_ComFormat().substring(1,2).equals("E")) Parity_ComboBox.setSelectedIndex(1);
			if (pos_printer_associato.Get_ComFormat().substring(1,2).equals("O")) Parity_ComboBox.setSelectedIndex(2);
			for (int i = 0; i < 2; i++) {
				if (pos_printer_associato.Get_ComFormat().substring(2,3).equals(Stop_ComboBox.getItemAt(i)))
					Stop_ComboBox.setSelectedIndex(i);
			}
		}

		logger.debug("RadioBox Switch enter");
		// Disables every sub-panel, then enables only the stored type's panel. A number outside 0
		// to 3 falls to default, which leaves every panel disabled and no radio button selected.
		setPanelEnabled(USB_Panel, false);
		setPanelEnabled(ETH_Panel, false);
		setPanelEnabled(COM_Panel, false);
		setPanelEnabled(VCOM_Panel, false);
		//abilito solo la scelta della stampante attualmente selzionata
		switch (Integer.parseInt(pos_printer_associato.CPortType)){
		// CPortType is parsed as an integer and matched against the constants. setSelected does
		// not fire the radio buttons' action listeners, so the view is restored without calling
		// edit_CPortType or edit_UsbID.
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
		default:
			break;
		}
		logger.debug("RadioBox Switch exit");
		
		// Attached only after every prefill, so loading does not write values back. It writes
		// UsbID on every change, whichever connection type is selected.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
			}
		});
		
		// Every insertion or removal fires, so the printer receives each intermediate text. Typing
		// "10.1" calls edit_EthIpAddress with "1", "10", "10." and then "10.1".
		IP_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting ip to "+IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting ip to "+IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting ip to "+IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
			}
		});
		
		// Sends the port as the typed text; this panel does not parse it.
		Port_TextField.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+Port_TextField.getText());
				pos_printer_associato.edit_EthPort(Port_TextField.getText());
			}
		});
		
		// The field is read-only, so after the earlier prefill only programmatic changes, such as
		// the search dialog's, reach edit_ComPort.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}
			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to "+ComPort_Textfield.getText());
				pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
			}
		});
		logger.trace("GENERIC_Panel Exit");
	}
	/**
	 * Enables or disables only the panel's direct children, not the panel itself and not anything
	 * nested deeper. Each sub-panel here holds only leaf widgets, so one level covers them all.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		logger.trace("setPanelEnabled Enter");
		Component[] components = panel.getComponents();

		for (Component component : components)
			component.setEnabled(isEnabled);
		logger.trace("setPanelEnabled Exit");
	}
}
