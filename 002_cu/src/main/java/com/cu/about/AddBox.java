/*
 * Asks the user for one line of text in a modal dialog with a caller-given prompt and starting
 * value, and returns the answer through the static name method. The constructor builds the window
 * and shows it. Because the dialog is modal, that call does not return until OK, Cancel or the
 * close box disposes it. Each of those paths first writes the static reply field, which name then
 * reads: the field's text for OK, null otherwise.
 */
package com.cu.about;

import com.cu.cashdrawer.CashDrawer_Panel;
import com.cu.main.Log;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class AddBox extends JDialog 
{

	private final JPanel contentPanel = new JPanel();
	static final Log logger = new Log(CashDrawer_Panel.class.getName());
	private JTextField name_Textfield;
	/**
	 * Static, so it is shared by every instance: each dialog overwrites it before disposing, name
	 * reads it straight after, and a later dialog replaces the previous answer.
	 */
	private static String reply;
	/**
	 * Create the dialog.
	 */
	public AddBox(String Title,String default_name) {
		// Application-modal, which is what makes setVisible at the end block until an answer is
		// chosen.
		setModalityType(JDialog.DEFAULT_MODALITY_TYPE);
		setBounds(100, 100, 482, 236);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logoSmall.png"));
		setIconImage(img);		
		setResizable(false);
		// Called after setBounds, so the 482 by 236 window is centred on screen.
		setLocationRelativeTo(null);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		JTextPane txtpnNewPosPrinter = new JTextPane();
		txtpnNewPosPrinter.setFont(new Font("Tahoma", Font.PLAIN, 15));
		// The prompt sits in a read-only text pane, so long text wraps over several lines.
		txtpnNewPosPrinter.setText(Title);
		txtpnNewPosPrinter.setEditable(false);
		txtpnNewPosPrinter.setBackground(UIManager.getColor("CheckBox.light"));
		
		name_Textfield = new JTextField();
		name_Textfield.setFont(new Font("Tahoma", Font.PLAIN, 15));
		name_Textfield.setColumns(10);
		// Pre-filled with the suggested name, which the user may edit or replace.
		name_Textfield.setText(default_name);
		
		JButton cancel_Button = new JButton("Cancel");
		
		cancel_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel reports null so callers can tell it apart from an accepted value.
				reply = null;
				dispose();
			}
		});
		cancel_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		
		JButton oK_Button = new JButton("OK");
		oK_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The text is returned as typed, with no trimming or check for an empty field.
				reply = name_Textfield.getText();
				dispose();
			}
		});
		oK_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(43)
					.addComponent(cancel_Button, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 141, Short.MAX_VALUE)
					.addComponent(oK_Button, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(48))
				.addGroup(Alignment.LEADING, gl_contentPanel.createSequentialGroup()
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.TRAILING, false)
						.addGroup(Alignment.LEADING, gl_contentPanel.createSequentialGroup()
							.addContainerGap()
							.addComponent(txtpnNewPosPrinter))
						.addGroup(Alignment.LEADING, gl_contentPanel.createSequentialGroup()
							.addGap(108)
							.addComponent(name_Textfield, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(117, Short.MAX_VALUE))
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(txtpnNewPosPrinter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(40)
					.addComponent(name_Textfield, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
					.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(oK_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
						.addComponent(cancel_Button, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
					.addGap(21))
		);
		contentPanel.setLayout(gl_contentPanel);
		// JDialog's default close action only hides the window; this listener treats closing as
		// Cancel, clearing reply and disposing.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) 
			{
				reply = null;
				dispose();
			}
		});
		// Must stay the last step: it blocks here until the dialog is disposed, so every listener
		// above has to be wired first.
		setVisible(true);
	}
	/**
	 * For example, name("New printer", "Printer1") returns "Printer1" if OK is pressed with the
	 * text unchanged, and null after Cancel or closing the window. The dialog instance is not
	 * kept.
	 */
	public static String name(String Title,String default_name)
	{
		new AddBox(Title,default_name);
		return reply;
	}
}
