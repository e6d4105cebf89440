/*
 * Builds the configuration screen for one printer: a header with a model combo box and a logo sits
 * above a tabbed pane that holds one model-specific panel per supported model, all bound to the
 * same Pos_Printer. The tab strip is hidden, so the combo box is the only way to switch panels.
 * Its listener maps the chosen name to a tab index and, when the name differs from the printer's
 * current model, writes the new model back and presses the supplied button. Combo items, tab
 * panels and the POSLST_ index constants must stay in the same order, because the listener relies
 * on matching indexes between them.
 */
package com.cu.posprinter;

import com.cu.main.Log;
import com.cu.modelpanel.K3_Panel;
import com.cu.modelpanel.KUBEIIIL_Panel;
import com.cu.modelpanel.MODUS3X_Panel;
import com.cu.modelpanel.MPRanger_Panel;
import com.cu.modelpanel.P3_Panel;
import com.cu.modelpanel.Q3X_Panel;
import com.cu.modelpanel.VK80300_Panel;
import com.cu.modelpanel.VKP558_Panel;
import com.cu.modelpanel.VKP60_Panel;
import com.cu.modelpanel.VKP80III_Panel;
import com.cu.modelpanel.VKP80_Panel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class Printer_Panel extends JPanel
{
	/**
	 * Tab and combo-box positions for each model; they match the order of the addItem and
	 * tabbedPane.add calls below, so reordering one of the three means reordering all of them.
	 */
	final int POSLST_K3=0;
	final int POSLST_KUBEIIIL = 1;
	final int POSLST_MODUS3X=2;
	final int POSLST_Q3X = 3;
	final int POSLST_P3 = 4;
	final int POSLST_MPRANGER = 5;
	final int POSLST_VK80300 = 6;
	final int POSLST_VKP558 = 7;
	final int POSLST_VKP60 = 8;
	final int POSLST_VKP80 = 9;
	final int POSLST_VKP80III = 10;
	
	/**
	 * Model names written to the printer and compared with its current model; the Combo copies
	 * hold the same strings, so the equals checks in the listener behave identically with either
	 * set.
	 */
	final String MOD_K3="K3";
	final String MOD_MODUS3X="MODUS3X";
	final String MOD_Q3X = "Q3X";
	final String MOD_P3 = "P3";
	final String MOD_MPRANGER = "MPRanger";
	final String MOD_VK80300 = "VK80 300dpi";
	final String MOD_VKP558 = "VKP558";
	final String MOD_VKP60 = "VKP60";
	final String MOD_VKP80 = "VKP80";
	final String MOD_VKP80III = "VKP80III";
	final String MOD_KUBEIIIL = "KUBEIIIL";
	final String MOD_K3Combo = "K3";
	final String MOD_MODUS3XCombo = "MODUS3X";
	final String MOD_Q3XCombo = "Q3X";
	final String MOD_P3Combo = "P3";
	final String MOD_MPRANGERCombo = "MPRanger";
	final String MOD_VK80300Combo = "VK80 300dpi";
	final String MOD_VKP558Combo = "VKP558";
	final String MOD_VKP60Combo = "VKP60";
	final String MOD_VKP80Combo = "VKP80";
	final String MOD_VKP80IIICombo = "VKP80III";
	final String MOD_KUBEIIILCombo = "KUBEIIIL";

	static final Log logger= new Log(Printer_Panel.class.getName());

	/**
	 * The printer that every model panel and the combo listener read and update.
	 */
	Pos_Printer pos_printer_associato;
	
	/**
	 * ModelButton is clicked from code whenever a combo selection changes the printer's model, so
	 * that the button's own listener can react to the change.
	 */
	public Printer_Panel(final Pos_Printer pos_printer, JButton ModelButton)
	{
		logger.debug( "Printer_Panel Enter");
		setBorder(null);
		pos_printer_associato = pos_printer;
		JPanel Icon_Panel = new JPanel();
		try
		{
			// The logo is looked up on the system class path; if reading it fails, the error is
			// shown in a dialog and the header simply shows no image.
			URL url= ClassLoader.getSystemResource("logoBig.png");
			Image image = ImageIO.read(url);
			JLabel label = new JLabel(new ImageIcon(image));
		    Icon_Panel.add(label); 
		}
		catch(IOException e){JOptionPane.showMessageDialog(null, e.getMessage()); e.printStackTrace();logger.exception(e);}
		// These bounds set only the starting size; once setLayout installs the GroupLayout below,
		// the layout manager decides the final sizes.
		setBounds(0, 0, 1065, 465);
		final ButtonGroup buttonGroup_1 = new ButtonGroup();

		final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBorder(null);
		
				final DefaultListModel model = new DefaultListModel();
				JList list = new JList(model);
				list.setBounds(0, 31, 225, 396);
				list.setFont(new Font("Tahoma", Font.PLAIN, 15));
				list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				list.setBorder(new LineBorder(UIManager.getColor("Button.shadow")));
				
				JPanel panel_1 = new JPanel();
				// The header panel sits above the tab pane, and both are indented 28 pixels and
				// stretch to the full width; the header keeps a fixed 177-pixel height while the
				// tab pane takes any extra vertical space.
				GroupLayout groupLayout = new GroupLayout(this);
				groupLayout.setHorizontalGroup(
					groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
							.addGap(28)
							.addGroup(groupLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(panel_1, 0, 1027, Short.MAX_VALUE)
								.addComponent(tabbedPane, 0, 1027, Short.MAX_VALUE))
							.addContainerGap())
				);
				groupLayout.setVerticalGroup(
					groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
							.addContainerGap())
				);
				
						JPanel panel_6 = new JPanel();
						panel_6.setToolTipText("");
						panel_6.setBorder(new LineBorder(Color.GRAY));
						panel_6.setLayout(null);
						final JComboBox Model_ComboBox = new JComboBox();
						Model_ComboBox.setBackground(UIManager.getColor("Button.background"));
						
								Model_ComboBox.setBounds(10, 22, 319, 22);
								panel_6.add(Model_ComboBox);
								// Items are added before the listener is registered, so filling
								// the list, which selects K3 as the first item, does not run the
								// listener.
								Model_ComboBox.removeAllItems();
						Model_ComboBox.addItem(MOD_K3Combo);
						Model_ComboBox.addItem(MOD_KUBEIIILCombo);
						Model_ComboBox.addItem(MOD_MODUS3XCombo);
						Model_ComboBox.addItem(MOD_Q3XCombo);
						Model_ComboBox.addItem(MOD_P3Combo);
						Model_ComboBox.addItem(MOD_MPRANGERCombo);
						Model_ComboBox.addItem(MOD_VK80300Combo);
						Model_ComboBox.addItem(MOD_VKP558Combo);
						Model_ComboBox.addItem(MOD_VKP60Combo);
						Model_ComboBox.addItem(MOD_VKP80Combo);
						Model_ComboBox.addItem(MOD_VKP80IIICombo);
						
						// Runs on every selection, including the selection made from code at the
						// end of the constructor.
						Model_ComboBox.addActionListener(new ActionListener(){
							public void actionPerformed(ActionEvent arg0) 
							{		
								logger.trace("Model_ComboBox actionlistener");
								String Old_Model = pos_printer_associato.PrinterModel;
								// Tab switching matches by name only, so a sub-model string
								// appended later that equals a model name still switches to that
								// model's tab.
								if(Model_ComboBox.getSelectedItem().equals(MOD_K3Combo))tabbedPane.setSelectedIndex(0);
								if(Model_ComboBox.getSelectedItem().equals(MOD_KUBEIIILCombo))tabbedPane.setSelectedIndex(POSLST_KUBEIIIL);
								if(Model_ComboBox.getSelectedItem().equals(MOD_MODUS3XCombo))tabbedPane.setSelectedIndex(POSLST_MODUS3X);
								if(Model_ComboBox.getSelectedItem().equals(MOD_Q3XCombo))tabbedPane.setSelectedIndex(POSLST_Q3X);
								if(Model_ComboBox.getSelectedItem().equals(MOD_P3Combo))tabbedPane.setSelectedIndex(POSLST_P3);
								if(Model_ComboBox.getSelectedItem().equals(MOD_MPRANGERCombo))tabbedPane.setSelectedIndex(POSLST_MPRANGER);
								if(Model_ComboBox.getSelectedItem().equals(MOD_VK80300Combo))tabbedPane.setSelectedIndex(POSLST_VK80300);
								if(Model_ComboBox.getSelectedItem().equals(MOD_VKP60Combo))tabbedPane.setSelectedIndex(POSLST_VKP60);
								if(Model_ComboBox.getSelectedItem().equals(MOD_VKP558Combo))tabbedPane.setSelectedIndex(POSLST_VKP558);
								if(Model_ComboBox.getSelectedItem().equals(MOD_VKP80Combo))tabbedPane.setSelectedIndex(POSLST_VKP80);
								if(Model_ComboBox.getSelectedItem().equals(MOD_VKP80IIICombo))tabbedPane.setSelectedIndex(POSLST_VKP80III);
								// The index check limits model edits to the eleven fixed entries
								// at positions 0 to 10. For example, if the sub-model item
								// appended at position 11 reads K3, choosing it shows the K3 tab,
								// but 11 is not POSLST_K3, so the printer is not edited. The
								// Old_Model check keeps a reselection of the current model from
								// editing it.
								if (Model_ComboBox.getSelectedItem().equals(MOD_K3) && Old_Model.equals(MOD_K3) == false && Model_ComboBox.getSelectedIndex() == POSLST_K3)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_K3); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_Q3X) && Old_Model.equals(MOD_Q3X) == false && Model_ComboBox.getSelectedIndex() == POSLST_Q3X)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_Q3X); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_MODUS3X) && Old_Model.equals(MOD_MODUS3X) == false && Model_ComboBox.getSelectedIndex() == POSLST_MODUS3X)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_MODUS3X); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_P3) && Old_Model.equals(MOD_P3) == false && Model_ComboBox.getSelectedIndex() == POSLST_P3)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_P3); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_MPRANGER) && Old_Model.equals(MOD_MPRANGER) == false && Model_ComboBox.getSelectedIndex() == POSLST_MPRANGER)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_MPRANGER); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_VK80300) && Old_Model.equals(MOD_VK80300) == false && Model_ComboBox.getSelectedIndex() == POSLST_VK80300)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_VK80300); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_VKP60) && Old_Model.equals(MOD_VKP60) == false && Model_ComboBox.getSelectedIndex() == POSLST_VKP60)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_VKP60); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_VKP558) && Old_Model.equals(MOD_VKP558) == false && Model_ComboBox.getSelectedIndex() == POSLST_VKP558)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_VKP558); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_KUBEIIIL) && Old_Model.equals(MOD_KUBEIIIL) == false && Model_ComboBox.getSelectedIndex() == POSLST_KUBEIIIL)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_KUBEIIIL); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_VKP80) && Old_Model.equals(MOD_VKP80) == false && Model_ComboBox.getSelectedIndex() == POSLST_VKP80)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_VKP80); 
								}
								if (Model_ComboBox.getSelectedItem().equals(MOD_VKP80III) && Old_Model.equals(MOD_VKP80III) == false && Model_ComboBox.getSelectedIndex() == POSLST_VKP80III)
								{
									pos_printer_associato.Edit_PrinterModel(MOD_VKP80III); 
								}
								// The button is clicked only if the printer's PrinterModel field
								// now differs from the value read on entry; reselecting the
								// current model leaves the two equal, so nothing is clicked.
								if (Old_Model.equals(pos_printer_associato.PrinterModel) == false)
								{
									pos_printer_associato.Model_Changed = true;
									ModelButton.doClick();
								}
								// Logged on every selection, whether or not the model changed.
								logger.debug(new StringBuilder(String.valueOf(pos_printer_associato.Pos_Printer_ID)).append(" PrinterModel edited with :").append(((String)Model_ComboBox.getSelectedItem())).toString());
							}});
						
						JTextPane txtpnModel = new JTextPane();
						txtpnModel.setEditable(false);
						txtpnModel.setBackground(UIManager.getColor("CheckBox.light"));
						txtpnModel.setFont(new Font("Tahoma", Font.PLAIN, 15));
						txtpnModel.setText("MODEL");
						// Header layout: the MODEL label and the combo box are on the left and the
						// logo on the right, with a stretchable gap between them; the combo group
						// is kept 45 pixels above the header's bottom edge.
						GroupLayout gl_panel_1 = new GroupLayout(panel_1);
						gl_panel_1.setHorizontalGroup(
							gl_panel_1.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_1.createSequentialGroup()
									.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
										.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_1.createSequentialGroup()
											.addGap(19)
											.addComponent(txtpnModel, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)))
									.addPreferredGap(ComponentPlacement.RELATED, 372, Short.MAX_VALUE)
									.addComponent(Icon_Panel, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE))
						);
						gl_panel_1.setVerticalGroup(
							gl_panel_1.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_1.createSequentialGroup()
									.addContainerGap(40, Short.MAX_VALUE)
									.addComponent(txtpnModel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.UNRELATED)
									.addComponent(panel_6, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
									.addGap(45))
								.addGroup(gl_panel_1.createSequentialGroup()
									.addComponent(Icon_Panel, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
									.addContainerGap())
						);
						panel_1.setLayout(gl_panel_1);
			
		// Tabs are added in POSLST_ order, each panel wrapped in a scroll pane; they must exist
		// before the selection loop below, because the listener selects tabs by index.
		tabbedPane.add(new JScrollPane(new K3_Panel(pos_printer_associato)));//POSLST_K3
		tabbedPane.add(new JScrollPane(new KUBEIIIL_Panel(pos_printer_associato)));//POSLST_KUBEIIIL
		tabbedPane.add(new JScrollPane(new MODUS3X_Panel(pos_printer_associato)));//POSLST_MODUS3X
		tabbedPane.add(new JScrollPane(new Q3X_Panel(pos_printer_associato)));//POSLST_Q3X
		tabbedPane.add(new JScrollPane(new P3_Panel(pos_printer_associato)));//POSLST_P3
		tabbedPane.add(new JScrollPane(new MPRanger_Panel(pos_printer_associato)));//POSLST_MPRANGER
		tabbedPane.add(new JScrollPane(new VK80300_Panel(pos_printer_associato)));//POSLST_VK80300
		tabbedPane.add(new JScrollPane(new VKP558_Panel(pos_printer_associato)));//POSLST_VKP558
		tabbedPane.add(new JScrollPane(new VKP60_Panel(pos_printer_associato)));//POSLST_VKP60
		tabbedPane.add(new JScrollPane(new VKP80_Panel(pos_printer_associato)));//POSLST_VKP80
		tabbedPane.add(new JScrollPane(new VKP80III_Panel(pos_printer_associato)));//POSLST_VKP80III
		// Replacing the UI with a zero-height, unpainted tab area hides the tab headers while the
		// selected panel stays visible, which leaves the combo box as the only way to change tabs.
		tabbedPane.setUI(new MetalTabbedPaneUI()
		{
			protected int calculateTabAreaHeight(int tabPlacement, int horizRunCount, int maxTabHeight) 
			{
				return 0;
			}

			protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) 
			{
			}

		});
		setLayout(groupLayout);
		// Selects the combo item equal to the printer's current model, and through the listener
		// also shows the matching tab; if nothing matches, the first item, K3, stays selected and
		// its tab stays shown.
		for(int i=0; i<Model_ComboBox.getItemCount();i++)
		{
			if(((String)Model_ComboBox.getItemAt(i)).equals(pos_printer_associato.Get_PrinterModel()))
			{
				Model_ComboBox.setSelectedIndex(i);
				break;
			}
		}
		// A non-empty sub-model is appended after the eleven models, at index 11, without changing
		// the current selection; because of the index checks in the listener, choosing it never
		// edits the printer's model.
		if(!"".equals(pos_printer_associato.Get_PrinterSubModel()))
		{
			Model_ComboBox.addItem(pos_printer_associato.Get_PrinterSubModel());
		}
		logger.debug("Printer_Panel Exit");
	}

}
