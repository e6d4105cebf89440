/*
 * Builds a Swing settings panel where the user picks how a POS printer connects (USB printer,
 * Ethernet/Wifi or virtual COM) and edits that connection's fields. The constructor reads the
 * given Pos_Printer to prefill the text fields and choose the starting radio button. It then
 * attaches listeners that write later edits straight back into the same Pos_Printer through its
 * edit_ methods. Each radio button enables only its own sub-panel through setPanelEnabled. The USB
 * and virtual COM fields both store into the printer's single UsbID value, so selecting either
 * button re-copies its own field into UsbID.
 */
package com.cu.modelpanel;

import com.cu.dialogbox.DialogBoxAdvancedOptions;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MPRanger_Panel extends JPanel {

	static final Log logger = new Log(MPRanger_Panel.class.getName());
	
	/**
	 * Port type codes. The printer keeps the type as a string in CPortType, so
	 * String.valueOf(VIRTUAL_COM) gives "3", the same string the constructor compares against when
	 * prefilling the USB and VCOM fields.
	 */
	final int ETHERNET = 1;
	final int USB_PRINTER = 2;
	final int VIRTUAL_COM = 3;
	/**
	 * These defaults are only passed unchanged to DialogBoxAdvancedOptions; nothing else in this
	 * panel reads them.
	 */
	final int DEFAULT_CPVALUE=437;	//437
	final int DEFAULT_NUM_LF_CUT=0;
	
	/**
	 * Requires a non-null printer whose CPortType is non-null and holds an integer string, because
	 * it is read with equals and Integer.parseInt below. Listeners are attached after the prefill
	 * steps, so prefilling does not call the edit_ methods.
	 */
	public 	MPRanger_Panel( final Pos_Printer pos_printer_associato  ) {
		
		
		// Define this panel's position and size
		this.setLocation(10,-99);
		this.setPreferredSize (new Dimension (728, 337));

		logger.debug("MPRanger_Panel Enter :"+pos_printer_associato.Pos_Printer_ID);
	
		// The shared ButtonGroup makes the three buttons mutually exclusive, so at most one port
		// type is selected at a time.
		final ButtonGroup buttonGroup = new ButtonGroup ();

		final JRadioButton USB_Printer_Button = new JRadioButton ("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add (USB_Printer_Button);
		
		final JRadioButton Ethernet_Button = new JRadioButton ("Ethernet / Wifi");
		Ethernet_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add (Ethernet_Button);
		
		final JRadioButton Virtual_COM_Button = new JRadioButton ("Virtual COM");
		Virtual_COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add (Virtual_COM_Button);
		
		JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		// With a null layout, each child is placed only by its explicit setBounds call; a child
		// added without bounds would have zero size.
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
		// Usb_TextField is not user-editable, so after construction its text changes only through
		// what this dialog does with the field it receives.
		USB_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer USB Enter");

				logger.trace("Pos Printer USB Exit");
				new DialogBoxUSBDevice(Usb_TextField);

			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		if(!pos_printer_associato.CPortType.equals("3") )Usb_TextField.setText(pos_printer_associato.UsbID);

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
		Eth_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer IP Enter");

				logger.trace("Pos Printer IP Exit");
				new DialogBoxETHDevice(IP_TextField);

			}
		});
		Eth_Search_Button.setBounds(220, 11, 101, 23);
		ETH_Panel.add(Eth_Search_Button);

		setPanelEnabled(ETH_Panel, false);
		// Prefilled before the IP and port document listeners are added further down, so these
		// setText calls do not write back into the printer.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());

		JPanel VCOM_Panel = new JPanel();
		VCOM_Panel.setBorder(new LineBorder(Color.GRAY));
		VCOM_Panel.setLayout(null);

		JTextPane txtpnVcomUsbDevice = new JTextPane();
		txtpnVcomUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnVcomUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnVcomUsbDevice.setText("USB Device");
		txtpnVcomUsbDevice.setEditable(false);
		txtpnVcomUsbDevice.setBounds(10, 6, 142, 22);
		VCOM_Panel.add(txtpnVcomUsbDevice);

		final JTextField VCOM_Textfield = new JTextField();
		VCOM_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Textfield.setEditable(false);
		VCOM_Textfield.setBounds(10, 39, 194, 22);
		VCOM_Panel.add(VCOM_Textfield);
		VCOM_Textfield.setColumns(10);
		if(pos_printer_associato.CPortType.equals("3") )VCOM_Textfield.setText(pos_printer_associato.UsbID);
		// The listener is added after the prefill on the line above, so only later changes call
		// edit_UsbID. Each call stores the field's whole current text. Replacing text with setText
		// on a plain document fires removeUpdate and then insertUpdate. UsbID can therefore
		// briefly receive the empty intermediate text.
		VCOM_Textfield.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " +  VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID( VCOM_Textfield.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " +  VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID( VCOM_Textfield.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting UsbID to " +  VCOM_Textfield.getText());
				pos_printer_associato.edit_UsbID( VCOM_Textfield.getText());
			}
		});

		JButton VCOM_Search_Button = new JButton("Search...");
		VCOM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		VCOM_Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Pos Printer Virtual Com Enter");
				// DialogBoxVCOM receives the read-only VCOM field. If the dialog changes its text,
				// that change flows through the listener above into UsbID.
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");

			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);

		setPanelEnabled(VCOM_Panel, false);

		final JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				// The dialog gets the printer itself, so any advanced settings it changes go
				// directly to the shared Pos_Printer rather than through this panel.
				new DialogBoxAdvancedOptions(pos_printer_associato,DEFAULT_CPVALUE,DEFAULT_NUM_LF_CUT);

				logger.trace("Additional_Options Exit");
				
			}
		});

		// On the horizontal axis, the USB button and panel form the left column, with the Ethernet
		// and VCOM groups stacked on the right and the options button right-aligned at the bottom.
		// On the vertical axis, ETH_Panel may stretch while USB_Panel stays at 84 and VCOM_Panel
		// at 100.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
						.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 359, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
						.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout.createSequentialGroup()
							.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(ETH_Panel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE)
								.addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED)))
					.addGap(13))
				.addGroup(Alignment.TRAILING, groupLayout.createSequentialGroup()
					.addContainerGap(524, Short.MAX_VALUE)
					.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
					.addGap(28))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(10)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addComponent(Ethernet_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(ETH_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(Virtual_COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(VCOM_Panel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addGap(45)
					.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);

		this.setLayout(groupLayout);


		// Port type radio button listeners
		Virtual_COM_Button.addActionListener(new ActionListener() {
			// ActionEvents come from user clicks, not from the setSelected calls in the switch
			// below, so this runs only when the user changes the type. VCOM_Textfield is copied
			// into UsbID because the USB field's listener may have left its own value in the
			// shared UsbID.
			public void actionPerformed(ActionEvent e) {
				if(Virtual_COM_Button.isSelected()) {
					pos_printer_associato.Selected_Button= VIRTUAL_COM;
					pos_printer_associato.edit_CPortType(String.valueOf(VIRTUAL_COM));
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());

					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(VCOM_Panel, true);
				}
			}
		});
		
		Ethernet_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(Ethernet_Button.isSelected()) {
					// Ethernet keeps its address and port in separate printer fields, so unlike
					// the other two buttons it leaves UsbID untouched.
					pos_printer_associato.Selected_Button= ETHERNET;
					pos_printer_associato.edit_CPortType(String.valueOf(ETHERNET));

					setPanelEnabled(USB_Panel, false);
					setPanelEnabled(ETH_Panel, true);
					setPanelEnabled(VCOM_Panel, false);
				}
			}
		});
		
		USB_Printer_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(USB_Printer_Button.isSelected()) {
					pos_printer_associato.Selected_Button= USB_PRINTER;
					pos_printer_associato.edit_CPortType(String.valueOf( USB_PRINTER));
					// Restores UsbID from the USB field for the same reason the VCOM handler
					// copies its field: both modes share UsbID.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());

					setPanelEnabled(USB_Panel, true);
					setPanelEnabled(ETH_Panel, false);
					setPanelEnabled(VCOM_Panel, false);

				}

			}
		});
		
		logger.debug("RadioBox Switch enter");

		// Everything starts disabled so that a CPortType outside 1 to 3 leaves no panel usable.
		setPanelEnabled(USB_Panel, false);
		setPanelEnabled(ETH_Panel, false);
		setPanelEnabled(VCOM_Panel, false);


		// Integer.parseInt throws NumberFormatException on a non-numeric or null CPortType, which
		// aborts construction. A value such as "0" or "4" matches no case, so no button is
		// selected and all three panels stay disabled. setSelected here fires no ActionEvent, so
		// the printer's Selected_Button and CPortType are not rewritten during startup.
		switch( Integer.parseInt( pos_printer_associato.CPortType) ) {
		case ETHERNET:
			Ethernet_Button.setSelected( true);
			setPanelEnabled(ETH_Panel, true);
			break;

		case USB_PRINTER:
			USB_Printer_Button.setSelected( true);
			setPanelEnabled(USB_Panel, true);
			break;
		case VIRTUAL_COM:
			Virtual_COM_Button.setSelected( true);
			setPanelEnabled(VCOM_Panel, true);
			break;

		}

		logger.debug("RadioBox Switch exit");

		
		// Added after the prefill and the switch, so only later changes reach edit_UsbID. It
		// writes whenever this field's text changes, whichever port type is currently selected.
		Usb_TextField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +  Usb_TextField.getText());
				pos_printer_associato.edit_UsbID( Usb_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +  Usb_TextField.getText());
				pos_printer_associato.edit_UsbID( Usb_TextField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +  Usb_TextField.getText());
				pos_printer_associato.edit_UsbID( Usb_TextField.getText());

			}
		});
		
		
				


		// Every insertion or removal stores the full IP text immediately, so partial input such as
		// "192.1" reaches the printer while the user is still typing; no format check is done
		// here.
		IP_TextField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " +  IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress( IP_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " +  IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress( IP_TextField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting ip to " +  IP_TextField.getText());
				pos_printer_associato.edit_EthIpAddress( IP_TextField.getText());

			}
		});
		
		
		// The port is stored as raw text through edit_EthPort, with no numeric or range check in
		// this panel.
		Port_TextField.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +  Port_TextField.getText());
				pos_printer_associato.edit_EthPort( Port_TextField.getText());
			}

			public void removeUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +  Port_TextField.getText());
				pos_printer_associato.edit_EthPort( Port_TextField.getText());
			}

			public void changedUpdate(DocumentEvent e) {
				logger.debug("Setting Port to " +  Port_TextField.getText());
				pos_printer_associato.edit_EthPort( Port_TextField.getText());

			}
		});
		

		logger.trace("MPRanger_Panel Exit");
	}
	

	/**
	 * Enables or disables only the panel's direct children; the panel itself and any components
	 * nested inside a child keep their state. The Boolean is unboxed when passed to setEnabled, so
	 * a null argument would throw a NullPointerException.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		logger.trace("setPanelEnabled Enter");
		Component[] components = panel.getComponents();
		for (Component item : components) {
			item.setEnabled(isEnabled);
		}
		logger.trace("setPanelEnabled Exit");
	}
}
