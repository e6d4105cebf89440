/*
 * Lets the user pick a network device found by nat.getETHDevices and writes that device's IP
 * address into the caller's text field. The list starts empty, and each Search runs the query on a
 * worker thread. The list model is then refilled on the event thread while all three buttons are
 * disabled. ETHDevice_list keeps the last array found. Save maps the selected row index straight
 * to that array, which works because each device adds exactly one row, in array order. The modal
 * dialog blocks the constructor in setVisible until it is disposed.
 */
package com.cu.dialogbox;

import com.cu.config.ETHDevice;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class DialogBoxETHDevice {
	static final Log logger = new Log(DialogBoxETHDevice.class.getName());
	private JDialog frame;
	/**
	 * Shows "Loading..." during a search and is cleared when results arrive. It is assigned before
	 * setVisible, so it is already set when any Search click reads it.
	 */
	private JTextField Loading_TextField;
	/**
	 * Passed to nat.getETHDevices on every search.
	 */
	int SearchTimeout=500;

	public DialogBoxETHDevice(JTextField edit_Textfield) {

		// Data
		RetData ETHDevice_list = new RetData();

		// Init
		logger.trace("DialogBoxETHDevice Enter");

		frame = new JDialog();
		// Blocks input to the application's other windows while the dialog is open, and makes
		// setVisible wait until the dialog is disposed.
		frame.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		frame.getContentPane().setFont(new Font("Tahoma", Font.PLAIN, 16));
		frame.setBounds(100, 100, 426, 418);
		// Null layout: every component below is placed only by its setBounds rectangle.
		frame.getContentPane().setLayout(null);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);
		frame.setTitle("Select Device...");
		frame.setLocationRelativeTo(null);

		Image img = Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource("logoSmall.png"));
		frame.setIconImage(img);

		// Final so the search thread can disable and re-enable it.
		final JButton Cancel_Button = new JButton("Cancel");
		Cancel_Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});

		Cancel_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Cancel_Button.setBounds(20, 331, 106, 39);
		frame.getContentPane().add(Cancel_Button);

		final JButton Save_Button = new JButton("SAVE");
		Save_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Save_Button.setBounds(279, 331, 99, 39);
		frame.getContentPane().add(Save_Button);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 46, 392, 206);
		frame.getContentPane().add(panel);

		// Unlike the other selection dialogs, nothing is queried when the dialog opens, so the
		// list stays empty until the first Search.
		final DefaultListModel model = new DefaultListModel();
		final JList list = new JList(model);
		list.setFont(new Font("Tahoma", Font.PLAIN, 16));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPanelist = new JScrollPane();
		scrollPanelist.setViewportView(list);
		scrollPanelist.setPreferredSize(new Dimension(380, 200));
		list.setLayoutOrientation(JList.VERTICAL);
		scrollPanelist.setBorder(null);
		DefaultListCellRenderer renderer = (DefaultListCellRenderer) list
				.getCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		panel.add(scrollPanelist);

		// Row i corresponds to ethDeviceArray.get(i), since the refill adds one row per device in
		// order. A row shows IPAddress:(DeviceName) but only IPAddress is written: a device with
		// IPAddress A and DeviceName B appears as A:(B) and saves as A.
		Save_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (!list.isSelectionEmpty()) {
					ETHDevice ethDevice = ETHDevice_list.ethDeviceArray
							.get(list.getSelectedIndex());
					edit_Textfield.setText(ethDevice.IPAddress);
					frame.dispose();

				}

			}
		});

		final JButton Search_Button = new JButton("Search");
		Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The device search blocks, so it runs off the event thread
				Thread thread = new Thread() {
					public void run() {

						// All three buttons stay disabled for the whole search, so a second search
						// cannot start and Save cannot read the array while it is being replaced.
						// The buttons, the list and its model are changed on the event thread only.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								Cancel_Button.setEnabled(false);
								Save_Button.setEnabled(false);
								Search_Button.setEnabled(false);

								model.clear();
								Loading_TextField.setText("Loading...");
							}
						});

						try
						{
							// When the search returns no array or throws, ETHDevice_list keeps its
							// previous array, so the refill below shows the earlier results again.
							RetData found = nat.getETHDevices(SearchTimeout);
							if (found.ethDeviceArray != null)
								ETHDevice_list.ethDeviceArray = found.ethDeviceArray;
						} catch (Exception e1) {

							e1.printStackTrace();
							JOptionPane.showMessageDialog(null, "IP Error");
							logger.exception(e1);
						}
						// Queued after the clearing task from the same thread, so on the event
						// thread the clear always runs before this refill.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								if (ETHDevice_list.ethDeviceArray != null) {
									logger.debug("ethDevice_list :");
									for (int i = 0; i < ETHDevice_list.ethDeviceArray
											.size(); i++) {
										ETHDevice ethDevice = ETHDevice_list.ethDeviceArray
												.get(i);

										model.addElement(ethDevice.IPAddress+":("+ethDevice.DeviceName+")");
										logger.debug(ethDevice.IPAddress);

									}

								} else
									logger.debug("ETHDevice_list.ethDeviceArray is null");

								Loading_TextField.setText("");

								// Preselects the last device. On an empty list the index is -1, so
								// no row is selected and the message box reports that nothing was
								// found.
								list.setSelectedIndex(model.getSize() - 1);
								if (model.getSize() == 0) {
									JOptionPane.showMessageDialog(null,
											"No Device Found");

								}

								// Re-enabling happens only here, after the list is rebuilt. Until
								// then, the title-bar close is the only way to leave the dialog.
								Cancel_Button.setEnabled(true);
								Save_Button.setEnabled(true);
								Search_Button.setEnabled(true);
							}
						});
						interrupt();
					}
				};
				thread.start();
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

		Loading_TextField = new JTextField();
		Loading_TextField.setEditable(false);
		Loading_TextField.setBackground(UIManager.getColor("CheckBox.light"));
		Loading_TextField.setBounds(265, 15, 137, 20);
		frame.getContentPane().add(Loading_TextField);
		Loading_TextField.setColumns(10);
		Loading_TextField.setBorder(null);

		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				// A title-bar close disposes the dialog without touching the caller's field, just
				// like Cancel.
				frame.dispose();
			}
		});

		// Blocks until the dialog is disposed, so the exit trace follows the dialog's close.
		frame.setVisible(true);
		logger.trace("DialogBoxETHDevice Exit");

	}
}
