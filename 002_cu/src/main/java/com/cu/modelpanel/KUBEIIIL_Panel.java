/*
 * Builds a Swing panel that edits the connection settings of one Pos_Printer. The user picks
 * either a USB device or a COM port, and for COM sets the baud rate, data bits, parity, stop bits
 * and the DSR check. The constructor first creates both sub-panels and their controls and attaches
 * listeners that write each change straight back through the printer's edit methods. It then loads
 * the saved values into the controls and enables only the sub-panel that matches the saved port
 * type. The printer object is shared by every listener, so the panel keeps no copy of the
 * settings.
 */
package com.cu.modelpanel;

import com.cu.dialogbox.DialogBoxAdvancedOptions;
import com.cu.dialogbox.DialogBoxCOMPort;
import com.cu.dialogbox.DialogBoxUSBDevice;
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

public class KUBEIIIL_Panel extends JPanel
{
	/**
	 * Shared by all instances; every listener below logs through it.
	 */
	static final Log logger = new Log(KUBEIIIL_Panel.class.getName());
	
	/**
	 * Values of CPortType that the radio buttons write and the final switch reads: 0 selects the
	 * COM side, 2 the USB side. Because they are final ints initialised with constants, they count
	 * as constant expressions, which lets the switch use them as case labels.
	 */
	final int COM 				= 0;
	final int USB_PRINTER 		= 2;
	/**
	 * Passed unchanged to the advanced options dialog; this class does not read them otherwise.
	 */
	final int DEFAULT_CPVALUE = 437;
	final int DEFAULT_NUM_LF_CUT = 4;
	
	/**
	 * Bit flags packed into the printer's ComSettings string as a decimal number; bit 0 set means
	 * the DSR check is turned off.
	 */
	final int COMSETTINGS_NONE 					= 0;
	final int COMSETTINGS_DISABLE_CHECK_DSR		= 1;
	
	/**
	 * Create the panel.
	 */
	public KUBEIIIL_Panel(Pos_Printer pos_printer_associato) 
	{
		setLocation(10, -99);
		setPreferredSize(new Dimension(728, 337));	
			
		// The printer must not be null; its ID is read here before anything else, so a null
		// argument fails at this line.
		logger.debug("KUBEIIIL_Panel Enter :" + pos_printer_associato.Pos_Printer_ID);
		

		
		//RADIO BUTTON
		// Ogni ID_Device potrà avere SOLO UNO SOLO tra USB/COM aperta !
		
		//Definisco il gruppo di radio button
		ButtonGroup buttonGroup = new ButtonGroup();
		
		//Definisco i due pulsanti USB/COM
		JRadioButton USB_Printer_Button = new JRadioButton("USB Printer");
		USB_Printer_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// The ButtonGroup makes the two radio buttons mutually exclusive, so at most one port type
		// is selected at a time.
		buttonGroup.add(USB_Printer_Button);
		
		JRadioButton COM_Button = new JRadioButton("COM");
		COM_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		buttonGroup.add(COM_Button);		
		
		
		/*** USB CONTROL PROPERTIES DEFINITION ***/
		JPanel USB_Panel = new JPanel();
		USB_Panel.setBorder(new LineBorder(Color.GRAY));
		// Null layout: every child below is placed by its own setBounds, so changing a size means
		// editing those coordinates.
		USB_Panel.setLayout(null);
				
		JTextPane txtpnUsbDevice = new JTextPane();
		txtpnUsbDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnUsbDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnUsbDevice.setEditable(false);
		txtpnUsbDevice.setText("USB Device");
		txtpnUsbDevice.setBounds(10, 2, 75, 18);
		USB_Panel.add(txtpnUsbDevice);
		
		JTextField Usb_TextField = new JTextField();
		// Not editable by hand; its text comes from the saved UsbID or from the search dialog.
		Usb_TextField.setEditable(false);
		Usb_TextField.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Usb_TextField.setBounds(10, 26, 209, 23);
		USB_Panel.add(Usb_TextField);
		Usb_TextField.setColumns(10);		
		
		JButton USB_Search_Button = new JButton("Search...");
		USB_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		USB_Search_Button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				logger.trace("Pos Printer USB Enter");
				
				
				
				logger.trace("Pos Printer USB Exit");
				// The dialog receives the text field itself; any text it places there reaches the
				// printer through the document listener attached at the end of the constructor.
				new DialogBoxUSBDevice(Usb_TextField);
			}
		});
		USB_Search_Button.setBounds(240, 24, 100, 23);
		USB_Panel.add(USB_Search_Button);		
		
		// When CPortType is "3", the saved UsbID is not shown and the field starts empty. The text
		// is set before the document listener exists, so this does not call edit_UsbID.
		if(!pos_printer_associato.CPortType.equals("3"))
		{
			//Popolo le finestre di testo per USB
			Usb_TextField.setText(pos_printer_associato.UsbID);			
		}
		
		/*** COM CONTROL PROPERTIES DEFINITION ***/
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
		
		// Raw JComboBox holding String items; the listeners cast getSelectedItem back to String.
		// The first addItem on an empty box selects that item, so 9600 shows until a saved speed
		// is matched below.
		JComboBox Baudrate_ComboBox = new JComboBox(); 
		Baudrate_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Baudrate_ComboBox.setBounds(90, 52, 89, 30);
		Baudrate_ComboBox.addItem("9600");
		Baudrate_ComboBox.addItem("19200");
		Baudrate_ComboBox.addItem("38400");
		Baudrate_ComboBox.addItem("57600");
		Baudrate_ComboBox.addItem("115200");
		COM_Panel.add(Baudrate_ComboBox);		

		JComboBox Parity_ComboBox = new JComboBox();
		Parity_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Parity_ComboBox.setBounds(90, 104, 89, 25);
		Parity_ComboBox.addItem("None");
		Parity_ComboBox.addItem("Even");
		Parity_ComboBox.addItem("Odd");
		COM_Panel.add(Parity_ComboBox);
        
        JTextField ComPort_Textfield = new JTextField();
        ComPort_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
        // Read-only like the USB field; only the saved configuration or the port dialog fills it.
        ComPort_Textfield.setEditable(false);
        ComPort_Textfield.setBounds(69, 6, 151, 25);
        COM_Panel.add(ComPort_Textfield);
        ComPort_Textfield.setColumns(10);
        
        JButton COM_Search_Button = new JButton("Search...");
        COM_Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
        
        //Assegno l'azione per la lancio della finestra COM per il bottone search
        COM_Search_Button.addActionListener(new ActionListener() 
        {
			public void actionPerformed(ActionEvent e) 
			{
				logger.trace("Pos Printer Com Enter");
				
				logger.trace("Pos Printer Com Exit");
				
				// Same pattern as the USB search: the port dialog gets the text field, and the
				// document listener pushes whatever lands there to the printer.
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
        
		JComboBox Data_ComboBox = new JComboBox();
		Data_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Data_ComboBox.setBounds(303, 53, 40, 30);
		Data_ComboBox.addItem("8");
		Data_ComboBox.addItem("7");
		COM_Panel.add(Data_ComboBox);	          
        
		JComboBox Stop_ComboBox = new JComboBox();
		Stop_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Stop_ComboBox.setBounds(303, 99, 40, 30);
		Stop_ComboBox.addItem("1");
		Stop_ComboBox.addItem("2");
		COM_Panel.add(Stop_ComboBox);		
		
		// Spengo i pannelli in maniera tale che al loro interno non possa essere fatto nulla
		setPanelEnabled(COM_Panel, false);
		
		// Quando selezionata una velocità in baudrate, impostala alla stampante
		Baudrate_ComboBox.addActionListener(new ActionListener() {
			// These combo listeners are registered before the saved values are applied further
			// down, so each setSelectedIndex there fires them and writes the same value back to
			// the printer.
			public void actionPerformed(ActionEvent e) {
				logger.debug("Comspeed edited with :" + (String) Baudrate_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComSpeed((String) Baudrate_ComboBox.getSelectedItem());
			}
		});
		// Quando selezionati i data bits, impostali alla stampante
		Data_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_1 edited with :" + (String) Data_ComboBox.getSelectedItem());
				// Data bits, parity and stop bits go through separate edit methods, even though
				// they are read back together from a single ComFormat string.
				pos_printer_associato.Edit_ComFormat_1((String) Data_ComboBox.getSelectedItem());
			}
		});
		// Quando selezionata la parità, impostala alla stampante
		Parity_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_2 edited with :" + (String) Parity_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_2((String) Parity_ComboBox.getSelectedItem());
			}
		});
		// Quando selezionata lo stopbit, impostalo alla stampante
		Stop_ComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logger.debug("ComFormat_3 edited with :" + (String) Stop_ComboBox.getSelectedItem());
				pos_printer_associato.Edit_ComFormat_3((String) Stop_ComboBox.getSelectedItem());
			}
		});

		
		// Imposto la PORTA come appare nella configurazione
		ComPort_Textfield.setText(pos_printer_associato.Get_ComPort());
		
		// CHECK BOX SETTINGS 
		
		JCheckBox DSRCheck_CheckBox = new JCheckBox("Check the DSR pin for device availability");
        DSRCheck_CheckBox.setBounds(10, 136, 334, 23);
        COM_Panel.add(DSRCheck_CheckBox);
        
        int iComSettings = COMSETTINGS_NONE;
        
        try
        {
	        // A missing or non-numeric ComSettings is swallowed and treated as no flags, which
	        // leaves the DSR check enabled.
	        iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
        }
        catch(Exception e1)
        {}
        
        // Example: ComSettings "3" gives 3 & 1 = 1, so the box starts unchecked; "2" gives 2 & 1 =
        // 0, so the box starts checked.
        if( (iComSettings & COMSETTINGS_DISABLE_CHECK_DSR) == COMSETTINGS_DISABLE_CHECK_DSR)
        {
        	DSRCheck_CheckBox.setSelected(false);
        }
        else
        {
        	DSRCheck_CheckBox.setSelected(true);
        }
        
        DSRCheck_CheckBox.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		// Re-reads ComSettings from the printer on each click instead of reusing the value
        		// parsed at construction, so bits changed elsewhere are kept.
        		int iComSettings = COMSETTINGS_NONE;
        		
        		 try
        	     {
        		 	iComSettings = Integer.parseInt(pos_printer_associato.ComSettings);
        	     }
        	     catch(Exception ex)
        	     {}
        		 
        		 if( DSRCheck_CheckBox.isSelected() == false)
        		 {
        			 // Only bit 0 changes: unchecking with "2" stored gives 2 | 1 = 3, and
        			 // checking with "3" stored gives 3 & ~1 = 2.
        			 iComSettings |= COMSETTINGS_DISABLE_CHECK_DSR;       			 
        		 }
        		 else
        		 {
        			 iComSettings &= ~COMSETTINGS_DISABLE_CHECK_DSR;
        		 }
        		 
        		logger.debug("ComSettings edited with :" + iComSettings);
                // Stored back as a decimal string, the same form parsed above.
                pos_printer_associato.Edit_ComSettings(Integer.toString(iComSettings));
        	}
        });
        
        
        // Tasto opzioni avanzate
		final JButton Additional_Options_Button = new JButton("Additional options...");
		Additional_Options_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));		
		//Assegnazione tasto per lancio finestra opzioni aggiuntive
		Additional_Options_Button.addActionListener(new ActionListener() 
	    {
			public void actionPerformed(ActionEvent e) 
			{
				logger.trace("Additional_Options Enter");					
				
				// Opens the advanced options dialog on the same printer object, with the two
				// defaults declared at the top of the class.
				new DialogBoxAdvancedOptions(pos_printer_associato, DEFAULT_CPVALUE, DEFAULT_NUM_LF_CUT);
								
				logger.trace("Additional_Options Exit");
			}
		});
		
		// GroupLayout places the radio buttons, the two sub-panels and the options button. The COM
		// panel height of 165 leaves room for the DSR check box placed at y 136 with height 23.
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
						.addPreferredGap(ComponentPlacement.RELATED, 152, Short.MAX_VALUE)
						.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
						.addGap(25))
		);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.TRAILING)
					.addGroup(groupLayout.createSequentialGroup()
						.addGap(10)
						.addComponent(USB_Printer_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(USB_Panel, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(COM_Button, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
							.addComponent(Additional_Options_Button, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addComponent(COM_Panel, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(16, Short.MAX_VALUE))
		);
		setLayout(groupLayout);
		
		//Assegnazione componente per richiamo pulsante COM        
        final JPanel finalUSB_Panel = USB_Panel;
        // These final references let the anonymous radio-button listeners below reach the two
        // sub-panels.
        final JPanel finalCOM_Panel = COM_Panel;
        
        COM_Button.addActionListener(new ActionListener() 
        {
			public void actionPerformed(ActionEvent e) 
			{
				logger.debug("COM_BUTTON ENTER");
				
				// Setto il bottone selezionato e aggiorno la configurazione della stampante
				// Se è stato selezionato il pulsante COM
				if(COM_Button.isSelected())
				{
					// Selected_Button and CPortType are set together, so both hold the COM value
					// 0.
					pos_printer_associato.Selected_Button = 0;
					pos_printer_associato.edit_CPortType("0");
					
					setPanelEnabled(finalUSB_Panel, false);
					setPanelEnabled(finalCOM_Panel, true);
				}
				
				logger.debug("COM_BUTTON EXIT");
			}
		});           
        
        /// Assegnazione componente per richiamo pulsante USB Printer
        USB_Printer_Button.addActionListener(new ActionListener() 
        {
			public void actionPerformed(ActionEvent e) 
			{				
				// Setto il bottone selezionato e aggiorno la configurazione della stampante
				// Se è stata selezionata la stampante USB
				if(USB_Printer_Button.isSelected())
				{
					pos_printer_associato.Selected_Button = 2;
					pos_printer_associato.edit_CPortType("2");
					// The current USB text is pushed as well, because switching to USB leaves the
					// field unchanged and so would not trigger its document listener.
					pos_printer_associato.edit_UsbID(Usb_TextField.getText());
					
					setPanelEnabled(finalUSB_Panel, true);
					setPanelEnabled(finalCOM_Panel, false);
				}
			}
		});
        
        // Assegnazione della velocità di comunicazione
		if(!pos_printer_associato.Get_ComSpeed().equals(""))
		{
			// The bound 5 matches the five baud items; if the saved speed matches none, the
			// selection stays on the first item.
			for(int j=0; j<5; j++)
			{					
				if(pos_printer_associato.Get_ComSpeed().equals(Baudrate_ComboBox.getItemAt(j)))
				{
					Baudrate_ComboBox.setSelectedIndex(j);
				}
			}
		}
		
		if(!pos_printer_associato.Get_ComFormat().equals(""))
		{
			// Assegno alla combo box quello che è salvato nelle configurazioni (data)
			for(int j=0; j<2; j++)
			{
				// ComFormat is read as three characters: data bits, parity letter, stop bits. For
				// "8N1" this selects data 8 at index 0, parity None at index 0 and stop 1 at index
				// 0. A non-empty ComFormat must hold at least three characters, because
				// substring(2,3) needs them.
				if(pos_printer_associato.Get_ComFormat().substring(0,1).equals(Data_ComboBox.getItemAt(j)))
				{
					Data_ComboBox.setSelectedIndex(j);
				}
			}
			
			// Selezione tipo parità
			if ( pos_printer_associato.Get_ComFormat().substring(1,2).equals("N"))
				Parity_ComboBox.setSelectedIndex(0);
			// Only N, E and O are recognised; any other letter leaves parity on its current
			// selection.
			if ( pos_printer_associato.Get_ComFormat().substring(1,2).equals("E"))
				Parity_ComboBox.setSelectedIndex(1);
			if ( pos_printer_associato.Get_ComFormat().substring(1,2).equals("O"))
				Parity_ComboBox.setSelectedIndex(2);
			
			// Selezione stopbit
			for(int j=0; j<2; j++)
			{
				if(pos_printer_associato.Get_ComFormat().substring(2,3).equals(Stop_ComboBox.getItemAt(j)))
				{
					Stop_ComboBox.setSelectedIndex(j);
				}
			}
			
		}

		logger.debug("RadioBox Switch enter");
		
		// Spengo i pannelli di opzioni
		setPanelEnabled(USB_Panel, false);
		// Both sub-panels start disabled, so a port type other than 0 or 2 leaves everything
		// greyed out.
		setPanelEnabled(COM_Panel, false);     
		
		// Switch per il settaggio dei radio button (pulsanti selezionabili)
		switch (Integer.parseInt(pos_printer_associato.CPortType))
		{
			// Se mi trovo sul primo controllo (quella con le combobox)
			case COM:
				// CPortType must parse as an integer, since this parseInt is not guarded like the
				// ComSettings one. setSelected on a radio button does not fire its action
				// listener, so the printer settings are not rewritten here.
				COM_Button.setSelected(true);
				setPanelEnabled(COM_Panel, true);
				break;
				
	        // Se mi trovo sul secondo controllo (quello con il textfield USB)
			case USB_PRINTER:
				// Reached for CPortType "2"; only the USB sub-panel becomes usable.
				USB_Printer_Button.setSelected(true);
				setPanelEnabled(USB_Panel, true);
				break;
				
			// Se indefinito, non si flaggia un bel niente
			default:
				break;
		}
		logger.debug("RadioBox Switch exit");

		
		 /********************************************
         * AZIONI SUI TEXTFIELD PER PROPRIETA' SALVATE
         ********************************************/
       
        // Azione alla modifica del testo sul textfield USB
        Usb_TextField.getDocument().addDocumentListener(new DocumentListener() 
        {
            // All three handlers write the whole field text, so any edit replaces the saved UsbID.
            // Replacing existing text with setText fires a removal and then an insertion, so the
            // printer briefly receives an empty ID before the new one.
            public void       insertUpdate(DocumentEvent e)
            {
            	logger.debug("Setting Port to " + Usb_TextField.getText());
            	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
            }

            public void       removeUpdate(DocumentEvent e)
            {
            	logger.debug("Setting Port to " + Usb_TextField.getText());
            	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
            }

            public void       changedUpdate(DocumentEvent e)
            {
            	logger.debug("Setting Port to " + Usb_TextField.getText());
            	pos_printer_associato.edit_UsbID(Usb_TextField.getText());
            }
        });

        // Azione alla modifica del testo sul textfield COM
        ComPort_Textfield.getDocument().addDocumentListener(new DocumentListener() 
        {
            // Same scheme for the COM port: each document change writes the complete field text
            // through edit_ComPort, including the empty intermediate value when setText replaces a
            // port.
            public void       insertUpdate(DocumentEvent e)
            {
            	logger.debug("Setting Port to " + ComPort_Textfield.getText());
            	pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
            }

            public void       removeUpdate(DocumentEvent e)
            {
            	logger.debug("Setting Port to " + ComPort_Textfield.getText());
            	pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
            }

            public void       changedUpdate(DocumentEvent e)
            {
            	logger.debug("Setting Port to " + ComPort_Textfield.getText());
            	pos_printer_associato.edit_ComPort(ComPort_Textfield.getText());
            }
        });
        
		logger.trace("KUBEIIIL_Panel Exit");
    }
	
	// Abilita o disabilita tutti i componenti contenuti nel pannello
	void setPanelEnabled(JPanel panel, Boolean isEnabled)
	{
		logger.trace("setPanelEnabled Enter");
	    Component[] components = panel.getComponents();
	    for (Component component : components)
	    {
	        component.setEnabled(isEnabled);
	    }
	    logger.trace("setPanelEnabled Exit");
	}
}
