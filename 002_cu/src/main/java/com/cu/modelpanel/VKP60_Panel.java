/*
 * Builds a Swing panel that edits the connection settings of one Pos_Printer object. Four grouped
 * radio buttons choose COM, Ethernet/Wifi, USB or virtual COM, and each choice has a sub-panel
 * whose controls are enabled only while that choice is selected. The constructor fills every
 * control from the printer object and restores the radio choice from CPortType. It then relies on
 * listeners that pass later edits straight back to the same object through its edit methods. Call
 * order matters here: text fields get their document listeners only after their stored text is
 * set, while the combo boxes get their listeners before their stored selection is restored.
 * setPanelEnabled is the one helper used to switch a sub-panel's controls on or off.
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
 * Instances keep no state of their own beyond constants. All widgets are local variables of the
 * constructor and stay reachable only through the anonymous listeners that capture them, which is
 * why those locals are declared final.
 */
public class VKP60_Panel extends JPanel {

	/**
	 * Static, so one logger is shared by every instance of the panel. It records enter/exit traces
	 * and each value handed to the printer object.
	 */
	static final Log logger = new Log(VKP60_Panel.class.getName());
	final int COM = 0;
	final int ETHERNET = 1;
	final int USB_PRINTER = 2;
	final int VIRTUAL_COM = 3;
	final int DEFAULT_CPVALUE = 437;
	final int DEFAULT_NUM_LF_CUT = 0;
	/**
	 * ComSettings is a bit set stored as a decimal string. COMSETTINGS_NONE is the value used when
	 * the string cannot be parsed. When bit 0x1 is set, the DSR check is off, so the checkbox
	 * below shows the inverse of that bit.
	 */
	final int COMSETTINGS_NONE = 0;
	final int COMSETTINGS_DISABLE_CHECK_DSR = 0x1;

	/**
	 * Create the panel.
	 */
	public VKP60_Panel(final Pos_Printer pos_printer_associato) {

		// The constructor needs a non-null printer object whose CPortType is an integer string,
		// because it is compared with equals and passed to Integer.parseInt further down.
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));

		logger.debug(new StringBuilder("VKP60_Panel Enter :").append(pos_printer_associato.Pos_Printer_ID).toString());

		// Grouping makes the four radio buttons mutually exclusive. Each radio listener acts only
		// when its own button ends up selected.
		ButtonGroup buttonGroup = new ButtonGroup();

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
		// With a null layout, every child is placed by the absolute setBounds values below; the
		// outer GroupLayout only sizes the sub-panel itself.
		USB_Panel.setLayout(null);
		
		JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);
		
		final JTextField Usb_TextField = new JTextField();
		// The field is not editable, so its text changes only from code: the initial value set
		// here, or through the field object handed to the search dialog.
		Usb_TextField.setEditable(false);
		Usb_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Usb_TextField.setBounds(10, 26, 209, 23);
		USB_Panel.add(Usb_TextField);
		Usb_TextField.setColumns(10);
		
		JButton USB_Search_Button = new JButton("Search...");
		USB_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// The field itself is passed to the dialog rather than its text. Any change to the field
		// reaches the printer object through the document listener attached near the end of the
		// constructor.
		USB_Search_Button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer USB Enter");
				logger.trace("Pos Printer USB Exit");
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		// UsbID is shared by the USB and virtual COM modes. When CPortType is "3" the value is
		// shown in the virtual COM field further down; otherwise it is shown here. So at most one
		// of the two fields starts filled.
		if(!pos_printer_associato.CPortType.equals("3")) {
			Usb_TextField.setText(pos_printer_associato.UsbID); 
		}
		
		JPanel ETH_Panel = new JPanel();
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
		Eth_Search_Button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer IP Enter");
				logger.trace("Pos Printer IP Exit");
				new DialogBoxETHDevice(IP_TextField);
			}
		});
		Eth_Search_Button.setBounds(220, 11, 101, 23);
		ETH_Panel.add(Eth_Search_Button);
		
		// Each sub-panel starts disabled; the switch on CPortType at the end of the constructor
		// re-enables the one that matches the stored connection type.
		setPanelEnabled(ETH_Panel, false);
		// These fields are filled before their document listeners exist, so loading the stored
		// address and port does not call edit_EthIpAddress or edit_EthPort.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());
		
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
		
		// The five speeds are matched by index 0 to 4 in the restore loop further down. The first
		// added item, 9600, stays selected when the stored speed matches none of them.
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
		
		final JTextField ComPort_Textfield = new JTextField();
		ComPort_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		ComPort_Textfield.setEditable(false);
		ComPort_Textfield.setBounds(69, 6, 151, 25);
		COM_Panel.add(ComPort_Textfield);
		ComPort_Textfield.setColumns(10);
		
		JButton COM_Search_Button = new JButton("Search...");
		COM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		COM_Search_Button.addActionListener(new ActionListener(){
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
		
		// Index 0 is "8" and index 1 is "7". The restore code compares these with the first
		// character of the stored format string.
		final JComboBox Data_ComboBox = new JComboBox();
		Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Data_ComboBox.setBounds(303, 53, 40, 30);
		Data_ComboBox.addItem("8");
		Data_ComboBox.addItem("7");
		COM_Panel.add(Data_ComboBox);
		
		// Index 0 is "1" and index 1 is "2". These are compared with the third character of the
		// stored format string.
		final JComboBox Stop_ComboBox = new JComboBox();
		Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Stop_ComboBox.setBounds(303, 99, 40, 30);
		Stop_ComboBox.addItem("1");
		Stop_ComboBox.addItem("2");
		COM_Panel.add(Stop_ComboBox);
		
		setPanelEnabled(COM_Panel, false);
		// These four combo listeners are attached before the stored selection is restored.
		// JComboBox fires an action event from setSelectedIndex, so the restore step itself passes
		// each restored value back through Edit_ComSpeed and the Edit_ComFormat methods.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	logger.debug(new StringBuilder("Comspeed edited with :").append((String)Baudrate_ComboBox.getSelectedItem()).toString());
		    	pos_printer_associato.Edit_ComSpeed((String)Baudrate_ComboBox.getSelectedItem());
		    }
		});	
		
		// The three format parts are sent separately, each as the visible item text. For example,
		// choosing "Even" calls Edit_ComFormat_2 with "Even".
		Data_ComboBox.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	logger.debug(new StringBuilder("ComFormat_1 edited with :").append((String)Data_ComboBox.getSelectedItem()).toString());
		    	pos_printer_associato.Edit_ComFormat_1((String)Data_ComboBox.getSelectedItem());
		    }
		});
		
		Parity_ComboBox.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	logger.debug(new StringBuilder("ComFormat_2 edited with :").append((String)Parity_ComboBox.getSelectedItem()).toString());
		    	pos_printer_associato.Edit_ComFormat_2((String)Parity_ComboBox.getSelectedItem());
		    }
		});
		
		Stop_ComboBox.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) { 
		    	logger.debug(new StringBuilder("ComFormat_3 edited with :").append((String)Stop_ComboBox.getSelectedItem()).toString());
		    	pos_printer_associato.Edit_ComFormat_3((String)Stop_ComboBox.getSelectedItem());
		    }
		});

		// The text is set before the document listener is attached, so the stored port is not
		// echoed back through edit_ComPort.
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());

		final JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		// Worked case: ComSettings "3" parses to 3, and 3 & 1 is 1, so the box starts unchecked.
		// "0", or text that fails to parse, gives 0, so the box starts checked.
		int iComSettings = COMSETTINGS_NONE;
		try { // Parsing di un campo Stringa...  
			iComSettings = Integer.parseInt(pos_printer_associato.ComSettings); 
		} catch (Exception e1) {
		} // Errori ignorati, se si ottiene un errore la stringa verra' interpretata come fosse zero!
		if((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == 0){
			DSRCheck_CheckBox.setSelected(true);
		}
		else{
			DSRCheck_CheckBox.setSelected(false);
		}
		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { 
				// ComSettings is parsed again on each click, not reused from the constructor, so
				// bits other than 0x1 in the current value are kept. For example, "3" becomes "2"
				// when the box is checked, and "0" becomes "1" when it is unchecked.
				int iComSettings = COMSETTINGS_NONE;
				try { // Parsing di un campo Stringa...  
					iComSettings = Integer.parseInt(pos_printer_associato.ComSettings); 
				} catch (Exception e2) {
				} // Errori ignorati, se si ottiene un errore la stringa verra' interpretata come fosse zero!
		
				if(DSRCheck_CheckBox.isSelected() == false) {
					iComSettings |= COMSETTINGS_DISABLE_CHECK_DSR;	
				}
				else {
					iComSettings &= ~COMSETTINGS_DISABLE_CHECK_DSR;
				}
				
				logger.debug(new StringBuilder("ComSettings edited with :").append(iComSettings).toString());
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
		// This is the mirror of the test on the USB field: UsbID is shown here only when the
		// stored type is virtual COM.
		if(pos_printer_associato.CPortType.equals("3")) {
			VCOM_Textfield.setText(pos_printer_associato.UsbID); 
		}
		
		// Every insert or removal calls edit_UsbID with the whole current text. A setText that
		// replaces non-empty text fires removeUpdate and then insertUpdate, so edit_UsbID first
		// receives an empty string and then the new value.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {
		    public void insertUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting UsbID to ").append(VCOM_Textfield.getText()).toString());
		    	pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting UsbID to ").append(VCOM_Textfield.getText()).toString());
		    	pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
		    }
		    public void changedUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting UsbID to ").append(VCOM_Textfield.getText()).toString());
		    	pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
		    }
		});
		
		JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener(){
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
		// Opens the advanced options dialog on the same printer object, passing DEFAULT_CPVALUE
		// 437 and DEFAULT_NUM_LF_CUT 0.
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});
		// Horizontally the panel has two columns. The USB and COM buttons and panels sit on the
		// left; the Ethernet and virtual COM buttons and panels sit on the right, with the
		// Additional options button pushed to the right edge with a 25-pixel gap.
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
		// Vertically there are four rows: the USB and Ethernet buttons, their panels, the COM and
		// virtual COM buttons, then the COM panel beside the virtual COM panel. The Additional
		// options button sits under the virtual COM panel, separated from it by a stretchable gap.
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
		// GroupLayout requires every component to appear in both the horizontal and the vertical
		// group. That holds here for all nine components.
		setLayout(groupLayout);
		
		// Each radio listener writes the same code to Selected_Button as an int and to CPortType
		// as a string, then enables only its own sub-panel. Virtual COM (code 3) also pushes its
		// field's text to edit_UsbID, because the shared UsbID may still hold what the USB field
		// last wrote.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Virtual_COM_Button.isSelected()) {
					pos_printer_associato.Selected_Button = 3;	// Se premuto il button Virtual_COM_Button seleziono quella
					pos_printer_associato.edit_CPortType("3"); 	// porta e salvo la modifica in Cportype
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, true);
				}
			}
		});
		
		// Code 1. The IP address and port are not re-sent here; their document listeners have
		// already passed every edit to the printer object.
		Ethernet_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Ethernet_Button.isSelected()) {
					pos_printer_associato.Selected_Button = 1;
					pos_printer_associato.edit_CPortType("1");
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, true);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);		
				}
			}
		});
		
		// Code 0. The port and serial parameters are not re-sent on selection; their own listeners
		// handle them.
		COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("COM_BUTTON ENTER");
				if(COM_Button.isSelected()) {
					pos_printer_associato.Selected_Button = 0;
					pos_printer_associato.edit_CPortType("0");
					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, true);
					setPanelEnabled(VCOM_Panel, false);		
				}
				logger.debug("COM_BUTTON EXIT");
			}
		});
		
		// Code 2. Like virtual COM, this pushes its own field's text into the shared UsbID, so
		// switching from virtual COM to USB replaces the virtual COM value.
		USB_Printer_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(USB_Printer_Button.isSelected()) {
					pos_printer_associato.Selected_Button = 2;
					pos_printer_associato.edit_CPortType("2");
					pos_printer_associato.edit_UsbID(Usb_TextField.getText()); 
					setPanelEnabled(USB_Panel, true);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);	
				}
			}
		});
		
		// The stored speed is restored by exact string match against the five items; for example,
		// "38400" selects index 2. An empty stored speed skips the loop and leaves 9600 selected.
		if(pos_printer_associato.Get_ComSpeed().equals("") == false) {
			for(int j = 0; j < 5; j++) {
				if(pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j))) {
					Baudrate_ComboBox.setSelectedIndex(j);
				}
			}
		}
		
		// The stored format is read as three one-character fields. For example, "7E2" selects data
		// bits index 1, parity Even (index 1) and stop bits index 1. A non-empty value needs at
		// least three characters because substring(2, 3) is taken. A parity letter other than N, E
		// or O leaves parity at None.
		if(pos_printer_associato.Get_ComFormat().equals("") == false) {
			for(int j = 0; j < 2; j++) {
				if(pos_printer_associato.Get_ComFormat().substring(0, 1).equals(Data_ComboBox.getItemAt(j))) {
					Data_ComboBox.setSelectedIndex(j);
				}
			}
		if(pos_printer_associato.Get_ComFormat().substring(1, 2).equals("N"))
			Parity_ComboBox.setSelectedIndex(0);
		if(pos_printer_associato.Get_ComFormat().substring(1, 2).equals("E"))
			Parity_ComboBox.setSelectedIndex(1);	
		if(pos_printer_associato.Get_ComFormat().substring(1, 2).equals("O"))
			Parity_ComboBox.setSelectedIndex(2);
			for(int j = 0; j < 2; j++) {
				if(pos_printer_associato.Get_ComFormat().substring(2, 3).equals(Stop_ComboBox.getItemAt(j))) {
					Stop_ComboBox.setSelectedIndex(j);
				}
			}
		}
		
		logger.debug("RadioBox Switch enter");
		// All four sub-panels are disabled before the switch, so at most one of them is enabled
		// afterwards.
		setPanelEnabled(USB_Panel, false);
		setPanelEnabled(ETH_Panel, false);
		setPanelEnabled(COM_Panel, false);
		setPanelEnabled(VCOM_Panel, false);
		// setSelected does not fire a radio button's action listener, so restoring the choice here
		// does not call edit_CPortType or edit_UsbID. A value outside 0 to 3 falls to default,
		// which leaves no button selected and every sub-panel disabled.
		switch (Integer.parseInt(pos_printer_associato.CPortType)){
		case 0: 
			COM_Button.setSelected(true);
			setPanelEnabled(COM_Panel, true);
			break;
		case 1: 
			Ethernet_Button.setSelected(true);
			setPanelEnabled(ETH_Panel, true);
			break;	
		case 2:
			USB_Printer_Button.setSelected(true);
			setPanelEnabled(USB_Panel, true);
			break;
		case 3:
			Virtual_COM_Button.setSelected(true);
			setPanelEnabled(VCOM_Panel, true);
			break;
		default:
			break;
		}
		logger.debug("RadioBox Switch exit");
		
		// The remaining document listeners are attached only now, after every field holds its
		// stored text, so the initial fill is not sent back. From here on, each insert or removal
		// passes the whole current text.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {
		    public void insertUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(Usb_TextField.getText()).toString());
		    	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(Usb_TextField.getText()).toString());
		    	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
		    }
		    public void changedUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(Usb_TextField.getText()).toString());
		    	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
		    }
		});
		
		// Each keystroke in the IP field calls edit_EthIpAddress with the partial address typed so
		// far.
		IP_TextField.getDocument().addDocumentListener(new DocumentListener() {
		    public void insertUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting ip to ").append(IP_TextField.getText()).toString());
		    	pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting ip to ").append(IP_TextField.getText()).toString());
		    	pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
		    }
		    public void changedUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting ip to ").append(IP_TextField.getText()).toString());
		    	pos_printer_associato.edit_EthIpAddress(IP_TextField.getText());
		    }
		});
		
		// The port is passed on as raw text, with no numeric check in this panel.
		Port_TextField.getDocument().addDocumentListener(new DocumentListener() {
		    public void insertUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(Port_TextField.getText()).toString());
		    	pos_printer_associato.edit_EthPort(Port_TextField.getText());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(Port_TextField.getText()).toString());
		    	pos_printer_associato.edit_EthPort(Port_TextField.getText());
		    }
		    public void changedUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(Port_TextField.getText()).toString());
		    	pos_printer_associato.edit_EthPort(Port_TextField.getText());
		    }
		});
		
		// This listener carries whatever text the COM search dialog places in the read-only port
		// field to edit_ComPort.
		ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() {
		    public void insertUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(ComPort_Textfield.getText()).toString());
		    	pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
		    }
		    public void removeUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(ComPort_Textfield.getText()).toString());
		    	pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
		    }
		    public void changedUpdate(DocumentEvent e) {
		    	logger.debug(new StringBuilder("Setting Port to ").append(ComPort_Textfield.getText()).toString());
		    	pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
		    }
		});
		
		logger.trace("VKP60_Panel Exit");
	}
	
	/**
	 * Sets the enabled state of the panel's direct children only, not of the panel itself or
	 * anything nested deeper. All four sub-panels are flat, so this reaches every label, field,
	 * combo box, button and the DSR checkbox.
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
