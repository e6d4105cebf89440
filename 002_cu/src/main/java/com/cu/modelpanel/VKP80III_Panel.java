/*
 * Builds the settings panel for one Pos_Printer, where the user picks a connection type (COM,
 * Ethernet/Wifi, USB printer or virtual COM) and edits that type's parameters. The constructor
 * reads the printer's current values into four bordered sub-panels and attaches listeners that
 * write every later edit straight back through the printer's edit methods. The listeners are
 * attached after the initial values are loaded, so loading text fields does not echo back to the
 * printer; the combo-box listeners are the exception. Choosing a radio button stores the
 * connection type and uses setPanelEnabled to leave only that type's sub-panel usable.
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
 * Swing panel that keeps no settings of its own: each control reads from and writes to the
 * Pos_Printer passed to the constructor.
 */
public class VKP80III_Panel extends JPanel {
	static final Log logger = new Log(VKP80III_Panel.class.getName());
	/**
	 * Connection-type codes; their decimal strings are what CPortType holds and what the switch at
	 * the end of the constructor matches, so COM=0 pairs with case 0, VIRTUAL_COM=3 with case 3
	 * and so on.
	 */
	final int COM=0;
	final int ETHERNET=1;
	final int USB_PRINTER=2;
	final int VIRTUAL_COM = 3;	
	/**
	 * Defaults handed unchanged to DialogBoxAdvancedOptions when the "Additional options..."
	 * button is pressed.
	 */
	final int DEFAULT_CPVALUE=437;
	final int DEFAULT_NUM_LF_CUT=0;
	/**
	 * Bit flags inside the integer held as a string in ComSettings; bit value 1 set means the DSR
	 * check is turned off, and NONE (0) is what the masked test compares against.
	 */
	final int COMSETTINGS_NONE=0;
	final int COMSETTINGS_DISABLE_CHECK_DSR=1; 
	
	/**
	 * Builds every control, fills it from pos_printer_associato, wires the listeners, lays out the
	 * two columns and finally enables the sub-panel for the stored CPortType; the printer must
	 * have non-null CPortType, UsbID, ComSettings, ComSpeed and ComFormat values.
	 */
	public VKP80III_Panel(Pos_Printer pos_printer_associato) {
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		logger.debug("VKP80III_Panel Enter :" +pos_printer_associato.Pos_Printer_ID);
		
		// The group keeps the four connection radio buttons mutually exclusive, so selecting one
		// deselects the previous choice.
		ButtonGroup buttonGroup = new ButtonGroup();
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
	
		// The four sub-panels use absolute bounds (null layout); only the sub-panels themselves
		// are placed by the GroupLayout further down.
		final JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		USB_Panel.setLayout(null);

		final JPanel ETH_Panel = new JPanel();
		ETH_Panel.setBorder(new LineBorder(Color.GRAY));
		ETH_Panel.setLayout(null);

		final JPanel COM_Panel = new JPanel();
		COM_Panel.setBorder(new LineBorder(new Color(128, 128, 128)));
		COM_Panel.setLayout(null);
		
		final JPanel VCOM_Panel = new JPanel();
		VCOM_Panel.setBorder(new LineBorder(Color.GRAY));
		VCOM_Panel.setLayout(null);
		
		JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);
		
		JTextPane txtpnUsbDevice_1 = new JTextPane();
		txtpnUsbDevice_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice_1.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice_1.setText("USB Device");
		txtpnUsbDevice_1.setEditable(false);
		txtpnUsbDevice_1.setBounds(10, 6, 142, 22);
		VCOM_Panel.add(txtpnUsbDevice_1);

		
		final JTextField Usb_TextField = new JTextField();
		Usb_TextField.setEditable(false);
		Usb_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Usb_TextField.setBounds(10, 26, 209, 23);
		USB_Panel.add(Usb_TextField);
		Usb_TextField.setColumns(10);
		
		final JTextField VCOM_Textfield = new JTextField();
		VCOM_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Textfield.setEditable(false);
		VCOM_Textfield.setBounds(10, 39, 194, 22);
		VCOM_Panel.add(VCOM_Textfield);
		VCOM_Textfield.setColumns(10);
		
		// USB and virtual COM share the single UsbID value, so it is shown in just one of the two
		// fields: here when CPortType is "3", in Usb_TextField otherwise.
		if(pos_printer_associato.CPortType.equals("3")) // in virtual com mode the USB ID belongs to the virtual com panel
		{
			VCOM_Textfield.setText(pos_printer_associato.UsbID);
		}
		// Added after the initial setText above, so loading the field does not call edit_UsbID;
		// from now on every insert or removal overwrites UsbID with the whole field text.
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
		
		// The search dialog receives the text field itself; whatever it writes there reaches UsbID
		// through the document listener added to Usb_TextField near the end of the constructor.
		JButton USB_Search_Button = new JButton("Search...");
		USB_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		USB_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer USB Enter");
				logger.trace("Pos Printer USB Exit");
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);

		// Complement of the VCOM test above: with CPortType "2" and UsbID "X", Usb_TextField shows
		// "X" and VCOM_Textfield stays empty.
		if(!pos_printer_associato.CPortType.equals("3")) // USBID only goes to one panel if it's not in virtual com mode
		{
			Usb_TextField.setText(pos_printer_associato.UsbID);
		}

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
		
		/* Disable the eth panel. */
		
		setPanelEnabled(ETH_Panel,false);

		
		// Filled before the IP and port document listeners are attached near the end, so these
		// setText calls do not write back to the printer.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());
		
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
		
		// Item order matters: the loading loop below scans exactly five indices, matching these
		// five baud rates.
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
		Parity_ComboBox.setBounds(90,104, 89, 25);
		Parity_ComboBox.addItem("None");
		Parity_ComboBox.addItem("Even");
		Parity_ComboBox.addItem("Odd");
		COM_Panel.add(Parity_ComboBox);
		
		
		// Not editable, so the port name can only be set through the search dialog or the stored
		// value.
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
			}});
	
		COM_Search_Button.setBounds(240, 6, 103, 25);
		COM_Panel.add(COM_Search_Button);
		
		JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Virtual Com Enter");
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}});
	
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);
		// Disabling a sub-panel disables its direct children, including the Search button, so a
		// dialog cannot be opened for an inactive connection type.
		setPanelEnabled(VCOM_Panel,false);
		
		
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
		
		setPanelEnabled(COM_Panel,false);

		
		// Each of the four combo boxes pushes its selected string to the printer on every action
		// event; Data, Parity and Stop go to the three separate ComFormat_n setters.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :" +((String)Baudrate_ComboBox.getSelectedItem()));
				pos_printer_associato.Edit_ComSpeed(((String)Baudrate_ComboBox.getSelectedItem())); 
			}
		});	
		
		Data_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :" +((String)Data_ComboBox.getSelectedItem()));
				pos_printer_associato.Edit_ComFormat_1(((String)Data_ComboBox.getSelectedItem())); 
			}
		});	
		
		Parity_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :" +((String)Parity_ComboBox.getSelectedItem()));
				pos_printer_associato.Edit_ComFormat_2(((String)Parity_ComboBox.getSelectedItem())); 
			}
		});	
		
		Stop_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :" +((String)Stop_ComboBox.getSelectedItem()));
				pos_printer_associato.Edit_ComFormat_3(((String)Stop_ComboBox.getSelectedItem())); 
			}
		});	
		
		// Loaded before the ComPort document listener exists, so this does not call edit_ComPort.
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());
		
		final JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		// An unparsable or missing ComSettings leaves iComSettings at 0, which reads as "DSR check
		// enabled" and ticks the box.
		int iComSettings = 0;
		try {
			iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
		}
		catch(Exception e){}
		// Only bit 1 is tested: ComSettings "2" gives 2 & 1 = 0, box ticked; "3" gives 3 & 1 = 1,
		// box cleared.
		if((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == COMSETTINGS_NONE)
		{
			DSRCheck_CheckBox.setSelected(true);
		}
		else
		{
			DSRCheck_CheckBox.setSelected(false);
		}
		// Re-reads ComSettings on every click rather than reusing the value parsed above, so
		// changes made elsewhere are kept; only bit 1 is altered.
		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int iComSettings = 0;
				try {
					iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
				}
				catch(Exception e2){}
				// Unticking sets the disable bit (for example 2 becomes 3), ticking clears it (3
				// becomes 2); other bits pass through unchanged.
				if(DSRCheck_CheckBox.isSelected() != true)
				{
					iComSettings |= COMSETTINGS_DISABLE_CHECK_DSR; 
				}
				else
				{
					iComSettings &= ~COMSETTINGS_DISABLE_CHECK_DSR;
				}
				logger.debug("ComSettings edited with :" + iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});	
		
				
		// Radio ActionListeners run on user clicks, not on the setSelected calls at the end of the
		// constructor, so CPortType is only rewritten when the user changes the type.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Virtual_COM_Button.isSelected()){
					pos_printer_associato.Selected_Button = VIRTUAL_COM; 
					pos_printer_associato.edit_CPortType( String.valueOf(VIRTUAL_COM));
					// Because USB and virtual COM share UsbID, switching to virtual COM copies
					// this panel's field into UsbID so the stored ID matches the visible one.
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,true);

				}
			}
		});
		// Ethernet keeps its own IP and port values, so nothing else is copied when switching to
		// it.
		Ethernet_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Ethernet_Button.isSelected()){
					pos_printer_associato.Selected_Button = ETHERNET; 
					pos_printer_associato.edit_CPortType( String.valueOf(ETHERNET));
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,true);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,false);

				}
			}
		});
		
		// COM settings are already stored per field, so the handler only records the type and
		// swaps which sub-panel is usable.
		COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("COM_BUTTON ENTER");
				if(COM_Button.isSelected()){
					pos_printer_associato.Selected_Button = COM ; 
					pos_printer_associato.edit_CPortType( String.valueOf(COM));
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(COM_Panel,true);
					setPanelEnabled(VCOM_Panel,false);
				}
				logger.debug("COM_BUTTON EXIT");
			}
		});
		USB_Printer_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(USB_Printer_Button.isSelected()){
					pos_printer_associato.Selected_Button = USB_PRINTER; 
					pos_printer_associato.edit_CPortType( String.valueOf(USB_PRINTER));
					// Mirrors the virtual COM case: switching back to USB overwrites UsbID with
					// the USB field's text.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					setPanelEnabled(USB_Panel,true);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,false);

				}
			}
		});
	

		// The combo listeners are already attached, so setSelectedIndex here fires them and the
		// matched value is written back through Edit_ComSpeed; an unmatched speed leaves the first
		// item, 9600, selected.
		if(!pos_printer_associato.Get_ComSpeed().equals("")){
			for(int j = 0; j < 5; j++){
				if(pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j))){
					Baudrate_ComboBox.setSelectedIndex(j);
				}
			}
		}
		// ComFormat is read as three characters: data bits, parity letter, stop bits; "7E2"
		// selects Data "7", Parity index 1 (Even) and Stop "2". A non-empty value shorter than
		// three characters makes substring throw.
		if(!pos_printer_associato.Get_ComFormat().equals("")){
			for(int j = 0; j < 2; j++){
				if(pos_printer_associato.Get_ComFormat().substring(0,1).equals(Data_ComboBox.getItemAt(j))){
					Data_ComboBox.setSelectedIndex(j);
				}
			}
			
			// Parity is stored as a letter but shown as a word, so it is matched by hand instead
			// of against the combo items.
			if(pos_printer_associato.Get_ComFormat().substring(1,2).equals("N")){
				Parity_ComboBox.setSelectedIndex( 0);
			}
			if(pos_printer_associato.Get_ComFormat().substring(1,2).equals("E")){
				Parity_ComboBox.setSelectedIndex( 1);
			}
			if(pos_printer_associato.Get_ComFormat().substring(1,2).equals("O")){
				Parity_ComboBox.setSelectedIndex(2);
			}
			
			// Bound of 2 matches the two stop-bit items; a character other than "1" or "2" leaves
			// the current selection.
			for(int j = 0; j < 2; j++){
				if(pos_printer_associato.Get_ComFormat().substring(2,3).equals(Stop_ComboBox.getItemAt(j))){
					Stop_ComboBox.setSelectedIndex(j);
				}
			}
		}

		
		JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// The dialog is given the printer object directly, so any option it saves goes to the same
		// printer this panel edits.
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});
				
		// Two columns: left holds COM and USB Printer buttons with their sub-panels, right holds
		// Ethernet/Wifi and Virtual COM with theirs plus the options button; the right column
		// stretches with the window.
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
		// Rows from top: Ethernet and USB buttons, their sub-panels, Virtual COM and COM buttons,
		// then the COM panel (165 high) beside the VCOM panel with the options button pushed to
		// its bottom.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(10)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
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
						.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
							.addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
						.addComponent(COM_Panel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(16, Short.MAX_VALUE))
		);
		this.setLayout(groupLayout);

		logger.debug("RadioBox Switch enter");
		// Every sub-panel is reset to disabled first so exactly one can be enabled by the switch
		// below.
		setPanelEnabled(USB_Panel,false);
		setPanelEnabled(ETH_Panel,false);
		setPanelEnabled(COM_Panel,false);
		setPanelEnabled(VCOM_Panel,false);
		
		// parseInt throws on a non-numeric CPortType; a number outside 0 to 3 matches no case,
		// leaving no button selected and all sub-panels disabled.
		switch(Integer.parseInt(pos_printer_associato.CPortType)){
			case 3:
				Virtual_COM_Button.setSelected(true);
				setPanelEnabled(VCOM_Panel,true);
				break;
			case 1:
				Ethernet_Button.setSelected(true);
				setPanelEnabled(ETH_Panel,true);
				break;
			case 0:
				COM_Button.setSelected(true);
				setPanelEnabled(COM_Panel,true);
				break;
			case 2:
				USB_Printer_Button.setSelected(true);
				setPanelEnabled(USB_Panel,true);
				break;	
		}
		logger.debug("RadioBox Switch exit");
		// Attached only now, after Usb_TextField was filled, so the initial value is not written
		// back; edits from here replace UsbID even while virtual COM is the chosen type.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {					
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + Usb_TextField.getText());
				pos_printer_associato.edit_UsbID(Usb_TextField.getText());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	logger.debug("Setting Port to " + Usb_TextField.getText());
		    	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
		    }

		    public void changedUpdate(DocumentEvent e) {
		    	logger.debug("Setting Port to " + Usb_TextField.getText());
		    	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
		    }
		});
		// IP and port are saved as raw text on each keystroke; no format or range check happens in
		// this panel.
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
		    	logger.debug("Setting Port to " + Port_TextField.getText());
		    	pos_printer_associato.edit_EthPort(Port_TextField.getText());
		    }
		});
	
		// ComPort_Textfield is read-only, so these updates come from programmatic setText calls
		// such as those the COM search dialog may make.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {		
			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " + ComPort_Textfield.getText());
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
		
		logger.trace("VKP80III_Panel Exit");

	}

	/**
	 * Walks only the panel's direct children and sets each one's enabled state; the panel itself
	 * and children of any nested container keep their state. A null isEnabled would fail when
	 * unboxed.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		Component[] components;
		logger.trace("setPanelEnabled Enter");
		components = panel.getComponents();
        for (Component component : components) {
            component.setEnabled(isEnabled);
        }
		logger.trace("setPanelEnabled Exit");
    }

}
