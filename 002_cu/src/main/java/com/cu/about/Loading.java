/*
 * Shows a small modeless window with the fixed text LOADING... as soon as it is constructed. No
 * modality is set, so setVisible returns at once and the caller keeps running. The caller must
 * keep the instance and dispose it when its work is done, since the window has no button and its
 * close box only hides it.
 */
package com.cu.about;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class Loading extends JDialog 
{

	private final JPanel contentPanel = new JPanel();
	private JTextField txtLoading;
	/**
	 * Create the dialog.
	 */
	public Loading() {
		setBounds(450, 300, 337, 157);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logoSmall.png"));
		setIconImage(img);		
		setResizable(false);
		// Overrides the 450,300 position from setBounds, centring the 337 by 157 window on the
		// screen.
		setLocationRelativeTo(null);
				txtLoading = new JTextField();
				txtLoading.setFont(new Font("Tahoma", Font.PLAIN, 16));
				txtLoading.setText("LOADING...");
				txtLoading.setEditable(false);
				txtLoading.setBorder(null);
				txtLoading.setBackground(UIManager.getColor("CheckBox.light"));
				txtLoading.setColumns(10);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// The text field keeps its 131-pixel width and sits 83 pixels from the right edge; the
		// left gap absorbs any spare width.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap(109, Short.MAX_VALUE)
					.addComponent(txtLoading, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
					.addGap(83))
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(34)
					.addComponent(txtLoading, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(58, Short.MAX_VALUE))
		);
		contentPanel.setLayout(gl_contentPanel);
		// Returns immediately because the dialog is modeless.
		setVisible(true);
	}
}
