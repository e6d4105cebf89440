package com.cu.dialogbox;

import com.cu.config.utils;
import com.cu.main.Log;
import com.cu.posprinter.Pos_Printer;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

/**
 * Modal dialog for a printer's general options. It reads the string fields of the given
 * Pos_Printer on open and writes them back only when Save is pressed and its checks pass.
 */
public class DialogBoxAdvancedOptions {
	static final Log logger = new Log(DialogBoxAdvancedOptions.class.getName());
	
	private JDialog frame;
	
	/**
	 * Bit values that are ORed together into GenSettings, stored as a decimal string. For example,
	 * "40" is 32|8, so Mapcharset and Power Notify start checked. This dialog only edits bits 8,
	 * 32, 64, 128 and 256.
	 */
	private static long SETTINGS_NONE                         =  0;
	private static long SETTINGS_OPENCDTCUT                   =  1;
	private static long SETTINGS_EVENTCOMMERROR               =  2;
	private static long SETTINGS_OPENCDPRINTNORMAL            =  4;
	private static long SETTINGS_POWERNOTENABLED     =  8;
	private static long SETTINGS_DISABLECHECKDEV              = 16;

	private static long SETTINGS_MAPCHARSETDEFENABLED         = 32;
	private static long SETTINGS_FRIBIDIDISABLE               = 64;
	private static long SETTINGS_ADDLFDISABLE               = 128;
	private static long SETTINGS_FRIBIDIWORDMODE              = 256;
	private static long SETTINGS_UNSCALEBARCODEHRI            = 512;
	/**
	 * Shown in the disabled value field when the stored code page or LF count is -1, meaning "use
	 * default".
	 */
	private int defCP = 0;
	private int defNumLFBeforeCUT = 0;
	private boolean suppBarcode1DGraphicsMode;
	private final JTextField textBoxCodePageValue;
	private final JTextField textBoxNumLFBeboreCutValue;

	/**
	 * Create the dialog.
	 */
	public DialogBoxAdvancedOptions(Pos_Printer pos_printer_associato, int _defCP, int _defNumLFBeforeCUT) {
		
		// The value is read once here. It decides whether the HRI checkbox is usable and whether
		// Save touches the HRI bit.
		defCP = _defCP;
		defNumLFBeforeCUT = _defNumLFBeforeCUT;
		suppBarcode1DGraphicsMode = pos_printer_associato.suppBarcode1DGraphicsMode;
			
		logger.trace("DialogBoxAdvancedOptions Enter");

		frame = new JDialog();
		// The default modality is application modal, so setVisible(true) at the end blocks this
		// constructor until the dialog is disposed.
		frame.setModalityType(Dialog.DEFAULT_MODALITY_TYPE); 
		frame.getContentPane().setFont(new Font("Tahoma", Font.PLAIN, 16));
		frame.setBounds(100, 100, 400, 500);
		frame.getContentPane().setLayout(null);
		// The window close button is routed to the listener below, which disposes without saving,
		// the same as Cancel.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);
		frame.setTitle("Additional options");
		// Called after setBounds, so this centres the 400x500 dialog on screen and overrides the
		// 100,100 position.
		frame.setLocationRelativeTo(null);
		
		Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logoSmall.png"));
		frame.setIconImage(img);
		
		//Button Cancel
		JButton Cancel_Button = new JButton("Cancel");
		Cancel_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});
		Cancel_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Cancel_Button.setBounds(37, 411, 106, 39);
		frame.getContentPane().add(Cancel_Button);

		//Button Save
		final JButton Save_Button = new JButton("SAVE");
		Save_Button.setFont(new Font("Tahoma", Font.PLAIN, 16));
		Save_Button.setBounds(245, 411, 99, 39);
		frame.getContentPane().add(Save_Button);


		//Spiego al CheckBox PowerNotify che deve essere abilitato di default
		final JCheckBox PowerNotifyEnabledDefault_CheckBox = new JCheckBox("Power Notify enabled by default");
		PowerNotifyEnabledDefault_CheckBox.setBounds(8, 10, 265, 21);
		PowerNotifyEnabledDefault_CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(PowerNotifyEnabledDefault_CheckBox);
		
		//Spiego al CheckBox MapcharsetEnable che deve essere abilitato di default
		final JCheckBox MapcharsetEnable_CheckBox = new JCheckBox("Mapcharset enabled by default");
		MapcharsetEnable_CheckBox.setBounds(8, 40, 265, 21);
		MapcharsetEnable_CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(MapcharsetEnable_CheckBox);

		//Spiego al CheckBox DisableFribidi
		final JCheckBox DisableFribidi_CheckBox = new JCheckBox("Disable Right-Left text rotation");
		DisableFribidi_CheckBox.setBounds(8, 70, 265, 21);
		DisableFribidi_CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(DisableFribidi_CheckBox);

		//Spiego al CheckBox AddAutoLFDisable
		final JCheckBox AddAutoLFDisable_CheckBox = new JCheckBox("Disable automatically add LF into PrintNormal");
		AddAutoLFDisable_CheckBox.setBounds(8, 100, 372, 21);
		AddAutoLFDisable_CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(AddAutoLFDisable_CheckBox);

		//Spiego al CheckBox DisableBarcodeHRIZoom
		final JCheckBox DisableBarcodeHRIZoom_CheckBox = new JCheckBox("Disable zoom HRI barcode");
		DisableBarcodeHRIZoom_CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		DisableBarcodeHRIZoom_CheckBox.setBounds(8, 130, 372, 21);
		frame.getContentPane().add(DisableBarcodeHRIZoom_CheckBox);

		//Spiego al CheckBox Log che devo abilitare il LOG
		final JCheckBox LogEnable_CheckBox = new JCheckBox("Enable Log");
		LogEnable_CheckBox.setFont(new Font("Tahoma", Font.PLAIN, 15));
		LogEnable_CheckBox.setBounds(10, 195, 307, 21);
		frame.getContentPane().add(LogEnable_CheckBox);
		
		
		//TextBox LogPath
		final JTextField textBoxLogPath = new JTextField();
		textBoxLogPath.setFont(new Font("Tahoma", Font.PLAIN, 15));
		textBoxLogPath.setColumns(10);
		textBoxLogPath.setBounds(18, 223, 345, 20);
		frame.getContentPane().add(textBoxLogPath);		
		
		//Se premo sulla casella del LOG devo abilitare/disabilitare la pathLogBox
		LogEnable_CheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(LogEnable_CheckBox.isSelected() == false) //Devo disabilitare
					textBoxLogPath.setEnabled(false);
				else //Devo abilitare
					textBoxLogPath.setEnabled(true);
			}
		});			
		
		
		
		//Spengo al radioButtonCodePageDefault che deve essere selezionato di default
		final JRadioButton radioButtonCodePageDefault = new JRadioButton("Code Page Default");
		radioButtonCodePageDefault.setBounds(10, 266, 155, 23);
		radioButtonCodePageDefault.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(radioButtonCodePageDefault);			
		
		//Spiego al radioButtoncodePageValue che deve permettere di scegliere un valore
		final JRadioButton radioButtonCodePageValue = new JRadioButton("Code Page Value:");
		radioButtonCodePageValue.setBounds(10, 286, 149, 23);
		radioButtonCodePageValue.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(radioButtonCodePageValue);		

		//creo il gruppo bottoni radioButtonCodePage...
		final ButtonGroup groupCodePage = new ButtonGroup();
		groupCodePage.add(radioButtonCodePageDefault);
		groupCodePage.add(radioButtonCodePageValue);
		
		//creo campo di testo per inserire un valore della code page
		textBoxCodePageValue = new JTextField();
		textBoxCodePageValue.setBounds(169, 286, 64, 20);
		textBoxCodePageValue.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(textBoxCodePageValue);		
		textBoxCodePageValue.setColumns(10);

		//Se premo sulla casella CodePageDefault devo disabilitare textBoxCodePageValue
		radioButtonCodePageDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(radioButtonCodePageDefault.isSelected()) //Devo disabilitare
					textBoxCodePageValue.setEnabled(false);
			}
		});

		//Se premo sulla casella CodePageValue devo abilitare textBoxCodePageValue
		radioButtonCodePageValue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(radioButtonCodePageValue.isSelected()) //Devo abilitare
					textBoxCodePageValue.setEnabled(true);
			}
		});		


		//Spiego al radioButtonNumLFBeforeCutDefault che deve essere selezionato di default
		final JRadioButton radioButtonNumLFBeforeCutDefault = new JRadioButton("Number of LF before Cut Default");
		radioButtonNumLFBeforeCutDefault.setBounds(10, 337, 245, 23);
		radioButtonNumLFBeforeCutDefault.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(radioButtonNumLFBeforeCutDefault);

		//Spiego al radioButtonNumLFBeforeCutValue che deve permettere di scegliere un valore
		final JRadioButton radioButtonNumLFBeforeCutValue = new JRadioButton("Number of LF before Cut Value:");
		radioButtonNumLFBeforeCutValue.setBounds(10, 357, 245, 23);
		radioButtonNumLFBeforeCutValue.setFont(new Font("Tahoma", Font.PLAIN, 15));
		frame.getContentPane().add(radioButtonNumLFBeforeCutValue);		

		
		//creo il gruppo bottoni radioButtonNumLFBeforeCut...
		final ButtonGroup groupNumLFBeforeCut = new ButtonGroup();
		groupNumLFBeforeCut.add(radioButtonNumLFBeforeCutDefault);
		groupNumLFBeforeCut.add(radioButtonNumLFBeforeCutValue);
		
		//creo campo di testo per inserire un valore del comando LF before cut
		textBoxNumLFBeboreCutValue = new JTextField();
		textBoxNumLFBeboreCutValue.setColumns(10);
		textBoxNumLFBeboreCutValue.setFont(new Font("Tahoma", Font.PLAIN, 15));
		textBoxNumLFBeboreCutValue.setBounds(261, 357, 64, 20);
		frame.getContentPane().add(textBoxNumLFBeboreCutValue);
		
		
		//Se premo sulla casella NumLFBeforeCutDefault devo disabilitare textBoxNumLFBeboreCutValue
		radioButtonNumLFBeforeCutDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(radioButtonNumLFBeforeCutDefault.isSelected()) //Devo disabilitare
					textBoxNumLFBeboreCutValue.setEnabled(false);
			}
		});

		//Se premo sulla casella NumLFBeforeCutValue devo abilitare textBoxNumLFBeboreCutValue
		radioButtonNumLFBeforeCutValue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(radioButtonNumLFBeforeCutValue.isSelected()) //Devo abilitare
					textBoxNumLFBeboreCutValue.setEnabled(true);
			}
		});	
		
				
		
		//creo il gruppo bottoni
		final ButtonGroup group = new ButtonGroup();		
		
		//CARICO LE IMPOSTAZIONI GENERALI SUL CHECKBOX relative
		int iSettings = 0;
		// A missing or non-numeric GenSettings counts as 0, so every box starts unchecked.
		try { iSettings = Integer.parseInt(pos_printer_associato.GenSettings); } catch(Exception ex) { } 

		//Carica lo stato della checkbox PowerNotify
		if((iSettings & SETTINGS_POWERNOTENABLED) != 0)
			PowerNotifyEnabledDefault_CheckBox.setSelected(true);
		else
			PowerNotifyEnabledDefault_CheckBox.setSelected(false);
		
		//Carica lo stato della checkbox Mapcharset
		if((iSettings & SETTINGS_MAPCHARSETDEFENABLED) != 0) {
			MapcharsetEnable_CheckBox.setSelected(true);
		} else
			MapcharsetEnable_CheckBox.setSelected(false);
		
		//Carica lo stato della checkbox Fribidi
		if((iSettings & SETTINGS_FRIBIDIDISABLE) != 0)
			DisableFribidi_CheckBox.setSelected(true);
		else
			DisableFribidi_CheckBox.setSelected(false);

		
		//Carica lo stato della checkbox AddAutoLF
		if((iSettings & SETTINGS_ADDLFDISABLE) != 0)
			AddAutoLFDisable_CheckBox.setSelected(true);
		else
			AddAutoLFDisable_CheckBox.setSelected(false);
		
		
			//funziona solo per le stampanti che supportano il comando Barcode_1D_GraphicsModeImmediate
		if(suppBarcode1DGraphicsMode == true) {
			// When the printer lacks the graphics-mode barcode command, the box stays disabled and
			// unticked, and Save leaves the HRI bit as it was stored.
			DisableBarcodeHRIZoom_CheckBox.setEnabled(true);
			if((iSettings & SETTINGS_UNSCALEBARCODEHRI) != 0)
				DisableBarcodeHRIZoom_CheckBox.setSelected(true);
			else
				DisableBarcodeHRIZoom_CheckBox.setSelected(false);
		} else
			DisableBarcodeHRIZoom_CheckBox.setEnabled(false);
		
		
		//Carica lo stato della checkbox Log
		int iLogOutput = 0;
		// Any non-zero integer means logging is on. Save writes it back as "1" or "0".
		try { iLogOutput = Integer.parseInt(pos_printer_associato.LogOutput); } catch(Exception ex) { } 
		// Calling setSelected does not fire ActionListeners, so the path field's enabled state
		// must be set here by hand. The same applies to the radio groups below.
		if(iLogOutput != 0) {
			LogEnable_CheckBox.setSelected(true);
			textBoxLogPath.setEnabled(true);
		}
		else {
			LogEnable_CheckBox.setSelected(false);
			textBoxLogPath.setEnabled(false);
		}
				
		textBoxLogPath.setText(pos_printer_associato.LogPath);	
		

		// These bordered panels are only frames around the log, code page and LF groups. With the
		// null layout, components added later are painted beneath earlier ones, so the panels sit
		// behind the controls they frame.
		JPanel panel = new JPanel();
		panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel.setBounds(8, 258, 372, 64);
		frame.getContentPane().add(panel);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_1.setBounds(8, 187, 372, 64);
		frame.getContentPane().add(panel_1);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_2.setBounds(8, 329, 372, 64);
		frame.getContentPane().add(panel_2);
		
			//CARICO LA PANE DEFAULT PER LA CodePage
		int iGenDefCodePage = -1;
		try {iGenDefCodePage= Integer.parseInt(pos_printer_associato.GenDefCodePage);} catch(Exception ex) {}

		// -1, also the result of a missing or non-numeric value, selects Default.
		if(iGenDefCodePage == -1){
			radioButtonCodePageDefault.setSelected(true);
			
			textBoxCodePageValue.setText(String.valueOf(defCP));
			textBoxCodePageValue.setEnabled(false);
		} else {
			radioButtonCodePageValue.setSelected(true);
			
			textBoxCodePageValue.setText(String.valueOf(iGenDefCodePage));
			textBoxCodePageValue.setEnabled(true);
		}



		//CARICO LA PANE DEFAULT PER LA Num LF before Cut
		int iGenNumLFBeforeCut = -1;
		// Same -1 rule as the code page.
		try {iGenNumLFBeforeCut= Integer.parseInt(pos_printer_associato.GenNumLFBeforeCut);} catch(Exception ex) {}

		if(iGenNumLFBeforeCut == -1){
			radioButtonNumLFBeforeCutDefault.setSelected(true);
			
			textBoxNumLFBeboreCutValue.setText(String.valueOf(defNumLFBeforeCUT));
			textBoxNumLFBeboreCutValue.setEnabled(false);
		} else {
			radioButtonNumLFBeforeCutValue.setSelected(true);
			
			textBoxNumLFBeboreCutValue.setText(String.valueOf(iGenNumLFBeforeCut));
			textBoxNumLFBeboreCutValue.setEnabled(true);
		}		
		//se schiaccio Save salvo tutte le impostazioni nelle rispettive variabili dell'oggetto stampante/printer
		Save_Button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				//Costrollo se il path del log e' valido
				if(LogEnable_CheckBox.isSelected()) {
					
					// The path is checked only when logging is enabled. On failure, Save returns
					// before anything is written and the dialog stays open.
					String strLogFolderPath = textBoxLogPath.getText();
					if(strLogFolderPath == null || strLogFolderPath.length() == 0 || utils.isValidPath(strLogFolderPath) == false) {
						JOptionPane.showMessageDialog(null, "ERROR :The Log Path is empty or not valid");
						return;
					}
				}				


				//SALVO SE HO CHECK/UNCHECK POWERNOTIFY
				int iSettings = 0;
				// This re-reads the stored GenSettings rather than starting from 0, so bits this
				// dialog has no checkbox for (1, 2, 4, 16) keep their stored value.
				try { iSettings= Integer.parseInt(pos_printer_associato.GenSettings); } catch(Exception ex) { }
				if(PowerNotifyEnabledDefault_CheckBox.isSelected())
					iSettings |= SETTINGS_POWERNOTENABLED;
				else
					iSettings &= ~SETTINGS_POWERNOTENABLED;

				//SALVO SE HO CHECK/UNCHECK MAPCHARSET ENABLE
				if(MapcharsetEnable_CheckBox.isSelected())
					iSettings |= SETTINGS_MAPCHARSETDEFENABLED;
				else
					iSettings &= ~SETTINGS_MAPCHARSETDEFENABLED;

				//SALVO SE HO CHECK/UNCHECK FRIBIDI ENABLE
				if(DisableFribidi_CheckBox.isSelected())
					iSettings |= SETTINGS_FRIBIDIDISABLE;
				else
					iSettings &= ~SETTINGS_FRIBIDIDISABLE;

				//SALVO SE HO CHECK/UNCHECK ADDAUTOLF ENABLE
				if(AddAutoLFDisable_CheckBox.isSelected())
					iSettings |= SETTINGS_ADDLFDISABLE;
				else
					iSettings &= ~SETTINGS_ADDLFDISABLE;		
				
				//SALVO SE HO CHECK/UNCHECK UNSCALEBARCODEHRI
				if(suppBarcode1DGraphicsMode == true) {
					// The flags are long and iSettings is int. The compound assignment narrows the
					// result back to int, which is lossless because every flag is below 2^31.
					if(DisableBarcodeHRIZoom_CheckBox.isSelected())
						iSettings |= SETTINGS_UNSCALEBARCODEHRI;
					else
						iSettings &= ~SETTINGS_UNSCALEBARCODEHRI;		
				}

				// The field and edit_GenSettings are given the same string.
				pos_printer_associato.GenSettings = String.valueOf(iSettings);
				pos_printer_associato.edit_GenSettings(String.valueOf(iSettings));

				//SALVO SE HO CHECK/UNCHECK ENABLE LOG
				if(LogEnable_CheckBox.isSelected())
					pos_printer_associato.LogOutput = "1";
				else
					pos_printer_associato.LogOutput = "0";

				//SALVO PATH LOG
				pos_printer_associato.LogPath  = textBoxLogPath.getText();
				
				// The log path is saved even when logging is disabled, so it is still there if
				// logging is turned back on.
				pos_printer_associato.edit_LogOutput(pos_printer_associato.LogOutput);
				pos_printer_associato.edit_LogPath(pos_printer_associato.LogPath);
				
				
				//SALVO IL VALORE DEFAULT DELLA CodePage
				pos_printer_associato.GenDefCodePage = "-1";
				// Any value that is empty or not an integer falls back to "-1" without warning,
				// which is the same as choosing Default. A typed -1 also means Default.
				if(radioButtonCodePageValue.isSelected()) {
					String strGenDefCodePage = textBoxCodePageValue.getText();
					
					if(strGenDefCodePage.length() > 0)
						try { 
							Integer.parseInt(strGenDefCodePage);
							pos_printer_associato.GenDefCodePage = strGenDefCodePage;
						} catch(Exception ex) { }
				}					
				pos_printer_associato.edit_GenDefCodePage(pos_printer_associato.GenDefCodePage);
				
				//SALVO IL VALORE DEFAULT DELLA Num LF before Cut
				pos_printer_associato.GenNumLFBeforeCut = "-1";
				// Same fallback rule as the code page: an unparsable count is saved as "-1".
				if(radioButtonNumLFBeforeCutValue.isSelected()) {
					String strGenNumLFBeforeCut = textBoxNumLFBeboreCutValue.getText();
					
					if(strGenNumLFBeforeCut.length() > 0)
						try { 
							Integer.parseInt(strGenNumLFBeforeCut);
							pos_printer_associato.GenNumLFBeforeCut = strGenNumLFBeforeCut;
						} catch(Exception ex) { }
				}					
				pos_printer_associato.edit_GenNumLFBeforeCut(pos_printer_associato.GenNumLFBeforeCut);				
				
				
				
				frame.dispose();
			}
		});
		
		// Together with DO_NOTHING_ON_CLOSE, this makes closing the window discard changes.
		frame.addWindowListener(new java.awt.event.WindowAdapter() { 
			public void windowClosing(WindowEvent windowEvent){
				frame.dispose();
			}
		});	
		
			
		// Blocks here while the modal dialog is open.
		frame.setVisible(true);

		// Logged only after the dialog has been closed by Save, Cancel or the window close button.
		logger.trace("DialogBoxAdvancedOptions Exit");
	}

}
