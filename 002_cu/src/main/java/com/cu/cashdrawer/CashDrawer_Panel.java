/*
 * A Swing panel that edits the settings of one cash drawer: its pin through a two-entry combo box,
 * its pulse on/off times through two text fields, and its parent POS printer through a modal
 * picker dialog. Every edit is written back to the Cash_Drawer at once through its edit_ methods
 * or Set_As_Parent, with nothing buffered in the panel. The constructor builds the components,
 * wires their listeners, loads the drawer's current values, lays everything out and finally
 * selects the pin entry. The printer list shared with the caller is read twice: to offer only
 * printers whose CashDraw is "1", and to find the chosen printer by ID on save.
 */
package com.cu.cashdrawer;

import com.cu.main.Log;
import com.cu.posprinter.Pos_Printer;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial")
public class CashDrawer_Panel extends JPanel
{
	/**
	 * One logger shared by every instance of the panel.
	 */
	static final Log logger=new Log(CashDrawer_Panel.class.getName());
	/**
	 * The drawer being edited; the constructor dereferences it straight away and every listener
	 * writes into it, so it must not be null.
	 */
	Cash_Drawer cash_drawer_associato;
	/**
	 * Held by reference and read again on each Search click, so printers the caller adds to this
	 * list later still show up in the picker.
	 */
	ArrayList<Pos_Printer> Pos_Printer_ArrayList;
	
	
	public CashDrawer_Panel(Cash_Drawer cash_drawer,ArrayList<Pos_Printer> pos_array)
	{
		logger.trace("CashDrawer_Panel Enter");
		this.cash_drawer_associato=cash_drawer;
		logger.debug("cash drawer associated :"+cash_drawer_associato.Cash_Drawer_ID);
		this.Pos_Printer_ArrayList=pos_array;
		
		// Fixed bounds only take effect when the parent container lays out with no layout manager;
		// this panel's own children are placed by the GroupLayouts below.
		setBounds(374, 11, 822, 361);
		
		
		JPanel Icon_Panel = new JPanel();
		
		 try 
		  { 

			// The logo is read through the system class loader; on IOException the panel is still
			// built, with an empty icon panel and a message dialog for the user.
			Image  image;
		     // Load the image 
		     image = ImageIO.read(ClassLoader.getSystemResource("logoBig.png"));

		    // Create an image icon and add it to the label and panel 
		    JLabel label = new JLabel(new ImageIcon(image)); 
		   
		    Icon_Panel.add(label);
		  } 
		  catch (IOException e)
		  { 
		    // Display an error message 
		    JOptionPane.showMessageDialog(null, e.getMessage());
		    e.printStackTrace();
		    logger.exception(e);
		  } 
		
		
		JTextPane txtpnCashDrawerSettings = new JTextPane();
		txtpnCashDrawerSettings.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnCashDrawerSettings.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnCashDrawerSettings.setText("Cash Drawer Settings");
		txtpnCashDrawerSettings.setEditable(false);
		
		final JTextField Pos_connected_text = new JTextField();
		Pos_connected_text.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Pos_connected_text.setEditable(false);
		Pos_connected_text.setColumns(10);
		// A drawer with no parent shows an empty field; otherwise the field shows the parent
		// printer's ID and is read-only, so it changes only through the picker dialog.
		if(cash_drawer_associato.Parent!=null)Pos_connected_text.setText(cash_drawer_associato.Parent.Pos_Printer_ID);
		else Pos_connected_text.setText("");
		
		logger.debug("Parent : "+ Pos_connected_text.getText());

		
		
		
		JScrollPane scrollPane = new JScrollPane();
		
		JPanel panel_7 = new JPanel();
		panel_7.setPreferredSize(scrollPane.getSize());
		scrollPane.setViewportView(panel_7);
		panel_7.setBorder(null);
		
		
		final JComboBox<String> Pin_ComboBox = new JComboBox<String>();
		Pin_ComboBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		Pin_ComboBox.addItem("Cash drawer 1");
		Pin_ComboBox.addItem("Cash drawer 2");
		// Index 0 maps to pin "0" and any other index to "1". Adding the first item earlier
		// selected it before this listener existed, so only the explicit selection at the end of
		// the constructor, or a user change, reaches edit_pin.
		Pin_ComboBox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{	
				String s;
				if(Pin_ComboBox.getSelectedIndex()==0)s="0";
				else s="1";
				logger.debug("setting pin to :"+s);
				cash_drawer_associato.edit_pin(s);
				

			}
		});
		
		
		
		JTextPane txtpnPulseOntime = new JTextPane();
		txtpnPulseOntime.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPulseOntime.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPulseOntime.setText("Pulse On-time");
		txtpnPulseOntime.setEditable(false);
		
		JTextPane txtpnPulseOfftime = new JTextPane();
		txtpnPulseOfftime.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPulseOfftime.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPulseOfftime.setText("Pulse Off-time");
		txtpnPulseOfftime.setEditable(false);
		
		JTextPane txtpnPosPrinterConnected = new JTextPane();
		txtpnPosPrinterConnected.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnPosPrinterConnected.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnPosPrinterConnected.setEditable(false);
		txtpnPosPrinterConnected.setText("Pos Printer connected");
		
		JButton Pos_Printer_Connected_Button = new JButton("Search...");
		Pos_Printer_Connected_Button.setFont(new Font("Dialog", Font.PLAIN, 15));
		
		final JTextField Pulse_Off_Time_Text = new JTextField();
		Pulse_Off_Time_Text.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// Every insert or removal sends the whole current text to edit_pulse_off. There is no
		// validation here, so clearing the field sends an empty string, and typing "250" sends
		// "2", "25", then "250".
		Pulse_Off_Time_Text.getDocument().addDocumentListener(new DocumentListener() 
		{
				  public void insertUpdate(DocumentEvent e) 
				  {
					  logger.debug("Setting pulse off to "+Pulse_Off_Time_Text.getText());
					  cash_drawer_associato.edit_pulse_off(Pulse_Off_Time_Text.getText());
					  
				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
					  logger.debug("Setting pulse off to "+Pulse_Off_Time_Text.getText());
					  cash_drawer_associato.edit_pulse_off(Pulse_Off_Time_Text.getText());
					  
				  }
				  public void changedUpdate(DocumentEvent e)
				  {
					  logger.debug("Setting pulse off to "+Pulse_Off_Time_Text.getText());
					  cash_drawer_associato.edit_pulse_off(Pulse_Off_Time_Text.getText());
					  
				  }

		});
		Pulse_Off_Time_Text.setColumns(10);
		
		final JTextField Pulse_on_time_text = new JTextField();
		Pulse_on_time_text.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// Mirrors the off-time listener: each edit pushes the full text to edit_pulse_on.
		Pulse_on_time_text.getDocument().addDocumentListener(new DocumentListener() 
		{
				  public void insertUpdate(DocumentEvent e) 
				  {
					  logger.debug("Setting pulse on to "+Pulse_on_time_text.getText());
					  cash_drawer_associato.edit_pulse_on(Pulse_on_time_text.getText());
					  
				  }
				  public void removeUpdate(DocumentEvent e) 
				  {
					  logger.debug("Setting pulse on to "+Pulse_on_time_text.getText());
					  cash_drawer_associato.edit_pulse_on(Pulse_on_time_text.getText());
					  
				  }
				  public void changedUpdate(DocumentEvent e) 
				  {
					  logger.debug("Setting pulse on to "+Pulse_on_time_text.getText());
					  cash_drawer_associato.edit_pulse_on(Pulse_on_time_text.getText());
					  
				  }
				  
		});
		Pulse_on_time_text.setColumns(10);
		
		JTextPane txtpnMsec = new JTextPane();
		txtpnMsec.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnMsec.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnMsec.setText("msec");
		txtpnMsec.setEditable(false);
		
		JTextPane txtpnMsec_1 = new JTextPane();
		txtpnMsec_1.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnMsec_1.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnMsec_1.setText("msec");
		txtpnMsec_1.setEditable(false);
		
		
		
		Pos_Printer_Connected_Button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{	
				logger.trace("Pos Printer connected Enter");
				DefaultListModel model;
				model = new DefaultListModel();
				
				// Only printers flagged with CashDraw "1" are offered; with printers A ("1") and B
				// ("0") the model holds just A's ID.
				for(Pos_Printer temp:Pos_Printer_ArrayList)
				{
					if(temp.CashDraw.equals("1"))	model.addElement(temp.Pos_Printer_ID);
				}
		
				
				// The dialog is application-modal, so this call blocks until it is disposed and
				// only then logs the exit trace.
				DialogListBox(model,Pos_connected_text,cash_drawer_associato,Pos_Printer_ArrayList);
				logger.trace("Pos Printer connected Exit");
			
			

			}
		});
		
		
		//lancio i settings attuali
    	Pulse_Off_Time_Text.setText(cash_drawer_associato.PulseOffTime);
    	// Both document listeners are already attached, so loading the stored on and off times
    	// into the empty fields passes those same values back through edit_pulse_on and
    	// edit_pulse_off.
    	Pulse_on_time_text.setText(cash_drawer_associato.PulseOnTime);
    	
    	
    	
		// Inner form inside the scroll pane, in five rows: pin combo, on-time row, off-time row,
		// printer caption, then printer ID field beside the Search button. Widths and heights are
		// fixed pixel sizes.
		GroupLayout gl_panel_7 = new GroupLayout(panel_7);
		gl_panel_7.setHorizontalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGap(9)
							.addComponent(Pin_ComboBox, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGap(9)
							.addComponent(txtpnPulseOntime, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
							.addGap(15)
							.addComponent(Pulse_on_time_text, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
							.addGap(29)
							.addComponent(txtpnMsec, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGap(9)
							.addComponent(txtpnPulseOfftime, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
							.addGap(15)
							.addComponent(Pulse_Off_Time_Text, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
							.addGap(29)
							.addComponent(txtpnMsec_1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGap(9)
							.addComponent(Pos_connected_text, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE)
							.addGap(28)
							.addComponent(Pos_Printer_Connected_Button, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_panel_7.createSequentialGroup()
							.addContainerGap()
							.addComponent(txtpnPosPrinterConnected, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(55, Short.MAX_VALUE))
		);
		gl_panel_7.setVerticalGroup(
			gl_panel_7.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_7.createSequentialGroup()
					.addGap(10)
					.addComponent(Pin_ComboBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnPulseOntime, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_panel_7.createSequentialGroup()
							.addGap(3)
							.addComponent(Pulse_on_time_text, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
						.addComponent(txtpnMsec, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
					.addGap(11)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnPulseOfftime, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addComponent(Pulse_Off_Time_Text, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtpnMsec_1, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(txtpnPosPrinterConnected, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addGroup(gl_panel_7.createParallelGroup(Alignment.BASELINE)
						.addComponent(Pos_connected_text, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addComponent(Pos_Printer_Connected_Button, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
					.addGap(1))
		);
		
		
		
		
		panel_7.setLayout(gl_panel_7);
		// Outer layout: the title across the top, then the 476-wide scroll pane beside the
		// 303-wide logo panel. Only the scroll pane stretches vertically, up to Short.MAX_VALUE.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(19)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(txtpnCashDrawerSettings, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 476, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(Icon_Panel, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(5)
					.addComponent(txtpnCashDrawerSettings, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(Icon_Panel, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
							.addGap(12))))
		);
		setLayout(groupLayout);
		
		
		
		
		
		//imposto la selezione in base ai parametri
		if(cash_drawer_associato.Pin.equals("0"))Pin_ComboBox.setSelectedIndex(0);
		// Two separate checks, so a Pin other than "0" or "1" leaves "Cash drawer 1" showing
		// without calling edit_pin. A Pin of "1" switches to index 1, which fires the combo
		// listener and writes "1" back.
		if(cash_drawer_associato.Pin.equals("1"))Pin_ComboBox.setSelectedIndex(1);
		
		
		
		
		

		
		
	}
	
	 
	
	
	
	
	
	/**
	 * Builds and shows the printer picker with absolute positioning. model holds the IDs to list,
	 * field is the read-only text field to update, cashdrawer receives the chosen parent, and
	 * posprinterarraylist is searched for the full printer object matching the chosen ID.
	 */
	private void DialogListBox(DefaultListModel model,final JTextField field,final Cash_Drawer cashdrawer,final ArrayList<Pos_Printer> posprinterarraylist)
	{
		logger.trace("DialogListBox Enter");
		final JDialog frame = new JDialog();
		frame.setBounds(100, 100, 426, 418);
		frame.getContentPane().setLayout(null);
		// The title-bar close does nothing by itself; the windowClosing listener below disposes
		// the dialog without saving.
		frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// The default modality type is application-modal, so setVisible at the end blocks the
		// caller until the dialog is disposed.
		frame.setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
		frame.setResizable(false);
		frame.setTitle("Select Device...");
		frame.setLocationRelativeTo(null);
	
		//aggiungo l'icona
		 Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logoSmall.png"));
	     // The icon is fetched through the AWT toolkit rather than ImageIO, so no IOException
	     // handling is needed here.
	     frame.setIconImage(img);
	     
	    
		
		JButton btnNewButton = new JButton("Cancel");
		btnNewButton.setFont(new Font("Tahoma", Font.PLAIN, 16));
		btnNewButton.setBounds(20, 331, 106, 39);
		frame.getContentPane().add(btnNewButton);
		btnNewButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{	
				
				// Cancel leaves both the text field and the drawer untouched.
				frame.dispose();

			}
		});
		
		JButton save_Button = new JButton("SAVE");
		save_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		save_Button.setBounds(279, 331, 99, 39);
		frame.getContentPane().add(save_Button);
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 46, 392, 274);
		panel.setLayout(null);
		frame.getContentPane().add(panel);
		
		// A raw JList over the filtered ID model, limited to one selection so getSelectedValue
		// yields at most one ID.
		final JList list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    list.setBounds(10, 10, 340, 165);
	    panel.add(list);
	    // Preselects the last entry, so with three printers index 2 is highlighted. An empty model
	    // gives index -1 and nothing is selected.
	    list.setSelectedIndex(model.getSize()-1);
	    
	    save_Button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{	
				// Fallback used when no printer ID matches the selection, for example when nothing
				// is selected; in that case the drawer's parent becomes this placeholder.
				Pos_Printer selezionato=new Pos_Printer("Temporary");
				
				//cerco il posprinter selezionato
				for(Pos_Printer temp:posprinterarraylist)if(temp.Pos_Printer_ID.equals(list.getSelectedValue()))
				{
					// The first printer whose ID equals the selection wins. It is passed to the
					// Pos_Printer(Pos_Printer) constructor rather than the list element being
					// handed over directly.
					selezionato=new Pos_Printer(temp);
					break;
				}
				
				// The field shows the selected ID, or becomes empty when the selection is null.
				field.setText((String) list.getSelectedValue());
				//associo il parent
				cashdrawer.Set_As_Parent(selezionato);
				
				logger.trace("DialogListBox Exit");
				frame.dispose();
				
				

			}
			
		});
	    
	    JTextPane txtpnSelectThePos = new JTextPane();
		txtpnSelectThePos.setFont(new Font("Tahoma", Font.PLAIN, 14));
		txtpnSelectThePos.setText("Select the Pos Printer...");
		txtpnSelectThePos.setEditable(false);
		txtpnSelectThePos.setBackground(SystemColor.control);
		txtpnSelectThePos.setBounds(10, 11, 164, 20);
		frame.getContentPane().add(txtpnSelectThePos);
	    
	    
	    // Needed because of DO_NOTHING_ON_CLOSE: without it the title-bar close button would leave
	    // the modal dialog open.
	    frame.addWindowListener(new WindowAdapter() 
		{
		    public void windowClosing(WindowEvent windowEvent)
		    {
		    	logger.trace("DialogListBox Exit");
		    	frame.dispose();
			      
		      }
		     
		});
				
		frame.setVisible(true);
		// Runs only after the modal dialog has been disposed by Save, Cancel or the close button,
		// since setVisible blocks until then.
		logger.trace("CashDrawer_Panel Exit");
	}
	
}
