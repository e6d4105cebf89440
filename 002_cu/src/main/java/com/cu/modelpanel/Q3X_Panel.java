/*
 * Builds the Swing settings panel that chooses how one Pos_Printer connects: COM, Ethernet/Wifi,
 * USB printer or Virtual COM. The constructor lays out four bordered sub-panels with absolute
 * positioning, one per connection type, and fills their fields from the printer's stored values.
 * It then enables only the sub-panel that matches the stored CPortType. Radio buttons switch the
 * type and store it as the string form of the int constants below. Each later edit to a field,
 * combo box or checkbox is pushed into the Pos_Printer object straight away, through its
 * edit_/Edit_ methods. setPanelEnabled is the shared helper that every switch uses to enable or
 * disable a sub-panel.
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

public class Q3X_Panel extends JPanel {
	 static final Log logger = new Log(Q3X_Panel.class.getName());
	 /**
	  * Connection-type codes. Their decimal strings are what edit_CPortType stores, and they are
	  * what the switch at the end of the constructor and the "3" checks for Virtual COM read back,
	  * so these values must stay 0 to 3 in this order.
	  */
	 final int COM=0;
	 final int ETHERNET=1;
	 final int USB_PRINTER=2;
	 final int VIRTUAL_COM=3;
	 /**
	  * These two values are used only as defaults passed to DialogBoxAdvancedOptions.
	  */
	 final int DEFAULT_CPVALUE=437;
	 final int DEFAULT_NUM_LF_CUT=2;
	 /**
	  * ComSettings is handled as an integer bit mask; COMSETTINGS_DISABLE_CHECK_DSR is bit 0, and
	  * a set bit means the DSR check is off.
	  */
	 final int COMSETTINGS_NONE=0;
	 final int COMSETTINGS_DISABLE_CHECK_DSR=1;
	
			
	/**
	 * Preconditions: CPortType must be non-null and must parse as an int, or the final switch
	 * throws NumberFormatException. Get_ComSpeed and Get_ComFormat must not return null, and a
	 * non-empty ComFormat needs at least three characters, or substring throws.
	 */
	public Q3X_Panel(Pos_Printer pos_printer_associato) {

		// A location set here has effect only when the parent container has no layout manager.
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		
		logger.debug("Q3X_Panel Enter :"+pos_printer_associato.Pos_Printer_ID);
		
		//Panel creation
		ButtonGroup buttonGroup = new ButtonGroup();
		
		// The ButtonGroup keeps the four radio buttons mutually exclusive. None is selected until
		// the CPortType switch near the end of the constructor.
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
		
		JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		// With a null layout, each child is placed only by its setBounds rectangle, so every
		// component added to these sub-panels needs explicit bounds.
		USB_Panel.setLayout(null);
		
		JPanel ETH_Panel = new JPanel();
		ETH_Panel.setBorder(new LineBorder(Color.GRAY));
		ETH_Panel.setLayout(null);
		
        JPanel COM_Panel = new JPanel();
		COM_Panel.setBorder(new LineBorder(new Color(128, 128, 128)));
		COM_Panel.setLayout(null);
        
        
        JPanel VCOM_Panel = new JPanel();
        VCOM_Panel.setBorder(new LineBorder(Color.GRAY));
        VCOM_Panel.setLayout(null);
        
        
        JButton Additional_Options_Button = new JButton("Additional options...");
        Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
        Additional_Options_Button.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				// A new dialog is built on every click, and the panel keeps no reference to it.
				new DialogBoxAdvancedOptions(pos_printer_associato,DEFAULT_CPVALUE,DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});
		
				
		//CREO USB PANEL
        JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);
		
		JTextField Usb_TextField = new JTextField();
		// The field is read-only to the user. Its text changes only through setText, here or from
		// the search dialog, and the document listener added near the end forwards those changes
		// to edit_UsbID.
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
				// The dialog gets the text field itself rather than a value, so any text it writes
				// there reaches UsbID through Usb_TextField's document listener.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		
		// USB printer mode and Virtual COM mode share the single UsbID value. It starts in this
		// field only when the type is not "3", and in VCOM_Textfield only when it is, so just one
		// of the two fields shows it at start.
		if(!pos_printer_associato.CPortType.equals("3"))  // Solo quando non sono VCOM
			Usb_TextField.setText(pos_printer_associato.UsbID);
		
		//CREO ETH PANEL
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
		
		JTextField IP_TextField = new JTextField();
		IP_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		IP_TextField.setBounds(65, 11, 145, 25);
		ETH_Panel.add(IP_TextField);
		IP_TextField.setColumns(10);
		
		JTextField Port_TextField = new JTextField();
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
		// Each sub-panel starts disabled. The switch at the end of the constructor enables the one
		// that matches CPortType.
		setPanelEnabled(ETH_Panel,false);
		// SCRIVE IP E PORTA SE CI SONO
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());
		
		//CREO COM PANEL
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
		
		// The restore loop near the end scans indexes 0 to 4, so its bound of 5 is tied to these
		// five items. The listener sends the selected text itself, for example "19200", to
		// Edit_ComSpeed.
		JComboBox Baudrate_ComboBox = new JComboBox(); //NON PUOI CAMBIARE IL FOREACH DETLLE VOCI
		Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Baudrate_ComboBox.setBounds(90, 52, 89, 30);
		Baudrate_ComboBox.addItem("9600");
		Baudrate_ComboBox.addItem("19200");
		Baudrate_ComboBox.addItem("38400");
		Baudrate_ComboBox.addItem("57600");
		Baudrate_ComboBox.addItem("115200");
		COM_Panel.add(Baudrate_ComboBox);
		
		// Index order must stay None, Even, Odd, because the restore step maps the letters N, E
		// and O to indexes 0, 1 and 2. The listener, however, sends the full words to
		// Edit_ComFormat_2.
		JComboBox Parity_ComboBox = new JComboBox(); //NON PUOI CAMBIARE IL FOREACH DETLLE VOCI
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
		
		// The trace calls only bracket the log; the dialog gets ComPort_Textfield, and its
		// document listener forwards any text placed there to edit_ComPort.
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
		
		// The restore step compares the first character of ComFormat with these two items, using a
		// loop bound of 2.
		JComboBox Data_ComboBox = new JComboBox(); //NON PUOI CAMBIARE IL FOREACH DETLLE VOCI
		Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Data_ComboBox.setBounds(303, 53, 40, 30);
		Data_ComboBox.addItem("8");
		Data_ComboBox.addItem("7");
		COM_Panel.add(Data_ComboBox);
		
		JComboBox Stop_ComboBox = new JComboBox(); //NON PUOI CAMBIARE IL FOREACH DETLLE VOCI
		Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Stop_ComboBox.setBounds(303, 99, 40, 30);
		Stop_ComboBox.addItem("1");
		Stop_ComboBox.addItem("2");
		COM_Panel.add(Stop_ComboBox);
		
		//Disabling  COM panel fields
        setPanelEnabled(COM_Panel,false);
		// These listeners are attached before the restore step calls setSelectedIndex. JComboBox
		// fires an ActionEvent on that call, so restoring a stored value also passes it back
		// through Edit_ComSpeed and Edit_ComFormat_1 to _3. The first addItem had already selected
		// item 0 while no listener existed.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :"+(String)Baudrate_ComboBox.getSelectedItem());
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
				pos_printer_associato.Edit_ComFormat_2((String)Parity_ComboBox.getSelectedItem());
			}
		});

		Stop_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :"+(String)Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String)Stop_ComboBox.getSelectedItem());
				
			}
		});
		
		// SCRIVE COM PORT SE PRESENTE
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());
		
		// A checked box means the DSR check is active, which means the disable bit in ComSettings
		// is clear.
		JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		
		// SETTA SELEZIONATO SE IL CONTROLLO DSR NON E' DISABILITATO IN COMSETTINGS
		int iComSettings=0;
		try{  
			// If ComSettings is null, empty or not numeric, the exception is swallowed and
			// iComSettings stays 0. That leaves the DSR check treated as enabled.
			iComSettings=Integer.parseInt(pos_printer_associato.ComSettings);  
		}catch(Exception e){}  
		
		// Only bit 0 matters here. For example, "5" gives 5 & 1 = 1, so the box is unchecked; "4"
		// gives 0, so it is checked.
		if((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR)==0) 
			DSRCheck_CheckBox.setSelected(true);
		else
			DSRCheck_CheckBox.setSelected(false);
		// ComSettings is parsed again on every click rather than cached, so other bits stored in
		// it are kept. Only bit 0 is changed.
		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int iComSettings=0;
				try{  
					iComSettings=Integer.parseInt(pos_printer_associato.ComSettings);  
				}catch(Exception e2){}  
				
				// Example: unchecking with "6" stored gives 6 | 1 = 7; checking again with "7"
				// gives 7 & ~1 = 6. If the stored value cannot be parsed, the result starts from
				// 0.
				if(!DSRCheck_CheckBox.isSelected()){
					iComSettings|=COMSETTINGS_DISABLE_CHECK_DSR;
				}
				else{
					iComSettings&=(~COMSETTINGS_DISABLE_CHECK_DSR);
				}
				logger.debug("ComSettings edited with :"+iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});
		
		
		
		// FINE COSA DA FARE SE SELEZIONI COM..
		
		// CREO PANEL VIRTUAL COM
		JTextPane txtpnUsbDevice_1 = new JTextPane();
		txtpnUsbDevice_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice_1.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice_1.setText("USB Device");
		txtpnUsbDevice_1.setEditable(false);
		txtpnUsbDevice_1.setBounds(10, 6, 142, 22);
		VCOM_Panel.add(txtpnUsbDevice_1);
		
		final   JTextField VCOM_Textfield = new JTextField();
		VCOM_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Textfield.setEditable(false);
		VCOM_Textfield.setBounds(10, 39, 194, 22);
		VCOM_Panel.add(VCOM_Textfield);
		VCOM_Textfield.setColumns(10);
		
		// The text is set before the listener below is attached, so the initial load does not call
		// edit_UsbID.
		if(pos_printer_associato.CPortType.equals("3"))  // Solo quando sono VCOM
			VCOM_Textfield.setText(pos_printer_associato.UsbID);
		// All three callbacks write the whole current text to the shared UsbID. Whichever of this
		// field and Usb_TextField changed last sets the value.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		    	  logger.debug("Setting UsbID to "+VCOM_Textfield.getText());
		    	  pos_printer_associato.edit_UsbID(VCOM_Textfield.getText()); 
		      }
		      public void removeUpdate(DocumentEvent e) {
		    	  logger.debug("Setting UsbID to "+VCOM_Textfield.getText());
		    	  pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());       
		      }
		      public void changedUpdate(DocumentEvent e) {
		    	  logger.debug("Setting UsbID to "+VCOM_Textfield.getText());
		    	  pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());      
		      }
		    });
		
		JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Virtual Com Enter");
				// As with the other Search buttons, the dialog gets the field itself, and the
				// document listener above forwards any text it writes.
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
		}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);
	
		// FINE PANEL VIRTUAL COM
		
		//Disabling  VCOM panel fields
		setPanelEnabled(VCOM_Panel,false);
		
		// The radio buttons and sub-panels sit in a two-column grid. USB printer is top left and
		// Ethernet top right; COM is bottom left, and Virtual COM is bottom right with the
		// Additional options button beneath it.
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
		// The GroupLayout was built with this panel as its host, so it is installed here only
		// after both axis groups are complete.
		setLayout(groupLayout);
	
		// Attivazione del solo pannello relativo al tipo di connessione selezionato
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Virtual_COM_Button.isSelected()){
					pos_printer_associato.Selected_Button = VIRTUAL_COM;
					pos_printer_associato.edit_CPortType(Integer.toString(VIRTUAL_COM));
					// UsbID is shared with the USB printer mode, so switching to Virtual COM
					// copies this field's text in; otherwise UsbID could still hold the USB
					// printer value.
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,true);
				}
			}
		});
		Ethernet_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Meccanismo di attivazione pannelli
				if(Ethernet_Button.isSelected()){
					pos_printer_associato.Selected_Button = ETHERNET;
					pos_printer_associato.edit_CPortType(Integer.toString(ETHERNET));
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,true);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,false);
				}

			}
		});
		
		COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("COM_BUTTON ENTER");
				if(COM_Button.isSelected()){
					pos_printer_associato.Selected_Button = COM;
					pos_printer_associato.edit_CPortType(Integer.toString(COM));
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
					pos_printer_associato.edit_CPortType(Integer.toString(USB_PRINTER));
					// This mirrors the Virtual COM case: UsbID is overwritten with the USB field's
					// text so that it matches the newly chosen mode.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					setPanelEnabled(USB_Panel,true);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(COM_Panel,false);
					setPanelEnabled(VCOM_Panel,false);
				}
			
			}
		});
		// This restores the baud rate by exact string match against the five items. For example,
		// "38400" selects index 2. An empty value or an unknown rate leaves item 0, "9600",
		// selected.
		if(!pos_printer_associato.Get_ComSpeed().equals("")){
		for(int j=0;j<5;j++)
		if(pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j)))
		{
			Baudrate_ComboBox.setSelectedIndex(j);
		}
		}
		
       // ComFormat is read as three characters: data bits, a parity letter, then stop bits. For
       // example, "7E2" selects data index 1, parity index 1 and stop index 1. An unknown
       // character leaves that combo box on its current item.
       if(!pos_printer_associato.Get_ComFormat().equals("")){ // SE NON E' VUOTO
		for(int j=0;j<2;j++) // SET COMBOBOX DATABIT 
			if(pos_printer_associato.Get_ComFormat().substring(0,1).equals(Data_ComboBox.getItemAt(j)))
				Data_ComboBox.setSelectedIndex(j);
		
       	if(pos_printer_associato.Get_ComFormat().substring(1,2).equals("N"))
       		Parity_ComboBox.setSelectedIndex(0);
        if(pos_printer_associato.Get_ComFormat().substring(1,2).equals("E"))
      		Parity_ComboBox.setSelectedIndex(1);
        if(pos_printer_associato.Get_ComFormat().substring(1,2).equals("O"))
      		Parity_ComboBox.setSelectedIndex(2);
        
		for(int j=0;j<2;j++)
			if(pos_printer_associato.Get_ComFormat().substring(2,3).equals(Stop_ComboBox.getItemAt(j)))
				Stop_ComboBox.setSelectedIndex(j);
       }

		// All four sub-panels are disabled first, so exactly one ends up enabled, or none if
		// CPortType is outside 0 to 3.
		logger.debug("RadioBox Switch enter");
		// disabilita tutti i panels, poi abilita quello selezionato
		setPanelEnabled(USB_Panel,false);
		setPanelEnabled(ETH_Panel,false);
		setPanelEnabled(COM_Panel,false);
		setPanelEnabled(VCOM_Panel,false);
		
		// setSelected does not fire an ActionEvent, so the cases below only update the view. They
		// do not call edit_CPortType or set Selected_Button.
		switch (Integer.parseInt(pos_printer_associato.CPortType)) {
		case 0: 
				COM_Button.setSelected(true);
				setPanelEnabled(COM_Panel,true);
			    break;
		case 1:
			     Ethernet_Button.setSelected(true);
			     setPanelEnabled(ETH_Panel,true);
			     break;
		case 2: 
				USB_Printer_Button.setSelected(true);
				setPanelEnabled(USB_Panel,true);
			    break;
		case 3: 
				Virtual_COM_Button.setSelected(true);
				setPanelEnabled(VCOM_Panel,true);
			    break;
		// Any other number leaves no radio button selected and every sub-panel disabled.
		default:
			    break;
			}
		logger.debug("RadioBox Switch exit");
		
		
		// Handler per slvataggio dati
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+Usb_TextField.getText());
		    	  pos_printer_associato.edit_UsbID(Usb_TextField.getText()); 
		      }
		      public void removeUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+Usb_TextField.getText());
		    	  pos_printer_associato.edit_UsbID(Usb_TextField.getText());       
		      }
		      public void changedUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+Usb_TextField.getText());
		    	  pos_printer_associato.edit_UsbID(Usb_TextField.getText());      
		      }
		    });
		
		
		// Every keystroke writes the whole field text. Clearing the field writes an empty string
		// to edit_EthIpAddress.
		IP_TextField.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		    	  logger.debug("Setting ip to "+IP_TextField.getText());
		    	  pos_printer_associato.edit_EthIpAddress(IP_TextField.getText()); 
		      }
		      public void removeUpdate(DocumentEvent e) {
		    	  logger.debug("Setting ip to "+IP_TextField.getText());
		    	  pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());        
		      }
		      public void changedUpdate(DocumentEvent e) {
		    	  logger.debug("Setting ip to "+IP_TextField.getText());
		    	  pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());         
		      }
		    });
		// Like the IP field, the port is stored exactly as typed; it is not converted to a number
		// here.
		Port_TextField.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+Port_TextField.getText());
		    	  pos_printer_associato.edit_EthPort(Port_TextField.getText()); 
		      }
		      public void removeUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+Port_TextField.getText());
		    	  pos_printer_associato.edit_EthPort(Port_TextField.getText());        
		      }
		      public void changedUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+Port_TextField.getText());
		    	  pos_printer_associato.edit_EthPort(Port_TextField.getText());   	        
		      }
		    });
		// The field is read-only, so these callbacks fire only when the COM search dialog or other
		// code calls setText.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {
		      public void insertUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+ComPort_Textfield.getText());
		    	  pos_printer_associato.edit_ComPort(ComPort_Textfield.getText()); 	      
		      }
		      public void removeUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+ComPort_Textfield.getText());
		    	  pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());             
		      }
		      public void changedUpdate(DocumentEvent e) {
		    	  logger.debug("Setting Port to "+ComPort_Textfield.getText());
		    	  pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());          
		      }
		    });

		logger.trace("Q3X_Panel Exit");
	}
		
	/**
	 * Only the panel's direct children are toggled; nested components and the panel's own enabled
	 * state are left unchanged. This is enough here because each sub-panel holds only flat
	 * children. A null isEnabled would throw when unboxed.
	 */
	void setPanelEnabled(javax.swing.JPanel panel, Boolean isEnabled) {
		logger.trace("setPanelEnabled Enter");
		Component[] components = panel.getComponents();
		for (Component component : components) {
		    component.setEnabled(isEnabled);
		}
		logger.trace("setPanelEnabled Exit");
		}
}
