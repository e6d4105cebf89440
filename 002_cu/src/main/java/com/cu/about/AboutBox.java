package com.cu.about;

import com.cu.cashdrawer.CashDrawer_Panel;
import com.cu.main.Log;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class AboutBox extends JDialog {

	private JPanel contentPane;
	/**
	 * Shared by all instances; in this class it only records a failure to read the big logo.
	 */
	static final Log logger = new Log(CashDrawer_Panel.class.getName());
	private JTextField txtHpJposConfigurator;
	private JTextField txtVersion;
	private JTextField txtHpInc;
	private JTextField txtDllVersion;

	/**
	 * Create the dialog.
	 */
	public AboutBox( String Version,String DLLVersion) {
		// DEFAULT_MODALITY_TYPE is application-modal, so setVisible(true) on this dialog blocks
		// the calling thread until dispose() runs.
		setModalityType(JDialog.DEFAULT_MODALITY_TYPE);

		setTitle("CU_JPOSCfg -About");
		setResizable(false);
		// Centres the window at its current size, but setBounds below moves it back to 100,100,
		// which is why the call is repeated at the end.
		setLocationRelativeTo(null);
		// Toolkit.getImage loads lazily and does not throw here; the small logo becomes the window
		// icon.
		Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logoSmall.png"));
		setIconImage(img);		
		setResizable(false);
		// The built-in close action is switched off; the window listener added at the end disposes
		// the dialog instead, so the close box and OK end it the same way.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 286, 331);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
		JPanel icon_Panel = new JPanel();
		// If the big logo cannot be read, the error is shown in its own message box, printed and
		// logged, and the dialog still opens with an empty icon panel.
		try {			    
			Image image = ImageIO.read(ClassLoader.getSystemResource("logoBig.png"));
			JLabel label = new JLabel(new ImageIcon(image));		
			icon_Panel.add(label);
	    } 
		catch ( IOException e ) 
		{
			 JOptionPane.showMessageDialog(null, e.getMessage());
			 e.printStackTrace();
			 logger.exception(e);
		}
		
		txtHpJposConfigurator = new JTextField();
		txtHpJposConfigurator.setFont(new Font("Tahoma", Font.PLAIN, 16));
		txtHpJposConfigurator.setHorizontalAlignment(SwingConstants.CENTER);
		txtHpJposConfigurator.setText("ACME JPos Configurator\r\n");
		txtHpJposConfigurator.setColumns(10);
		// Read-only and borderless, so the field looks like a label while its text can still be
		// selected.
		txtHpJposConfigurator.setEditable(false);
		txtHpJposConfigurator.setBorder(null);
		
		
		txtVersion = new JTextField();
		txtVersion.setHorizontalAlignment(SwingConstants.CENTER);
		// The caller's string is shown exactly as given; a null argument appears as the word null
		// through string concatenation.
		txtVersion.setText("Version : "+Version);
		txtVersion.setFont(new Font("Tahoma", Font.PLAIN, 13));
		txtVersion.setColumns(10);
		txtVersion.setEditable(false);
		txtVersion.setBorder(null);
		
		txtHpInc = new JTextField();
		txtHpInc.setFont(new Font("Tahoma", Font.PLAIN, 14));
		txtHpInc.setHorizontalAlignment(SwingConstants.CENTER);
		txtHpInc.setText("\u00a9 ACME All rights reserved");
		txtHpInc.setColumns(10);
		txtHpInc.setEditable(false);
		txtHpInc.setBorder(null);
		
		JButton oK_Button = new JButton("OK");
		oK_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Disposing ends the modal loop, so the caller's setVisible(true) returns.
				dispose();
			}
		});
		oK_Button.setFont(new Font("Tahoma", Font.PLAIN, 15));
		
		txtDllVersion = new JTextField();
		txtDllVersion.setHorizontalAlignment(SwingConstants.CENTER);
		txtDllVersion.setFont(new Font("Tahoma", Font.PLAIN, 13));
		txtDllVersion.setText("Nat. Version: "+DLLVersion);
		txtDllVersion.setEditable(false);
		txtDllVersion.setColumns(10);
		txtDllVersion.setBorder(null);
		
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		// Horizontally, the logo panel fills the width after a 2-pixel gap and may stretch. The
		// other rows start after the container gap, with OK shifted 61 pixels and both 182-wide
		// version fields 28 pixels in, which places them near the middle of the 234-wide title.
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addGap(2)
					.addComponent(icon_Panel, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
						.addComponent(txtHpInc, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
						.addComponent(txtHpJposConfigurator, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_contentPane.createSequentialGroup()
							.addGap(61)
							.addComponent(oK_Button, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_contentPane.createSequentialGroup()
							.addGap(28)
							.addGroup(gl_contentPane.createParallelGroup(Alignment.LEADING)
								.addComponent(txtDllVersion, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtVersion, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap(14, Short.MAX_VALUE))
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addComponent(icon_Panel, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(txtHpJposConfigurator, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(txtVersion, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(txtDllVersion, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addGap(5)
					.addComponent(txtHpInc, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(oK_Button, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
					.addGap(37))
		);
		contentPane.setLayout(gl_contentPane);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				dispose();
			}
		});
		setResizable(false);
		// Centres again after setBounds, so the dialog opens in the middle of the screen rather
		// than at 100,100.
		setLocationRelativeTo(null);
	}

}
