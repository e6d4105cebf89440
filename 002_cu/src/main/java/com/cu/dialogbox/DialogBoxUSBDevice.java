/*
 * Lists the USB devices from nat.getUSBDevices that have a serial number. On Save it writes
 * "USBSN:" followed by the chosen device's serial number into the caller's text field. The list is
 * filled once while the dialog is built and again on each Search, and each row shows
 * VID|PID|SerialNumber. USBDevice_list keeps the whole array, including devices without a serial
 * number, so Save translates the row index back to an array position. The modal dialog blocks the
 * constructor in setVisible until it is disposed.
 */
package com.cu.dialogbox;

import com.cu.config.RetData;
import com.cu.config.USBDevice;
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

public class DialogBoxUSBDevice {
	static final Log logger = new Log(DialogBoxUSBDevice.class.getName());
	/**
	 * Held in a field so the listeners can dispose the dialog.
	 */
	private JDialog frame;

	public DialogBoxUSBDevice(JTextField edit_Textfield) {

		// Data
		RetData USBDevice_list = new RetData();

		// Init
		logger.trace("DialogBoxUSBDevice Enter");

		frame = new JDialog();
		// DEFAULT_MODALITY_TYPE is APPLICATION_MODAL, so setVisible below blocks until dispose.
		frame.setModalityType(Dialog.DEFAULT_MODALITY_TYPE);
		frame.getContentPane().setFont(new Font("Tahoma", Font.PLAIN, 16));
		frame.setBounds(100, 100, 426, 418);
		// Null layout: positions come only from each setBounds call.
		frame.getContentPane().setLayout(null);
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

		final JButton Save_Button = new JButton("SAVE");
		Save_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Save_Button.setBounds(279, 331, 99, 39);
		frame.getContentPane().add(Save_Button);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setBounds(10, 46, 392, 206);
		frame.getContentPane().add(panel);

		// Rows are display strings only. Save does not parse them and instead recounts devices
		// that have a serial number.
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

		model.clear();
		if(nat.getUSBDevices().usbDeviceArray != null)
			USBDevice_list.usbDeviceArray = nat.getUSBDevices().usbDeviceArray;
			// Devices whose SerialNumber is null get no row, so there can be fewer rows than array
			// entries. For example, an array of three devices with one null serial gives two rows.
			for(int i=0;i<USBDevice_list.usbDeviceArray.size();i++){
				if(USBDevice_list.usbDeviceArray.get(i).SerialNumber!=null){
					USBDevice usbDevice = USBDevice_list.usbDeviceArray.get(i);
					model.addElement(usbDevice.VID+"|"+usbDevice.PID+"|"+usbDevice.SerialNumber);
				}
				
			}
			// Selects the last row. With no rows the index is -1 and nothing is selected.
			list.setSelectedIndex(model.getSize() - 1);

		
		Save_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (!list.isSelectionEmpty()) {
					
					// The list only shows devices with a serial number, so map the row back to the device
					int remaining = list.getSelectedIndex();
					USBDevice selectedDevice = null;
					// Example: an array [A with null serial, B with serial x, C with serial y]
					// gives row 0 for x and row 1 for y. Selecting row 1 skips A without
					// decrementing, since && short-circuits. B compares 1, which fails, and
					// decrements the count to 0. C then matches, writing USBSN:y, and the loop
					// stops once a device is found.
					for(int i=0;i<USBDevice_list.usbDeviceArray.size() && selectedDevice==null;i++){
						// The post-decrement compares the old value, and only for devices with a
						// serial number, so the match is the device preceded by exactly row-index
						// serial-bearing devices.
						if(USBDevice_list.usbDeviceArray.get(i).SerialNumber!=null && remaining-- == 0)
							selectedDevice = USBDevice_list.usbDeviceArray.get(i);
					}
					// String concatenation turns a null operand into the text "null", so with no
					// match the field reads USBSN:null.
					edit_Textfield.setText("USBSN:"+(selectedDevice != null ? selectedDevice.SerialNumber : null));
					frame.dispose();

				}

			}
		});

		JButton Search_Button = new JButton("Search");
		Search_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Search runs the query on the event thread, so the dialog does not repaint until
				// nat.getUSBDevices returns. Unlike the initial fill, an empty result shows "No
				// Device Found".
				model.clear();
				if(nat.getUSBDevices().usbDeviceArray != null)
					USBDevice_list.usbDeviceArray = nat.getUSBDevices().usbDeviceArray;
					for(int i=0;i<USBDevice_list.usbDeviceArray.size();i++){
						logger.debug("USBDevice_list :");
						if(USBDevice_list.usbDeviceArray.get(i).SerialNumber!=null){
							USBDevice usbDevice = USBDevice_list.usbDeviceArray.get(i);
							model.addElement(usbDevice.VID+"|"+usbDevice.PID+"|"+usbDevice.SerialNumber);
							logger.debug(usbDevice.VID+"|"+usbDevice.PID+"|"+usbDevice.SerialNumber);
						}
						
					}
			   list.setSelectedIndex(model.getSize() - 1);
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

		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				// A title-bar close disposes the dialog and leaves the caller's field as it was,
				// like Cancel.
				frame.dispose();
			}
		});

		frame.setVisible(true);
		logger.trace("DialogBoxUSBDevice Exit");

	}
}
