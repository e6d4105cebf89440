/*
 * Shows a modal dialog that lists serial port names from nat.getCOMPorts() and, when the user
 * saves a selection, writes that name into the text field passed to the constructor. The whole
 * dialog is built and shown inside the constructor. Because the dialog is modal, setVisible blocks
 * until the dialog is disposed, so the constructor returns only after Save, Cancel or the window
 * close. Search repeats the port query and refills the same list model, and the local RetData
 * keeps the last port array that was read.
 */
package com.cu.dialogbox;

import com.cu.config.COMPort;
import com.cu.config.RetData;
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
import javax.swing.WindowConstants;

public class DialogBoxCOMPort {
	static final Log logger = new Log(DialogBoxCOMPort.class.getName());
	/**
	 * Kept in a field so the anonymous listeners can dispose the dialog.
	 */
	private JDialog frame;

	public DialogBoxCOMPort(JTextField edit_Textfield) {

		// Data
		RetData COMPort_list = new RetData();

		// Init
		logger.trace("DialogBoxCOMPort Enter");

		frame = new JDialog();
		// DEFAULT_MODALITY_TYPE is APPLICATION_MODAL, so input to the application's other windows
		// is blocked while this dialog is open.
		frame.setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
		frame.getContentPane().setFont(new Font("Tahoma", Font.PLAIN, 16));
		frame.setBounds(100, 100, 426, 418);
		// With a null layout each component is placed only by its own setBounds rectangle, and
		// nothing is rearranged for a different size.
		frame.getContentPane().setLayout(null);
		// A title-bar close does nothing by itself; the window listener added at the end disposes
		// the dialog.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);
		frame.setTitle("Select Device...");
		frame.setLocationRelativeTo(null);

		Image img = Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource("logoSmall.png"));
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

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 46, 392, 206);
		frame.getContentPane().add(panel);

		// Holds plain port-name strings in the order the port array returns them, so Save can read
		// the selected string straight back out.
		final DefaultListModel model = new DefaultListModel();
		final JList list = new JList(model);
		list.setFont(new Font("Tahoma", Font.PLAIN, 16));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPanelist = new JScrollPane();
		scrollPanelist.setViewportView(list);
		scrollPanelist.setPreferredSize(new Dimension(380, 200));
		list.setLayoutOrientation(JList.VERTICAL);
		scrollPanelist.setBorder(null);
		// The cast works because a JList's default renderer is a DefaultListCellRenderer, and
		// centring applies to every row.
		DefaultListCellRenderer renderer = (DefaultListCellRenderer) list
				.getCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		panel.add(scrollPanelist);

		model.clear();
		// If the query returns no array, RetData keeps its previous value, and on first open the
		// list stays empty.
		if (nat.getCOMPorts().comPortArray != null)
			COMPort_list.comPortArray = nat.getCOMPorts().comPortArray;
		if (COMPort_list.comPortArray != null) {
			logger.debug("COMPort_list :");
			for (COMPort temp : COMPort_list.comPortArray) {
				model.addElement(temp.Port);
				logger.debug(temp.Port);

			}
			// Preselects the last port, so with three ports index 2 is selected. With no ports the
			// index is -1 and no row is selected.
			list.setSelectedIndex(model.getSize() - 1);
		} else
			logger.debug("COMPort_list.string1 is null");

		final JButton Save_Button = new JButton("SAVE");
		Save_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Save_Button.setBounds(279, 331, 99, 39);
		frame.getContentPane().add(Save_Button);
		Save_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// With nothing selected, Save does nothing and the dialog stays open.
				if (!list.isSelectionEmpty()) {

					edit_Textfield.setText((String) list.getSelectedValue());
					frame.dispose();

				}

			}
		});

		final JButton Search_Button = new JButton("Search");
		Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Search repeats the initial fill. When the query returns null, the previously
				// stored array is shown again. A present but empty array leaves the list empty and
				// shows "No Device Found".
				model.clear();
				if (nat.getCOMPorts().comPortArray != null)
					COMPort_list.comPortArray = nat.getCOMPorts().comPortArray;
				if (COMPort_list.comPortArray != null) {

					for (COMPort temp : COMPort_list.comPortArray) {
						model.addElement(temp.Port);
					}
					list.setSelectedIndex(model.getSize() - 1);
					if (model.getSize() == 0) {
						JOptionPane.showMessageDialog(null, "No Device Found");
					}

				} else
					logger.debug("COMPort_list.string1 is null");
			}
		});
		Search_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Search_Button.setBounds(151, 277, 106, 31);
		frame.getContentPane().add(Search_Button);

		JTextPane txtpnSelectPort = new JTextPane();
		txtpnSelectPort.setText("Select Port...");
		txtpnSelectPort.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtpnSelectPort.setEditable(false);
		txtpnSelectPort.setBackground(UIManager.getColor("CheckBox.light"));
		txtpnSelectPort.setBounds(10, 11, 213, 24);
		frame.getContentPane().add(txtpnSelectPort);

		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				// Same result as Cancel: the dialog closes and the caller's text field is left
				// unchanged.
				frame.dispose();
			}
		});

		// The dialog is modal, so this call blocks until dispose and the exit trace is logged only
		// after the dialog has closed.
		frame.setVisible(true);
		logger.trace("DialogBoxCOMPort Exit");

	}
}
