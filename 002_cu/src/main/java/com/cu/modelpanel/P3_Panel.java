/*
 * Builds a Swing panel where the user picks how a POS printer connects (serial COM,
 * Ethernet/Wi-Fi, USB printer or virtual COM) and edits the settings for that type on the
 * Pos_Printer passed to the constructor. Four radio buttons in one ButtonGroup choose the type.
 * Each writes a numeric code through edit_CPortType and enables only its own sub-panel through
 * setPanelEnabled. Combo boxes, a DSR checkbox and document listeners on the text fields write
 * every change straight back to the printer object. The constructor fills the widgets from the
 * stored values before attaching the text-field listeners, then reads CPortType to pick the
 * initial button.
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
 * Holds no per-printer state of its own: every widget reads from and writes to the Pos_Printer
 * given to the constructor, which the anonymous listeners capture, so edits reach that object as
 * they happen.
 */
public class P3_Panel extends JPanel {
	/****************************/
	/*		VARIABLES			*/
	/****************************/
	final int COM = 0;
	/**
	 * Together with COM these are the connection type codes. The radio listeners store them in
	 * Selected_Button and, as the strings "0" to "3", through edit_CPortType. The startup switch
	 * parses CPortType back against these same values, so both must stay in step.
	 */
	final int ETHERNET = 1;
	final int USB_PRINTER = 2;
	final int VIRTUAL_COM = 3;

    /**
     * Defaults handed, together with the printer object, to DialogBoxAdvancedOptions whenever the
     * additional options button is pressed; this class uses them nowhere else.
     */
    final int DEFAULT_CPVALUE = 437;
    final int DEFAULT_NUM_LF_CUT = 0;

    /**
     * Bit flags for the ComSettings string, which is parsed as a decimal integer. Bit 0 set means
     * the DSR availability check is disabled, so a value of 0 leaves the check on.
     */
    final int COMSETTINGS_NONE = 0;
    final int COMSETTINGS_DISABLE_CHECK_DSR = 1;

    /*******************************/
	/*		CONSTRUCTOR FUNCTION */
	/*******************************/
	public P3_Panel(Pos_Printer pos_printer_associato) {
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		// Dereferences the printer argument at once, so a null printer fails here with
		// NullPointerException before any widget is built.
		logger.debug("P3_Panel Enter :" + pos_printer_associato.Pos_Printer_ID);
		/************   BUTTONGROUP    *******************************************/
		ButtonGroup buttonGroup = new ButtonGroup();
		/************   RADIO BUTTON  ********************************************/
		JRadioButton USB_Printer_Button = new JRadioButton("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// All four radio buttons join one ButtonGroup, so selecting one deselects the others; the
		// group itself has no link to the printer.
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

		/************** Pannello RadioButton USB **********************************/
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

		JTextField Usb_TextField = new JTextField();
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
				// The dialog receives the read-only field; any text later put into it fires the
				// field's document listener, which stores it as UsbID.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		// The sub-panels use a null layout, so these absolute bounds are the only placement their
		// children get.
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);


		//Carico i parametri di Configurazione
		if (!pos_printer_associato.CPortType.equals("3"))
			Usb_TextField.setText(pos_printer_associato.UsbID);

		/************** Pannello RadioButton Ethernet *******************************/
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

		// Disabled here and again before the startup switch; only the panel for the stored
		// connection type ends up enabled.
		setPanelEnabled(ETH_Panel, false);
		// IP and port are loaded before their document listeners are attached at the end of the
		// constructor, so this initial fill does not write back to the printer.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());

		/************ Pannello RadioButton COM **********************************/
		//Creo il pannello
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

		//--------------TEXT PANE BAUD RATE---------------//
		JTextPane txtpnBaudrate = new JTextPane();
		txtpnBaudrate.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnBaudrate.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnBaudrate.setText("Baudrate");
		txtpnBaudrate.setEditable(false);
		txtpnBaudrate.setBounds(10, 52, 70, 31);
		COM_Panel.add(txtpnBaudrate);

		//-----------TEXT PANE PARITY-----------------//
		JTextPane txtpnParity = new JTextPane();
		txtpnParity.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnParity.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnParity.setEditable(false);
		txtpnParity.setText("Parity");
		txtpnParity.setBounds(10, 104, 56, 25);
		COM_Panel.add(txtpnParity);
		//-----------TEXT PANE PARITY-----------------//

		//--------------BUX RATE COMBO BOX--------------//
		JComboBox Baudrate_ComboBox = new JComboBox();
		Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Baudrate_ComboBox.setBounds(90, 52, 89, 30);
		// Item order fixes the indices that the startup loop scans: 9600 is index 0 and 115200 is
		// index 4.
		Baudrate_ComboBox.addItem("9600");
		Baudrate_ComboBox.addItem("19200");
		Baudrate_ComboBox.addItem("38400");
		Baudrate_ComboBox.addItem("57600");
		Baudrate_ComboBox.addItem("115200");
		COM_Panel.add(Baudrate_ComboBox);


		//---------------PARITY COMBO BOX-------------------//
		JComboBox Parity_ComboBox = new JComboBox();
		Parity_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Parity_ComboBox.setBounds(90, 104, 89, 25);
		// Indices 0, 1 and 2 are the positions the startup code selects for the stored letters N,
		// E and O.
		Parity_ComboBox.addItem("None");
		Parity_ComboBox.addItem("Even");
		Parity_ComboBox.addItem("Odd");
		COM_Panel.add(Parity_ComboBox);

		//-----------COM TEXT FIELD------------------//
		JTextField ComPort_Textfield = new JTextField();
		ComPort_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// Cannot be typed into; only the COM search dialog fills it.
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

		//----------TEXT PANE DATA BIT------------------//
		JTextPane txtpnDataBits = new JTextPane();
		txtpnDataBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnDataBits.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnDataBits.setText("Data Bits");
		txtpnDataBits.setEditable(false);
		txtpnDataBits.setBounds(215, 52, 77, 31);
		COM_Panel.add(txtpnDataBits);
		//----------TEXT PANE DATA BIT-------------------//

		//----------TEXT PANE STOP BIT------------------//
		JTextPane txtpnStopBits = new JTextPane();
		txtpnStopBits.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnStopBits.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnStopBits.setText("Stop Bits");
		txtpnStopBits.setEditable(false);
		txtpnStopBits.setBounds(215, 99, 77, 30);
		COM_Panel.add(txtpnStopBits);
		//----------TEXT PANE STOP BIT------------------//

		//-----------DATA BIT COMBO BOX-----------------//
		JComboBox Data_ComboBox = new JComboBox();
		Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Data_ComboBox.setBounds(303, 53, 40, 30);
		Data_ComboBox.addItem("8");
		Data_ComboBox.addItem("7");
		COM_Panel.add(Data_ComboBox);
		//-----------DATA BIT COMBO BOX-----------------//

		//-----------STOP BIT COMBO BOX-----------------//
		JComboBox Stop_ComboBox = new JComboBox();
		Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Stop_ComboBox.setBounds(303, 99, 40, 30);
		Stop_ComboBox.addItem("1");
		Stop_ComboBox.addItem("2");
		COM_Panel.add(Stop_ComboBox);
		//-----------STOP BIT COMBO BOX-----------------//

		setPanelEnabled(COM_Panel, false);
		
		// These combo listeners are attached before the stored format is selected near the end of
		// the constructor. JComboBox fires its action listeners on each programmatic
		// setSelectedIndex, so that startup selection also writes the value back through the
		// matching Edit_ call.
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :" + Baudrate_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComSpeed((String)Baudrate_ComboBox.getSelectedItem());
			}
		});
		Data_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :" + Data_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_1((String)Data_ComboBox.getSelectedItem());
			}
		});
		Parity_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :" + Parity_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_2((String)Parity_ComboBox.getSelectedItem());
			}
		});
		Stop_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :" + Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String)Stop_ComboBox.getSelectedItem());
			}
		});

		// Loaded before its document listener is added, so this does not call edit_ComPort.
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());
		JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
		DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
		COM_Panel.add(DSRCheck_CheckBox);
		// Defaults to no flags. If ComSettings cannot be parsed as an integer (empty, non-numeric
		// or null), the exception is swallowed and the DSR check shows as enabled.
		int iComSettings = COMSETTINGS_NONE;

		try	{ iComSettings = Integer.parseInt(pos_printer_associato.ComSettings); }
		catch (Exception e) {}
		// The checkbox shows the inverse of bit 0: ComSettings "1" or "3" leaves it unchecked,
		// while "0" or "2" checks it.
		if ( ((iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == 0) )
			 DSRCheck_CheckBox.setSelected(true);
		else DSRCheck_CheckBox.setSelected(false);

		DSRCheck_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Re-parses ComSettings on every click instead of caching it, so any other bits
				// already stored are kept and only bit 0 changes.
				int iComSettings = COMSETTINGS_NONE;
				
				try	{ iComSettings = Integer.parseInt(pos_printer_associato.ComSettings); }
				catch (Exception e2) {}
				
				// With ComSettings "4", unchecking gives 4 | 1 = 5 and checking again gives 5 & ~1
				// = 4. An unparsable value starts from 0, so the result is "1" or "0".
				if ( (!DSRCheck_CheckBox.isSelected()) )
					 iComSettings  |=  COMSETTINGS_DISABLE_CHECK_DSR;
				else iComSettings  &= ~COMSETTINGS_DISABLE_CHECK_DSR;

				logger.debug("ComSettings edited with :" + iComSettings);
				pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
			}
		});		

		/************** Pannello RadioButton Virtual_COM**************************/
		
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

		JTextField VCOM_Textfield = new JTextField();
		VCOM_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Textfield.setEditable(false);
		VCOM_Textfield.setBounds(10, 39, 194, 22);
		VCOM_Panel.add(VCOM_Textfield);
		VCOM_Textfield.setColumns(10);
		
		// USB printer and virtual COM share the single UsbID value: CPortType "3" shows it in this
		// field, and any other type shows it in the USB field.
		if (pos_printer_associato.CPortType.equals("3"))
		{
			VCOM_Textfield.setText(pos_printer_associato.UsbID);
		}

		// Attached after the initial setText above so that loading does not write back. The VCOM
		// field and the USB field both write UsbID, so whichever changes last wins.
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
			public void actionPerformed(ActionEvent e) 
			{
				logger.trace("Pos Printer Virtual Com Enter");
					// The dialog gets the read-only field; text it sets reaches UsbID through the
					// document listener above.
					new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);

		setPanelEnabled(VCOM_Panel, false);

		/************** Pulsante Opciones Addizionale ********************/
		JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				
				// The dialog receives the printer object itself plus the two defaults, rather than
				// any of this panel's widgets.
				new DialogBoxAdvancedOptions(
						pos_printer_associato,
						DEFAULT_CPVALUE,
						DEFAULT_NUM_LF_CUT
				);
				
				logger.trace("Additional_Options Exit");
			}
		});
		/**********************SET IL LAYOUT*****************************/
		GroupLayout groupLayout = new GroupLayout(this);
		// Horizontal layout: a left column holds the COM and USB buttons and panels, and a right
		// column holds the Ethernet and virtual COM buttons and panels, with the additional
		// options button right-aligned under them.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup().addContainerGap()
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING, false)
						.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
						.addComponent(COM_Panel, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
						.addComponent(USB_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addGroup(groupLayout.createSequentialGroup()
								.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
										.addGroup(groupLayout.createSequentialGroup()
												.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(ComponentPlacement.RELATED, 175, Short.MAX_VALUE))
												.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
												.addContainerGap())
												.addGroup(groupLayout.createSequentialGroup()
														.addPreferredGap(ComponentPlacement.RELATED, 155, Short.MAX_VALUE)
														.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE).addGap(25))
														.addGroup(groupLayout.createSequentialGroup()
																.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
																		.addComponent(ETH_Panel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 346, Short.MAX_VALUE)
																		.addComponent(VCOM_Panel, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE))
																		.addContainerGap()))));
		// Vertical layout pairs rows across the two columns: the Ethernet and USB buttons, then
		// their panels (USB fixed at 84 px), then the virtual COM and COM buttons, then the 100 px
		// virtual COM panel with the options button below it beside the 165 px COM panel.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.TRAILING).addGroup(groupLayout.createSequentialGroup().addGap(10)
				.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(ETH_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED)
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
														.addContainerGap(16, Short.MAX_VALUE)));
		// GroupLayout adds the components named in its groups to this panel, which is why none of
		// the buttons or sub-panels gets an explicit add call.
		setLayout(groupLayout);

		/*********** Funzione per il cambio di selezione delle porte RadioButton **************************************/
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The change runs only while the button is selected. It stores code 3, copies the
				// VCOM field into the shared UsbID (which may still hold the USB field's value)
				// and enables only VCOM_Panel.
				if (Virtual_COM_Button.isSelected()) {
					pos_printer_associato.Selected_Button = VIRTUAL_COM;
					pos_printer_associato.edit_CPortType("3");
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
					// Ethernet writes only the type; IP and port are stored separately by their
					// own field listeners.
					pos_printer_associato.Selected_Button = ETHERNET;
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
					// COM writes only the type; port, speed, format and DSR settings are stored by
					// their own widgets' listeners.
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
				if (USB_Printer_Button.isSelected()) {
					pos_printer_associato.Selected_Button = USB_PRINTER;
					pos_printer_associato.edit_CPortType("2");
					// Pushes the USB field into the shared UsbID, replacing any value the virtual
					// COM field left there.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					setPanelEnabled(USB_Panel, true);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(COM_Panel, false);
					setPanelEnabled(VCOM_Panel, false);
				}
			}
		});
		/*********** END Funzione per il cambio di selezione delle porte RadioButton **************************************/

		/**************Assegno le conbo box alle loro relative etichette *****************/
		if (!pos_printer_associato.Get_ComSpeed().equals("")) {
			// Selects the stored speed only on an exact string match, so "38400" selects index 2.
			// An unlisted speed leaves the combo on 9600 without calling setSelectedIndex. The
			// bound 5 equals the number of items added above.
			for (int j = 0; j < 5; j++)
				if (pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j)))
					Baudrate_ComboBox.setSelectedIndex(j);
		}
		if (!pos_printer_associato.Get_ComFormat().equals("")) {
			// A non-empty ComFormat is read as three one-character fields and must be at least
			// three characters long, or substring throws. For "8N1": "8" selects data index 0, "N"
			// selects parity None and "1" selects stop index 0.
			for (int j = 0; j < 2; j++)
				if (pos_printer_associato.Get_ComFormat().substring(0, 1).equals(Data_ComboBox.getItemAt(j)))
					Data_ComboBox.setSelectedIndex(j);
			// Any other second letter leaves parity on None without calling setSelectedIndex.
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("N"))Parity_ComboBox.setSelectedIndex(0);
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("E"))Parity_ComboBox.setSelectedIndex(1);
			if (pos_printer_associato.Get_ComFormat().substring(1, 2).equals("O"))Parity_ComboBox.setSelectedIndex(2);
			for (int j = 0; j < 2; j++)
				if (pos_printer_associato.Get_ComFormat().substring(2, 3).equals(Stop_ComboBox.getItemAt(j)))
					Stop_ComboBox.setSelectedIndex(j);
		}
		/**************Assegno le conbo box alle loro relative etichette *****************/

		/************* Setto i radio button di default (Parametri di configurazione) (SWITCH) *****************/
		logger.debug("RadioBox Switch enter");
		//Resetto i vari pannelli
		setPanelEnabled(USB_Panel, false);
		// All four panels are reset first, so only the one chosen by the switch stays enabled,
		// whatever the earlier calls left.
		setPanelEnabled(ETH_Panel, false);
		setPanelEnabled(COM_Panel, false);
		setPanelEnabled(VCOM_Panel, false);
			// Integer.parseInt throws NumberFormatException if CPortType is not numeric, which
			// ends the constructor. A number outside 0 to 3 matches no case and leaves every
			// button unselected and every panel disabled.
			switch (Integer.parseInt(pos_printer_associato.CPortType)) 
			{
			case COM: 
	            // setSelected changes the button without firing its ActionListener, so loading
	            // does not rewrite CPortType or UsbID.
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
		/************* Setto i radio button di default (Parametri di configurazione) (SWITCH) *****************/

		/****************MODIFICO A RUNTIME I PARAMETRI PERSONALIZZATI A PROPRIO PIACERE*******************************/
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
		
		// The IP field is editable, so every keystroke stores the partial text at once; typing
		// "10" calls edit_EthIpAddress with "1" and then "10".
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
		
		// The port is stored as raw text with no numeric check in this class.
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
		
		/****************MODIFICO A RUNTIME I PARAMETRI PERSONALIZZATI A PROPRIO PIACERE*******************************/

		// Exit:
		logger.trace("P3_Panel Exit");
	}
	
	/**
	 * Changes only the direct children of the panel, not the panel or its border; the sub-panels
	 * here hold no nested containers, so this reaches every label, field, button, combo and
	 * checkbox. Disabled fields keep their text and stored values. isEnabled is a boxed Boolean,
	 * so null would throw NullPointerException on unboxing.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled)
	{
		logger.trace("setPanelEnabled Enter");
		Component[] componentArray = panel.getComponents();
	    for (Component component : componentArray) {
	        component.setEnabled(isEnabled);
	    }
	    logger.trace("setPanelEnabled Exit");
	}
	
	/**
	 * Static, so it is created when the class initialises, before any constructor runs, even
	 * though it is declared last.
	 */
	static final Log logger = new Log(P3_Panel.class.getName());
}
