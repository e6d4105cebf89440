/*
 * Builds a Swing settings panel for one POS printer, where the user picks one of three connection
 * kinds (USB printer, Ethernet/WiFi, virtual COM) and edits the parameters for that kind. The
 * constructor reads the printer's port type, USB id, IP address and port into the fields. It then
 * selects the matching radio button and enables only the matching sub-panel through
 * setPanelEnabled. Radio button listeners write the chosen type back to the printer, and document
 * listeners on the text fields push each edit straight into the same Pos_Printer object. Search
 * buttons hand a text field to a dialog that fills it, and the options button opens a dialog
 * seeded with default values.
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

/**
 * Keeps no editable state of its own: every change goes into the Pos_Printer given to the
 * constructor, which the anonymous listeners capture and share.
 */
public class VK80300_Panel extends JPanel {
	static final Log logger = new Log(VK80300_Panel.class.getName());
	/**
	 * These three codes match the CPortType strings "1", "2" and "3"; the switch parses CPortType
	 * and compares it against them, and the radio listeners write them back as text.
	 */
	final int ETHERNET=1;
	final int USB_PRINTER=2;
	final int VIRTUAL_COM=3;
	/**
	 * Passed unchanged, with DEFAULT_NUM_LF_CUT, to DialogBoxAdvancedOptions as its default
	 * values.
	 */
	final int DEFAULT_CPVALUE=437;
	final int DEFAULT_NUM_LF_CUT=0;
	/**
	 * Create the panel.
	 */
	public VK80300_Panel(Pos_Printer pos_printer_associato) {
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));
		// The printer argument is dereferenced here, so a null argument fails with a
		// NullPointerException before any component is built.
		logger.debug("VK80300_Panel Enter :"+pos_printer_associato.Pos_Printer_ID);
		// Grouping the three radio buttons means selecting one clears the others, so at most one
		// connection kind shows as chosen.
		final ButtonGroup buttonGroup = new ButtonGroup();
		final JRadioButton USB_Printer_Button = new JRadioButton("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(USB_Printer_Button);
		
		
		final JRadioButton Ethernet_Button = new JRadioButton("Ethernet / Wifi");
		Ethernet_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Ethernet_Button);
		
		final JRadioButton Virtual_COM_Button = new JRadioButton("Virtual COM");
		Virtual_COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(Virtual_COM_Button);
		
		final JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		// A null layout means each child is placed only by its setBounds call; changing a size
		// requires editing those bounds by hand.
		USB_Panel.setLayout(null);
		
		
		final JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);
		
		final JTextField Usb_TextField = new JTextField();
		// Not editable, so its text changes only through DialogBoxUSBDevice or the constructor.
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
				
				// The dialog receives the field itself; text it writes there fires the listener
				// added near the end of the constructor, which stores it with edit_UsbID.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);
		
		// the USB id belongs to the virtual COM field when the port type is virtual COM
		if(pos_printer_associato.CPortType.equals("3")==false)
		{
			// Filled before the USB field's document listener exists, so this initial text is not
			// written back to the printer.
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
		
		// This early disable is repeated at the radio-button setup below, where the correct panel
		// is re-enabled from the port type.
		setPanelEnabled(ETH_Panel,false);
		
		
		// IP and port are filled before their listeners are registered, so loading them does not
		// call edit_EthIpAddress or edit_EthPort.
		IP_TextField.setText(pos_printer_associato.Get_EthIpAddress());
		Port_TextField.setText(pos_printer_associato.Get_EthPort());
		
		
		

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
		// Set before the listener below is attached, so the stored UsbID is not rewritten while
		// loading.
		if(pos_printer_associato.CPortType.equals("3"))VCOM_Textfield.setText(pos_printer_associato.UsbID);
		// Each insert, removal or attribute change writes the whole current text as UsbID. The USB
		// field writes the same UsbID, so whichever field changed last decides the stored value.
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
				// The dialog gets the field to fill, and its result reaches UsbID through the
				// document listener above.
				new DialogBoxVCOM(VCOM_Textfield);
				logger.trace("Pos Printer Virtual Com Enter");
			}
		});
		VCOM_Search_Button.setBounds(231, 37, 93, 24);
		VCOM_Panel.add(VCOM_Search_Button);
		
		setPanelEnabled(VCOM_Panel,false);
		
		JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Additional_Options_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.trace("Additional_Options Enter");
				// Opens the options dialog with this printer and the two default constants.
				new DialogBoxAdvancedOptions(pos_printer_associato,DEFAULT_CPVALUE,DEFAULT_NUM_LF_CUT);
				logger.trace("Additional_Options Exit");
			}
		});

		// Horizontally, a left column holds the USB button and panel, a right column holds the
		// Ethernet and virtual COM buttons and panels (346 wide), and the options button sits
		// right-aligned on its own row.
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
		// Vertically, the USB and Ethernet buttons share the top row, their panels sit side by
		// side below, then the virtual COM button and panel, then a 45-pixel gap before the
		// options button.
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
		setLayout(groupLayout);
		
		// Action events fire on a user click but not on setSelected, so the initial selection made
		// from CPortType below does not trigger these listeners.
		Virtual_COM_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (Virtual_COM_Button.isSelected()) {
					// Choosing Virtual COM stores 3 in Selected_Button and "3" as CPortType. It
					// then copies the virtual COM field into UsbID, so the shared UsbID matches
					// the field now in use.
					pos_printer_associato.Selected_Button = VIRTUAL_COM;
					pos_printer_associato.edit_CPortType(""+VIRTUAL_COM);
					pos_printer_associato.edit_UsbID(VCOM_Textfield.getText());
					
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(VCOM_Panel,true);
				}
			}
		});
		
		Ethernet_Button.addActionListener(new ActionListener() {


			public void actionPerformed(ActionEvent e) {
				if (Ethernet_Button.isSelected()) {
					pos_printer_associato.Selected_Button = ETHERNET;
					// Unlike the other two choices, Ethernet leaves UsbID as it was; its IP and
					// port are kept up to date by their own field listeners.
					pos_printer_associato.edit_CPortType(""+ETHERNET);
					
					setPanelEnabled(USB_Panel,false);
					setPanelEnabled(ETH_Panel,true);
					setPanelEnabled(VCOM_Panel,false);
				}
			}
		});
		
		USB_Printer_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (USB_Printer_Button.isSelected()) {
					pos_printer_associato.Selected_Button = USB_PRINTER;
					pos_printer_associato.edit_CPortType(""+USB_PRINTER);
					// Copies the USB field into UsbID, replacing any value written by the virtual
					// COM field.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					
					setPanelEnabled(USB_Panel,true);
					setPanelEnabled(ETH_Panel,false);
					setPanelEnabled(VCOM_Panel,false);
				}
			}
		});
		
		
		logger.debug("RadioBox Switch enter");

		// Disables all three panels first so that exactly one is re-enabled by the switch, or none
		// when the type is unknown.
		setPanelEnabled(USB_Panel,false);
		setPanelEnabled(ETH_Panel,false);
		setPanelEnabled(VCOM_Panel,false);
		
		// Integer.parseInt throws NumberFormatException for a non-numeric CPortType and aborts
		// construction; a numeric value outside 1 to 3 falls to the default branch.
		switch(Integer.parseInt(pos_printer_associato.CPortType)){
			case ETHERNET:
				Ethernet_Button.setSelected(true);
				setPanelEnabled(ETH_Panel,true);
				break;
			case USB_PRINTER:
				USB_Printer_Button.setSelected(true);
				setPanelEnabled(USB_Panel,true);
				break;
			case VIRTUAL_COM:
				Virtual_COM_Button.setSelected(true);
				setPanelEnabled(VCOM_Panel,true);
				break;
			// With an unknown type no radio button is selected and every panel stays disabled
			// until the user picks one.
			default:break;
		}
		logger.debug("RadioBox Switch exit");
		

			
		// Registered only after the initial fill, so from here on each change to the USB field,
		// including one made by the search dialog, is stored as UsbID.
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
		
		
		// Every keystroke stores the partial text as the IP address; this panel does no format
		// check.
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
		
		
		// The port is stored as raw text on each change; nothing here checks that it is numeric or
		// in range.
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
		
		
		logger.trace("VK80300_Panel Exit");

	}
	
	/**
	 * Enables or disables only the panel's direct children. The panel itself is not touched, and
	 * nested components are not visited. isEnabled is unboxed, so passing null would throw.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
	    logger.trace("setPanelEnabled Enter");

	    for (Component component : panel.getComponents()) {
	        component.setEnabled(isEnabled);
	    }
	    logger.trace("setPanelEnabled Exit");
	}
}
