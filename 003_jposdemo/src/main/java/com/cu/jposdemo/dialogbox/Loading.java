/*
 * Builds and immediately shows a small, fixed-size dialog with the window icon from the classpath
 * resource "logo1.png" and a read-only "LOADING..." label. Everything happens in the constructor,
 * so creating an instance is enough to display it, and the caller disposes of it when done.
 */
package com.cu.jposdemo.dialogbox;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class Loading extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField txtLoading;

	public Loading() {
		// The dialog is placed at screen point (450, 300) and sized 337 by 157 pixels.
		setBounds(450, 300, 337, 157);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		Image img = Toolkit.getDefaultToolkit()
				.getImage(ClassLoader.getSystemResource("logo1.png"));
		setIconImage(img);
		setResizable(false);		
		
		txtLoading = new JTextField();
		txtLoading.setFont(new Font("Tahoma", Font.PLAIN, 16));
		txtLoading.setText("LOADING...");
		// The text field is made non-editable and borderless so it reads as a plain label.
		txtLoading.setEditable(false);
		txtLoading.setBorder(null);
		txtLoading.setBackground(UIManager.getColor("CheckBox.light"));
		txtLoading.setColumns(10);
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Horizontally: a stretchable left gap of at least 109, the field fixed at 131 wide, then
		// an 83 gap on the right.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addContainerGap(109, Short.MAX_VALUE)
					.addComponent(txtLoading, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
					.addGap(83))
		);
		// Vertically: a 34 gap on top, the field fixed at 28 high, then a stretchable bottom gap
		// of at least 58.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
					.addGap(34)
					.addComponent(txtLoading, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(58, Short.MAX_VALUE))
		);
		contentPanel.setLayout(gl_contentPanel);
		// The no-argument JDialog constructor makes a modeless dialog, so this call does not block
		// the caller.
		setVisible(true);
	}

}
