/*
 * Shows a modal picker that lists the serial numbers returned by nat.getVirtualCOMPorts() and, on
 * Save, writes the chosen one with a "USBSN:" prefix into the caller's text field. The constructor
 * does everything: it places each component by absolute bounds, fills the list model once, then
 * wires Search to refill that same model and Save, Cancel and the window close to dispose the
 * dialog. The list model and the RetData holder are shared by the first fill and the Search
 * handler. Because the dialog is modal, the constructor does not return until the dialog is
 * disposed.
 */
package com.cu.dialogbox;

import com.cu.config.RetData;
import com.cu.config.VirtualCOMDevice;
import com.cu.config.nat;
import com.cu.main.Log;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DialogBoxVCOM {
	static final Log logger = new Log(DialogBoxVCOM.class.getName());
	private JDialog frame;

	/**
	 * The caller's text field is written only when Save is pressed with a row selected; Cancel or
	 * closing the window leaves it unchanged.
	 */
	public DialogBoxVCOM(final JTextField edit_Textfield) {
		RetData VCOM_list = new RetData();

		logger.trace("DialogBoxVCOM Enter");
		frame = new JDialog();
		// DEFAULT_MODALITY_TYPE is application-modal, which makes the setVisible(true) call at the
		// end block.
		frame.setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
		frame.getContentPane().setFont(new Font("Tahoma", Font.PLAIN, 16));
		frame.setBounds(100, 100, 426, 418);
		// With a null layout nothing is sized automatically, so each component added below needs
		// its own setBounds.
		frame.getContentPane().setLayout(null);

		// Closing is handled by the window listener below
		frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);
		frame.setTitle("Select Device...");
		frame.setLocationRelativeTo(null);

		Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logoSmall.png"));
		frame.setIconImage(img);

		JButton Cancel_Button = new JButton("Cancel");
		Cancel_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});
		Cancel_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Cancel_Button.setBounds(20, 331, 106, 39);
		frame.getContentPane().add(Cancel_Button);

		JButton Save_Button = new JButton("SAVE");
		Save_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Save_Button.setBounds(279, 331, 99, 39);
		frame.getContentPane().add(Save_Button);

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 46, 392, 206);
		frame.getContentPane().add(panel);

		final DefaultListModel model = new DefaultListModel();
		final JList list = new JList(model);

		list.setFont(new Font("Tahoma", Font.PLAIN, 16));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPanelist = new JScrollPane();
		scrollPanelist.setViewportView(list);

		scrollPanelist.setPreferredSize(new Dimension(380, 200));
		list.setLayoutOrientation(JList.VERTICAL);
		scrollPanelist.setBorder(null);

		DefaultListCellRenderer renderer = (DefaultListCellRenderer) list.getCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		panel.add(scrollPanelist);
		model.clear();
		try {
			// getVirtualCOMPorts() is called twice, once for the null check and once for the
			// assignment; a null result leaves whatever array VCOM_list already held.
			if (nat.getVirtualCOMPorts().virtualCOMDeviceArray != null) 
			{
				VCOM_list.virtualCOMDeviceArray = nat.getVirtualCOMPorts().virtualCOMDeviceArray;
			}

			if (VCOM_list.virtualCOMDeviceArray != null) {
				for (VirtualCOMDevice temp : VCOM_list.virtualCOMDeviceArray) {
					model.addElement(temp.SerialNumber);

				}
			}
			else logger.debug("VCOM_list is null");
			// Preselects the last entry, e.g. three serials give index 2; with an empty model the
			// index is -1 and no row ends up selected, so Save does nothing.
			list.setSelectedIndex(model.getSize() - 1);
		} catch (Exception e1) {
			e1.printStackTrace();
			logger.exception(e1);
			JOptionPane.showMessageDialog(null, "Error in VCOM Search");

		}
		

		Save_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// With no selection the click is ignored and the dialog stays open.
				if(!list.isSelectionEmpty())
				{
					// A selected serial S becomes the text "USBSN:S".
					edit_Textfield.setText("USBSN:" + (String) list.getSelectedValue());
					frame.dispose();
				}
			}
		});

		JButton Search_Button = new JButton("Search");
		Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clearing first keeps repeated searches from stacking duplicate entries.
				model.clear();
				try {

					if (nat.getVirtualCOMPorts().virtualCOMDeviceArray != null) 
					{
						VCOM_list.virtualCOMDeviceArray = nat.getVirtualCOMPorts().virtualCOMDeviceArray;
					}

					if (VCOM_list.virtualCOMDeviceArray != null) {
						logger.debug("VCOM_list :");
						for (VirtualCOMDevice temp : VCOM_list.virtualCOMDeviceArray) {
							model.addElement(temp.SerialNumber);
							logger.debug(temp.SerialNumber);

						}
					}

					else logger.debug("VCOM_list is null");
					list.setSelectedIndex(model.getSize() - 1);
				} catch (Exception e1) {
					e1.printStackTrace();
					logger.exception(e1);
					JOptionPane.showMessageDialog(null, "Error in VCOM Search");

				}

				// This check also runs after the catch, so a failed search with an empty list
				// shows both the error and this message.
				if (model.getSize() == 0) {
					JOptionPane.showMessageDialog(null, "No Device Found");

				}

			}
		});

		Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Search_Button.setBounds(151, 277, 106, 31);
		frame.getContentPane().add(Search_Button);

		JTextPane txtpnSelectDevice = new JTextPane();
		txtpnSelectDevice.setText("Select Device...");
		txtpnSelectDevice.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnSelectDevice.setEditable(false);
		txtpnSelectDevice.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnSelectDevice.setBounds(10, 11, 213, 24);
		frame.getContentPane().add(txtpnSelectDevice);

		// Because the default close operation is DO_NOTHING_ON_CLOSE, this listener is what closes
		// the dialog from the title bar, with the same effect as Cancel.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				frame.dispose();
			}
		});

		
		// Blocks until the dialog is disposed, so the exit trace is logged only after the user
		// closes it.
		frame.setVisible(true);
		logger.trace("DialogBoxVCOM Exit");
	}
}
