/*
 * Swing demo window that drives one JavaPOS POSPrinter and one CashDrawer through the open, claim,
 * enable, print, release and close steps, and logs the result of every device call. The
 * constructor runs initialize. It builds every panel disabled, and if ../jpos.xml exists it starts
 * a SwingWorker that reads the device names off the event thread; done() then fills the two device
 * combo boxes, or disposes the window when nothing usable was found. Button handlers call the
 * device and pass the error codes to ShowResult, which writes a timestamped log line, and to
 * ManageError, which shows a dialog and makes the handler return. Enabling the printer reads its
 * code page and column lists into arrays that stay index-aligned with two combo boxes, and the
 * macro print handlers re-apply the selected code page when they finish.
 */
package com.cu.jposdemo.main;

import com.cu.cashdrawer.Cash_Drawer_List;
import com.cu.jposdemo.dialogbox.Loading;
import com.cu.jposdemo.posprinter.CPDescription;
import com.cu.posprinter.Pos_Printer_List;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jpos.CashDrawer;
import jpos.JposException;
import jpos.POSPrinter;
import jpos.events.DirectIOEvent;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the two device objects and the widgets that several methods share. Everything else is a
 * local of initialize that the anonymous listeners capture, so any handler that needs those
 * panels, the log model or the list has to be registered inside initialize.
 */
public class Pos_Demo {

	/**
	 * One receipt line for the ticket demo: a label and a whole-number price. print_ticket_button
	 * adds the prices into a double total, for example 40 + 20 + 10 + 40 + 25 = 135.
	 */
	class ITEMTICKET {
		public String strDescription;
		public long dwPrice;

		public ITEMTICKET(String _strDescription, long _dwPrice) {
			strDescription = _strDescription;
			dwPrice = _dwPrice;
		}
	}

	/**
	 * Mirror of the PRINT NORMAL text pane. The document listener in initialize copies the pane
	 * text into Text on each edit, and print() replaces Text with its decoded form.
	 */
	class Print_Comandext {
		public String Text;
		public String Comand;

		Print_Comandext(String Text) {
			this.Text = Text;
		}

		/**
		 * Decodes in place, so each call decodes the current Text again. Trace: \5C41 becomes \41
		 * after the first call, because 5C is the backslash, and becomes A after the second.
		 */
		public void print() {
			Text = Pos_Demo.this.Filter(Text);
		}
	}

	/**
	 * Used as the frame title and as the caption of every error dialog that ManageError shows.
	 */
	public static String Title = "Receipt Printer JPOS Demo v1.0.1";
	// XML DEFAULT FILE PATH
	public static String strXmlDefaultFilePath = ".."+File.separator+"jpos.xml";

	// GLOBAL POS PRINTER OBJECT
	POSPrinter printer;
	// GLOBAL CASH DRAWER OBJECT
	CashDrawer drawer;
	// GLOBAL CODE PAGE SELECTED
	int iCPSelected = 999;		// ANSI character set
	// GLOBAL CODE COLUMN SELECTED
	int iCOLSelected = 0;

	/**
	 * The single window. Its close button is handled only by the window listener registered at the
	 * end of the file-found branch of initialize.
	 */
	private JFrame frame;
	private JTextField txtPosPrinter;
	private JTextField txtCashDrawer;
	private JTextField txtPrintNormal;
	private JTextField txtSetBitmap;
	private JTextField txtPrintBitmap;
	private JTextField txtMacroPrint;
	private JTextField txtLogs;
	private JTextField txtxxToSend;
	private JTextField txtImageFilePath;
	private JTextField txtImageFilePath_1;
	private JTextField txtImageId;
	private JTextField filepathextfield;
	private JTextField bitmap_textField;
	
	/**
	 * Read-only display that UpdateCurrentCP fills with the code page the printer reports, after
	 * ENABLE and after each code page change.
	 */
	private JTextField textCurrentCP;
	private JComboBox cplist_comboBox;
	/**
	 * Code pages that RefreshCPList read from the printer. Entry i is the page shown at index i of
	 * cplist_comboBox. The array is empty until the printer is first enabled, so before that
	 * IsCPSupported is false for every page.
	 */
	private int[] dwArrayCPSupported = new int[0];
	private JTextField textCurrentCOL;
	private JComboBox collist_comboBox;
	/**
	 * Column counts that RefreshCOLList read from the printer. Entry i is the value shown at index
	 * i of collist_comboBox. The array is empty until the first ENABLE.
	 */
	private int[] dwArrayCOLSupported = new int[0];
	private JTextField txtPrintTools;

	/**
	 * Builds and shows the window on the Swing event thread. If ../jpos.xml is missing, the
	 * constructor ends the process itself, so setVisible is never reached. Any other constructor
	 * exception is only printed and leaves no window.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Pos_Demo window = new Pos_Demo();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the eight bordered panels and lays them out, disables them all, then branches on
	 * whether the XML file exists. If it does, it starts the loading worker and registers every
	 * handler, and each handler captures the local panels, log model, list and scroll bar. If it
	 * does not, it shows an error dialog and exits.
	 */
	private void initialize() {
		// POS PRINTER AND CASH DRAWER LISTS, FILLED FROM THE XML FILE
		Pos_Printer_List pos_printer_list = new Pos_Printer_List();
		Cash_Drawer_List cash_drawer_list = new Cash_Drawer_List();
		// The two device objects are created once here. Every handler reuses them, and open and
		// close only change which logical device each one works with.
		printer = new POSPrinter();
		drawer = new CashDrawer();
		String printer_name = "";
		String drawer_name = "";
		String ESC = "";
		String LF = "\n";
		// Starts empty. The sample text is set on the pane before the document listener is
		// attached, so Text stays empty until the user first edits the pane.
		Print_Comandext print_normal_text = new Print_Comandext("");

		frame = new JFrame();
		frame.setBounds(200, 0, 956, 764);
		// The default close action is turned off. Closing is handled by the window listener that
		// calls System.exit, which is registered only when the XML file exists.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logo1.png"));
		frame.setIconImage(img);
		frame.setTitle(Title);
		frame.setResizable(false);
		// This call runs after setBounds, so it replaces the 200,0 position with a screen-centred
		// one and keeps the 956x764 size.
		frame.setLocationRelativeTo(null);

		// Each panel gets a light grey line border. These eight panels are the units that
		// setPanelEnabled and EnablePrinterFunctions switch on and off.
		JPanel pos_panel = new JPanel();
		pos_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel cash_panel = new JPanel();
		cash_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel print_normal_panel = new JPanel();
		print_normal_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel set_bitmap_panel = new JPanel();
		set_bitmap_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel print_bitmap_panel = new JPanel();
		print_bitmap_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel macro_print_panel = new JPanel();
		macro_print_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel macro_prntools_panel = new JPanel();
		macro_prntools_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));
		JPanel logs_panel = new JPanel();
		logs_panel.setBorder(new LineBorder(Color.LIGHT_GRAY));

		/* -------------------------------------------------------------------------------------
				MACRO PRINT PANEL
			-------------------------------------------------------------------------------------*/
		txtMacroPrint = new JTextField();
		txtMacroPrint.setText("MACRO PRINT");
		txtMacroPrint.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtMacroPrint.setEditable(false);
		txtMacroPrint.setColumns(10);
		txtMacroPrint.setBorder(null);

		JButton print_ticket_button = new JButton("PRINT TICKET");
		print_ticket_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		// The HTML labels split the text over several lines so that it fits on the 70-pixel-wide
		// loop and code page buttons set in the layout below.
		JButton print_loop_button = new JButton("<html>PRINT<br>LOOP<br>TEXT</html>\r\n");
		print_loop_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton print_cptext_button = new JButton("<html><center>PRINT<br>CP<br>TEXT</center></html>");
		print_cptext_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton print_pmticket_button = new JButton("PRINT PM TICKET");
		print_pmticket_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Macro print column: the title, the ticket button across the full width, the loop and
		// code page buttons side by side, then the page mode ticket button.
		GroupLayout gl_macro_print_panel = new GroupLayout(macro_print_panel);
		gl_macro_print_panel.setHorizontalGroup(
			gl_macro_print_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_macro_print_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_macro_print_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_macro_print_panel.createParallelGroup(GroupLayout.Alignment.LEADING, false)
							.addComponent(txtMacroPrint, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
							.addComponent(print_ticket_button, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
							.addGroup(gl_macro_print_panel.createSequentialGroup()
								.addComponent(print_loop_button, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(print_cptext_button, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
						.addComponent(print_pmticket_button, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_macro_print_panel.setVerticalGroup(
			gl_macro_print_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_macro_print_panel.createSequentialGroup()
					.addComponent(txtMacroPrint, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(print_ticket_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_macro_print_panel.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(print_cptext_button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(print_loop_button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(print_pmticket_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(38, Short.MAX_VALUE))
		);
		macro_print_panel.setLayout(gl_macro_print_panel);

		/* -------------------------------------------------------------------------------------
				PRINT NORMAL PANEL
			-------------------------------------------------------------------------------------*/
		txtPrintNormal = new JTextField();
		// Title fields are read-only and borderless so that they look like labels. The same
		// pattern repeats for every title field below.
		txtPrintNormal.setText("PRINT NORMAL\r\n");
		txtPrintNormal.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtPrintNormal.setEditable(false);
		txtPrintNormal.setColumns(10);
		txtPrintNormal.setBorder(null);

		JButton print_button = new JButton("PRINT");
		print_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Hint for the escape that Filter decodes before print_button sends each line. For example
		// \1B becomes character 27 and \41 becomes A.
		txtxxToSend = new JTextField();
		txtxxToSend.setText("(\\XX to send HEX byte)\r\n");
		txtxxToSend.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtxxToSend.setEditable(false);
		txtxxToSend.setColumns(10);
		txtxxToSend.setBorder(null);

		JScrollPane scrollPane = new JScrollPane();

		JButton setcp_button = new JButton("" + "".replaceAll("", "") + "</html>");
		setcp_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Bordered, read-only box under the code page combo box. UpdateCurrentCP writes the
		// printer's current code page here.
		textCurrentCP = new JTextField();
		textCurrentCP.setFont(new Font("Dialog", Font.PLAIN, 12));
		textCurrentCP.setEditable(false);
		textCurrentCP.setColumns(10);
		textCurrentCP.setBorder(BorderFactory.createLineBorder(Color.black));

		// Filled by RefreshCPList with one description per supported page. The setcp and macro
		// handlers turn its selected index into a code page through dwArrayCPSupported.
		cplist_comboBox = new JComboBox();

		JButton setcol_button = new JButton("<html>SET\r<br>COL</html>");
		setcol_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		// Read-only box that UpdateCurrentCOL fills with the printer's current line width in
		// characters.
		textCurrentCOL = new JTextField();
		textCurrentCOL.setFont(new Font("Dialog", Font.PLAIN, 12));
		textCurrentCOL.setEditable(false);
		textCurrentCOL.setColumns(10);
		textCurrentCOL.setBorder(BorderFactory.createLineBorder(Color.black));

		// Filled by RefreshCOLList with the bare column counts, in the same order as
		// dwArrayCOLSupported.
		collist_comboBox = new JComboBox();

		// The text editor spans the panel. Below it sit PRINT, then the column combo box with its
		// current value and SET COL, then the code page combo box with its current value and the
		// code page button.
		GroupLayout gl_print_normal_panel = new GroupLayout(print_normal_panel);
		gl_print_normal_panel.setHorizontalGroup(
			gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_print_normal_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 563, Short.MAX_VALUE)
						.addGroup(gl_print_normal_panel.createSequentialGroup()
							.addComponent(print_button, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
							.addGap(26)
							.addGroup(gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(collist_comboBox, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
								.addComponent(textCurrentCOL, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(setcol_button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
							.addGroup(gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(textCurrentCP)
								.addComponent(cplist_comboBox, 0, 151, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(setcp_button, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(gl_print_normal_panel.createSequentialGroup()
							.addComponent(txtxxToSend, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(375, Short.MAX_VALUE))
						.addGroup(gl_print_normal_panel.createSequentialGroup()
							.addComponent(txtPrintNormal, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(440, Short.MAX_VALUE))))
		);
		gl_print_normal_panel.setVerticalGroup(
			gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_print_normal_panel.createSequentialGroup()
					.addComponent(txtPrintNormal, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(txtxxToSend, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addGroup(gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(setcol_button, GroupLayout.DEFAULT_SIZE, 49, Short.MAX_VALUE)
						.addGroup(GroupLayout.Alignment.LEADING, gl_print_normal_panel.createSequentialGroup()
							.addGap(3)
							.addGroup(gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(setcp_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_print_normal_panel.createSequentialGroup()
									.addComponent(cplist_comboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(textCurrentCP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addGroup(GroupLayout.Alignment.LEADING, gl_print_normal_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(gl_print_normal_panel.createSequentialGroup()
								.addComponent(collist_comboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
								.addComponent(textCurrentCOL, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_print_normal_panel.createSequentialGroup()
								.addComponent(print_button, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE)
								.addGap(1))))
					.addGap(9))
		);

		// TEXT TO PRINT, KEPT IN print_normal_text
		JTextPane text_command = new JTextPane();
		// Sample lines, each starting with a \1B escape. print_button reads this pane directly,
		// splits the text at newlines and decodes each line with Filter before printing.
		text_command.setText("\\1B|stCTestPrint1\r\n\\1B|bCTestPrint2\r\n\\1B|iCTestPrint3");
		// All three document events copy the whole pane text, so after any insert, removal or
		// attribute change Text matches what the pane shows.
		text_command.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				print_normal_text.Text = text_command.getText();
			}

			public void removeUpdate(DocumentEvent e) {
				print_normal_text.Text = text_command.getText();
			}

			public void changedUpdate(DocumentEvent e) {
				print_normal_text.Text = text_command.getText();
			}
		});
		// The pane sits inside the scroll pane's viewport, which is where setPanelEnabled looks
		// for it when enabling or disabling this panel.
		scrollPane.setViewportView(text_command);
		print_normal_panel.setLayout(gl_print_normal_panel);

		/* -------------------------------------------------------------------------------------
				SET BITMAP PANEL
			-------------------------------------------------------------------------------------*/
		txtSetBitmap = new JTextField();
		txtSetBitmap.setText("SET BITMAP");
		txtSetBitmap.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtSetBitmap.setEditable(false);
		txtSetBitmap.setColumns(10);
		txtSetBitmap.setBorder(null);

		JButton set_button = new JButton("SET");
		set_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		// BITMAP NUMBERS 1-50
		JComboBox beatmap_comboBox = new JComboBox();
		// Items are the Integers 1 to 50, so index i stands for bitmap number i + 1, the number
		// set_button passes to setBitmap.
		for (int i = 0; i < 50; i++) {
			beatmap_comboBox.addItem(i + 1);
		}
		beatmap_comboBox.setSelectedIndex(0);

		txtImageFilePath = new JTextField();
		txtImageFilePath.setText("Image File Path");
		txtImageFilePath.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtImageFilePath.setEditable(false);
		txtImageFilePath.setColumns(10);
		txtImageFilePath.setBorder(null);

		txtImageId = new JTextField();
		txtImageId.setText("Image ID");
		txtImageId.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtImageId.setEditable(false);
		txtImageId.setColumns(10);
		txtImageId.setBorder(null);

		// Editable path that set_button reads on each click. It is separate from the path used by
		// the PRINT BITMAP panel.
		filepathextfield = new JTextField();
		filepathextfield.setText("logo.jpg");
		filepathextfield.setFont(new Font("Dialog", Font.PLAIN, 12));
		filepathextfield.setColumns(10);
		filepathextfield.setBorder(null);

		GroupLayout gl_set_bitmap_panel = new GroupLayout(set_bitmap_panel);
		gl_set_bitmap_panel.setHorizontalGroup(
			gl_set_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_set_bitmap_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_set_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, gl_set_bitmap_panel.createSequentialGroup()
							.addComponent(filepathextfield, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
							.addGap(17))
						.addGroup(GroupLayout.Alignment.TRAILING, gl_set_bitmap_panel.createSequentialGroup()
							.addGroup(gl_set_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(gl_set_bitmap_panel.createSequentialGroup()
									.addComponent(txtImageId, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
									.addGap(18)
									.addComponent(beatmap_comboBox, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
								.addComponent(txtSetBitmap, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtImageFilePath, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE))
							.addContainerGap(21, Short.MAX_VALUE))
						.addGroup(gl_set_bitmap_panel.createSequentialGroup()
							.addComponent(set_button, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
							.addGap(17))))
		);
		gl_set_bitmap_panel.setVerticalGroup(
			gl_set_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_set_bitmap_panel.createSequentialGroup()
					.addComponent(txtSetBitmap, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(txtImageFilePath, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(filepathextfield, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addGap(7)
					.addGroup(gl_set_bitmap_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(txtImageId, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
						.addComponent(beatmap_comboBox, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(set_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(40, Short.MAX_VALUE))
		);
		set_bitmap_panel.setLayout(gl_set_bitmap_panel);

		/* -------------------------------------------------------------------------------------
				PRINT BITMAP PANEL
			-------------------------------------------------------------------------------------*/
		txtPrintBitmap = new JTextField();
		txtPrintBitmap.setText("PRINT BITMAP");
		txtPrintBitmap.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtPrintBitmap.setEditable(false);
		txtPrintBitmap.setColumns(10);
		txtPrintBitmap.setBorder(null);

		JButton print_bitmap_button = new JButton("PRINT");
		print_bitmap_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		txtImageFilePath_1 = new JTextField();
		txtImageFilePath_1.setText("Image File Path");
		txtImageFilePath_1.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtImageFilePath_1.setEditable(false);
		txtImageFilePath_1.setColumns(10);
		txtImageFilePath_1.setBorder(null);

		// Editable path that print_bitmap_button reads on each click and passes straight to
		// printBitmap.
		bitmap_textField = new JTextField();
		bitmap_textField.setText("logogen.jpg");
		bitmap_textField.setFont(new Font("Dialog", Font.PLAIN, 12));
		bitmap_textField.setColumns(10);
		bitmap_textField.setBorder(null);

		GroupLayout gl_print_bitmap_panel = new GroupLayout(print_bitmap_panel);
		gl_print_bitmap_panel.setHorizontalGroup(
			gl_print_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_print_bitmap_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_print_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_print_bitmap_panel.createSequentialGroup()
							.addGroup(gl_print_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txtPrintBitmap, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
								.addComponent(txtImageFilePath_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addContainerGap(68, Short.MAX_VALUE))
						.addGroup(GroupLayout.Alignment.TRAILING, gl_print_bitmap_panel.createSequentialGroup()
							.addComponent(bitmap_textField, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
							.addGap(24))
						.addGroup(gl_print_bitmap_panel.createSequentialGroup()
							.addComponent(print_bitmap_button, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
							.addGap(24))))
		);
		gl_print_bitmap_panel.setVerticalGroup(
			gl_print_bitmap_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_print_bitmap_panel.createSequentialGroup()
					.addComponent(txtPrintBitmap, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(txtImageFilePath_1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(bitmap_textField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addGap(34)
					.addComponent(print_bitmap_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(42, Short.MAX_VALUE))
		);
		print_bitmap_panel.setLayout(gl_print_bitmap_panel);

		/* -------------------------------------------------------------------------------------
				LOGS PANEL
			-------------------------------------------------------------------------------------*/
		txtLogs = new JTextField();
		txtLogs.setText("Logs");
		txtLogs.setFont(new Font("Tahoma", Font.PLAIN, 15));
		txtLogs.setEditable(false);
		txtLogs.setColumns(10);
		txtLogs.setBorder(null);

		// Shared log store. WriteDisplayLog appends to it and empties it once it holds 150
		// entries, and the Clear button empties it on demand.
		DefaultListModel model = new DefaultListModel();
		JScrollPane scrollPane_1 = new JScrollPane();

		JButton clear_logs_button = new JButton("Clear");
		clear_logs_button.setToolTipText("Clear Logs");
		clear_logs_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		GroupLayout gl_logs_panel = new GroupLayout(logs_panel);
		gl_logs_panel.setHorizontalGroup(
			gl_logs_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_logs_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_logs_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(scrollPane_1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 880, Short.MAX_VALUE)
						.addGroup(gl_logs_panel.createSequentialGroup()
							.addComponent(txtLogs, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 689, Short.MAX_VALUE)
							.addComponent(clear_logs_button, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		gl_logs_panel.setVerticalGroup(
			gl_logs_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_logs_panel.createSequentialGroup()
					.addGroup(gl_logs_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(txtLogs, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
						.addComponent(clear_logs_button))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
					.addContainerGap())
		);

		// The list shows the shared model, so logging only has to add to the model and the list
		// updates itself.
		JList list = new JList(model);
		scrollPane_1.setViewportView(list);
		logs_panel.setLayout(gl_logs_panel);
		// Passed with the model and list to every logging call.
		JScrollBar vertical = scrollPane_1.getVerticalScrollBar();

		/* -------------------------------------------------------------------------------------
				CASH DRAWER PANEL
			-------------------------------------------------------------------------------------*/
		txtCashDrawer = new JTextField();
		txtCashDrawer.setText("CASH DRAWER");
		txtCashDrawer.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtCashDrawer.setEditable(false);
		txtCashDrawer.setColumns(10);
		txtCashDrawer.setBorder(null);

		// Runs open, claim and enable in one click. cash_close_button undoes them in reverse
		// order.
		JButton cash_open_claim_enable_button = new JButton("OPEN-CLAIM-ENABLE");
		cash_open_claim_enable_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton cash_close_button = new JButton("DISABLE-RELEASE-CLOSE");
		cash_close_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton cash_open_button = new JButton("Cash Drawer OPEN");
		cash_open_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Holds the drawer logical names read from the XML. It is locked while a drawer is open,
		// so the name shown is the one that was opened.
		JComboBox cash_comboBox = new JComboBox();
		JButton cash_statistics_button = new JButton("Stat.");
		cash_statistics_button.setToolTipText("Get Statistics");
		cash_statistics_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		GroupLayout gl_cash_panel = new GroupLayout(cash_panel);
		gl_cash_panel.setHorizontalGroup(
			gl_cash_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_cash_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cash_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_cash_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(txtCashDrawer, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_cash_panel.createSequentialGroup()
								.addComponent(cash_comboBox, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
								.addGap(18)
								.addComponent(cash_statistics_button, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_cash_panel.createSequentialGroup()
								.addComponent(cash_open_claim_enable_button, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
								.addGap(18)
								.addComponent(cash_open_button, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)))
						.addComponent(cash_close_button))
					.addContainerGap(93, Short.MAX_VALUE))
		);
		gl_cash_panel.setVerticalGroup(
			gl_cash_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_cash_panel.createSequentialGroup()
					.addComponent(txtCashDrawer, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_cash_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(cash_comboBox, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
						.addComponent(cash_statistics_button))
					.addGap(17)
					.addGroup(gl_cash_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(cash_open_claim_enable_button, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
						.addComponent(cash_open_button, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(cash_close_button, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(16, Short.MAX_VALUE))
		);
		cash_panel.setLayout(gl_cash_panel);

		/* -------------------------------------------------------------------------------------
				POS PRINTER PANEL
			-------------------------------------------------------------------------------------*/
		txtPosPrinter = new JTextField();
		txtPosPrinter.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtPosPrinter.setText("POS PRINTER\r\n");
		txtPosPrinter.setEditable(false);
		txtPosPrinter.setColumns(10);
		txtPosPrinter.setBorder(null);

		// Printer logical names. The open handler casts the selected item to String for
		// printer.open and then locks the box.
		JComboBox pos_comboBox = new JComboBox();
		// The printer steps are separate buttons, so the user presses OPEN, CLAIM and ENABLE in
		// that order. A step pressed out of order reports the device's error through ShowResult
		// and the ManageError dialog.
		JButton pos_open_button = new JButton("OPEN");
		pos_open_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton pos_claim_button = new JButton("CLAIM\r\n");
		pos_claim_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton pos_enable_button = new JButton("ENABLE");
		pos_enable_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton pos_disable_button = new JButton("DISABLE");
		pos_disable_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton pos_release_button = new JButton("RELEASE");
		pos_release_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton pos_close_button = new JButton("CLOSE\r\n");
		pos_close_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton pos_statistics_button = new JButton("Stat.");
		pos_statistics_button.setToolTipText("Get Statistics");
		pos_statistics_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		GroupLayout gl_pos_panel = new GroupLayout(pos_panel);
		gl_pos_panel.setHorizontalGroup(
			gl_pos_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_pos_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_pos_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, gl_pos_panel.createSequentialGroup()
							.addComponent(pos_disable_button, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(pos_release_button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(pos_close_button, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
							.addGap(12))
						.addGroup(gl_pos_panel.createSequentialGroup()
							.addComponent(pos_open_button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(pos_claim_button)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(pos_enable_button, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))
						.addGroup(GroupLayout.Alignment.TRAILING, gl_pos_panel.createSequentialGroup()
							.addComponent(pos_comboBox, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(pos_statistics_button, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
							.addGap(8))
						.addComponent(txtPosPrinter, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		gl_pos_panel.setVerticalGroup(
			gl_pos_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_pos_panel.createSequentialGroup()
					.addComponent(txtPosPrinter, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_pos_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(pos_comboBox, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(pos_statistics_button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGap(11)
					.addGroup(gl_pos_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(pos_open_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(pos_claim_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(pos_enable_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_pos_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(pos_disable_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(pos_release_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
						.addComponent(pos_close_button, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(18, Short.MAX_VALUE))
		);
		pos_panel.setLayout(gl_pos_panel);

		/* -------------------------------------------------------------------------------------
				PRINT TOOLS PANEL
			-------------------------------------------------------------------------------------*/
		txtPrintTools = new JTextField();
		txtPrintTools.setText("PRINT TOOLS");
		txtPrintTools.setFont(new Font("Dialog", Font.PLAIN, 12));
		txtPrintTools.setEditable(false);
		txtPrintTools.setColumns(10);
		txtPrintTools.setBorder(null);

		// The ENABLE handler turns these three buttons off again when the printer reports no mark
		// feed or no paper cut support.
		JButton print_markfeedh_button = new JButton("<html>MARKFEED<br>NEXT_TOF</html>");
		print_markfeedh_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton print_markfeedc_button = new JButton("<html>MARKFEED<br>CUTTER</html>");
		print_markfeedc_button.setFont(new Font("Dialog", Font.PLAIN, 12));
		JButton print_cut100_button = new JButton("<html>CUT<br>100%</html>");
		print_cut100_button.setFont(new Font("Dialog", Font.PLAIN, 12));

		GroupLayout gl_macro_prntools_panel = new GroupLayout(macro_prntools_panel);
		gl_macro_prntools_panel.setHorizontalGroup(
			gl_macro_prntools_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_macro_prntools_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_macro_prntools_panel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(txtPrintTools, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_macro_prntools_panel.createSequentialGroup()
							.addComponent(print_markfeedh_button, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(print_markfeedc_button, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(print_cut100_button, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(25, Short.MAX_VALUE))
		);
		gl_macro_prntools_panel.setVerticalGroup(
			gl_macro_prntools_panel.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(GroupLayout.Alignment.LEADING, gl_macro_prntools_panel.createSequentialGroup()
					.addComponent(txtPrintTools, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(gl_macro_prntools_panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(print_markfeedh_button)
						.addComponent(print_markfeedc_button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
						.addComponent(print_cut100_button, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(33, Short.MAX_VALUE))
		);
		macro_prntools_panel.setLayout(gl_macro_prntools_panel);

		/* -------------------------------------------------------------------------------------
				FRAME LAYOUT
			-------------------------------------------------------------------------------------*/
		GroupLayout groupLayout = new GroupLayout(frame.getContentPane());
		// The left column stacks the printer, drawer and tools panels at 311 pixels wide. The
		// right column has the print normal panel above the set bitmap, print bitmap and macro
		// panels placed side by side. The logs panel spans the bottom.
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(20)
					.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(macro_prntools_panel, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
						.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
							.addComponent(pos_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(cash_panel, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)))
					.addGap(6)
					.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(print_normal_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(set_bitmap_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(print_bitmap_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(macro_print_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(28, Short.MAX_VALUE))
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(logs_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(28, Short.MAX_VALUE))
		);
		// Vertically, the print normal panel is fixed at 229 pixels and the logs panel at 196. The
		// three lower right panels share a default height of 272.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(11)
					.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(pos_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(cash_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(macro_prntools_panel, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE))
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(print_normal_panel, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(set_bitmap_panel, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)
								.addComponent(print_bitmap_panel, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE)
								.addComponent(macro_print_panel, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, GroupLayout.PREFERRED_SIZE)
					.addComponent(logs_panel, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE))
		);
		frame.getContentPane().setLayout(groupLayout);

		// ALL PANELS DISABLED UNTIL THE XML FILE IS LOADED
		setPanelEnabled(pos_panel, false);
		setPanelEnabled(cash_panel, false);
		setPanelEnabled(print_normal_panel, false);
		setPanelEnabled(set_bitmap_panel, false);
		setPanelEnabled(print_bitmap_panel, false);
		setPanelEnabled(macro_print_panel, false);
		setPanelEnabled(macro_prntools_panel, false);
		setPanelEnabled(logs_panel, false);
		// This button is inside pos_panel. The worker enables that panel and then turns this
		// button off again, so only a successful ENABLE switches it on.
		pos_statistics_button.setEnabled(false);

		// The file is checked here on the event thread and checked again inside the worker. A
		// directory with this name counts as missing and leads to the exit path at the end.
		File f = new File(strXmlDefaultFilePath);
		if (f.exists() && !f.isDirectory()) {
			// Selects the implementation that DocumentBuilderFactory.newInstance() returns for the
			// rest of this process, including the parsers used by the statistics handlers below.
			System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
					"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");

			// SWING WORKER FOR XML FILE ACTIONS 
			SwingWorker<Boolean, Integer> load_worker = new SwingWorker<Boolean, Integer>() {

				@Override
				public Boolean doInBackground() {

					Boolean bRet = false;

					// READING .xml FILE AND VALIDATE IT
					File f = new File(strXmlDefaultFilePath);
					if (f.exists() && !f.isDirectory()) {

						String strFullPath = strXmlDefaultFilePath;
						try {
							// Resolves the .. into an absolute path for the property and the list
							// readers. Any exception in this block goes to the empty catch and
							// leaves bRet false.
							strFullPath = f.getCanonicalPath();

							// Only a name whose last extension is exactly xml passes. Otherwise
							// bRet stays false and done() disposes the window.
							if (is_xmlFile(strFullPath)) {
								// JavaPOS reads this property to locate its configuration entries.
								// It is set before any open() call, so the names offered in the
								// combo boxes are looked up in this same file.
								System.setProperty("jpos.config.populatorFile",
										strFullPath);

								// READING jpos.xml 
								File file = new File(strFullPath);
								
								// Only the list fields of the new objects are kept. They replace
								// the empty lists held by the objects that done() and the handlers
								// already capture; the captured locals themselves cannot be
								// reassigned.
								pos_printer_list.lista = new Pos_Printer_List(
										file).lista;
								cash_drawer_list.list = new Cash_Drawer_List(
										file).list;
								Loading load =new Loading();
								load.dispose();
								
								 // IF POSPRINTER.LIST SIZE != 0 LET POS PANEL TO BE ENABLED (ITS IS DISABLED IN OTHER CASE)
								if(pos_printer_list.lista.size()==0){
									setPanelEnabled(pos_panel, false);
									pos_statistics_button.setEnabled(false);
								}
								else{
									// Enabling the panel also enables the statistics button inside
									// it, so the button is turned off again right away and waits
									// for a successful ENABLE.
									setPanelEnabled(pos_panel, true);
									pos_statistics_button.setEnabled(false);
								}		
										
								// IF CASHDRAWER.LIST SIZE != 0 LET CASHDRAWER PANEL TO BE ENABLED (ITS IS DISABLED IN OTHER CASE)
								if(cash_drawer_list.list.size()==0){
									setPanelEnabled(cash_panel, false);
									cash_open_button.setEnabled(false);
									cash_statistics_button.setEnabled(false);
								}
								else{
									// The panel is enabled so that OPEN-CLAIM-ENABLE can be
									// pressed. The drawer-open and statistics buttons inside it
									// stay off until that sequence succeeds.
									setPanelEnabled(cash_panel, true);
									cash_open_button.setEnabled(false);
									cash_statistics_button.setEnabled(false);
								}	
								
								// IF POSPRINTER.LIST SIZE != 0 OR CASHDRAWER.LIST SIZE != 0 LET LOGS PANEL TO BE ENABLED
								if (pos_printer_list.lista.size() == 0
										&& cash_drawer_list.list.size() == 0) {
									bRet = false;
								} else {
									setPanelEnabled(logs_panel, true);
									bRet = true;
								}
							}
						} catch (Exception exp) {
						}
					}
					// Every exception above is swallowed, so a file that cannot be read gives
					// false and closes the window, just like a file with no devices.
					return bRet;
				}

				@Override
				protected void done() {

					// FILLS THE DEVICE COMBO BOXES, OR CLOSES THE WINDOW IF NOTHING WAS LOADED
					try {
						// get() returns the result of doInBackground. It throws only if the worker
						// was interrupted or failed, and the two catches below print those cases.
						if (get()) {
							
							try{
								// Items are the list elements as they are. The open handlers cast
								// the selected item to String, so each element has to be a String
								// for open to be reached.
								pos_comboBox.removeAllItems();
								cash_comboBox.removeAllItems();
								for (int i = 0; i < pos_printer_list.lista
										.size(); i++) {
									pos_comboBox
											.addItem(pos_printer_list.lista
													.get(i));
								}
								for (int i = 0; i < cash_drawer_list.list
										.size(); i++) {
									cash_comboBox
											.addItem(cash_drawer_list.list
													.get(i));
								}
								// On an empty printer list, setSelectedIndex(0) throws and the
								// empty catch absorbs it. In that case the drawer box keeps the
								// first item that addItem already selected in it.
								pos_comboBox.setSelectedIndex(0);
								cash_comboBox.setSelectedIndex(0);

							}
							catch(Exception ex){
							}
							
						} else {
							// Reached when no device was found, the path did not end in xml, or
							// loading threw an exception.
							frame.dispose();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}
			};
			// execute returns at once. The handlers registered below are attached before the lists
			// arrive, but their panels are still disabled until done() runs.
			load_worker.execute();				

			// IS CLEANING THE LOG LIST
			clear_logs_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					// Empties only the shared model. Logging goes on into the same model
					// afterwards.
					model.removeAllElements();
				}
			});


			/* -------------------------------------------------------------------------------------
					EVENTS - STARTUS UPDTATE AREA
				-------------------------------------------------------------------------------------*/

			/*
			 *  STATUSUPDATE EVENT LISTENER FOR CASH DRAWER 
			 */
			StatusUpdateListener cashlistenerUpdate = new StatusUpdateListener(){

				@Override
				public void statusUpdateOccurred(StatusUpdateEvent arg0) {
					String strStatus = "";
					// Turns the status code into its constant name for the log. For example 1 logs
					// CASH_SUE_DRAWEROPEN, and an unlisted 7 logs Unknow status 7.
					switch(arg0.getStatus())
					{
						case 0:
							strStatus = "CASH_SUE_DRAWERCLOSED";
						break;

						case 1:
							strStatus = "CASH_SUE_DRAWEROPEN";
						break;

						case 2001:
							strStatus = "JPOS_PS_ONLINE";
						break;

						case 2002:
							strStatus = "JPOS_PS_OFF";
						break;

						case 2003:
							strStatus = "JPOS_PS_OFFLINE";
						break;

						case 2004:
							strStatus = "JPOS_PS_OFF_OFFLINE";
						break;

						default:
							strStatus = String.format("Unknow status %d", arg0.getStatus());
						break;

					}
					// [CD] marks drawer lines in the log. Printer lines use [PP] for status events
					// and [PR] for call results.
					WriteDisplayLog("[CD]StatusUpdateEvent - " + strStatus, model, list, vertical);
				}

			};


			/* -------------------------------------------------------------------------------------
					EVENTS - CASH DRAWER AREA
				-------------------------------------------------------------------------------------*/


			/*
			 * OPEN-CLAIM-ENABLE - EVENT 
			 */
			cash_open_claim_enable_button.addActionListener(new ActionListener() {

				// Each step runs only if the previous one succeeded. A failing open shows the
				// ManageError dialog and returns before claim is attempted.
				public void actionPerformed(ActionEvent e) {
					// error and errorExt change only when a call throws, and they are never reset.
					// Any nonzero value ends this handler, so one step's code never reaches the
					// next step.
					int error = 0;
					int errorExt = 0;

					try {
						// The cast combo item is the logical name that JavaPOS looks up in the
						// configured XML file.
						drawer.open((String) cash_comboBox.getSelectedItem());
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[CD]Open", error, errorExt, model, list, vertical);

					// The listener is added after the open attempt and before its error check, so
					// it is registered even when open failed. The close handler removes it before
					// release.
					drawer.addStatusUpdateListener(cashlistenerUpdate);

					if (ManageError(error, errorExt)) {
						return;
					}													

					try {
						// claim waits up to 1000 milliseconds for exclusive access. The printer's
						// CLAIM button uses 50.
						drawer.claim(1000);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[CD]ClaimDevice", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					try {
						drawer.setDeviceEnabled(true);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[CD]SetDeviceEnabled", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					try {
						// Logs the service description and version as one line. A failure reading
						// either value also ends the handler before any button changes.
						WriteDisplayLog(drawer.getDeviceServiceDescription() + "[" + drawer.getDeviceServiceVersion() + "]", model, list, vertical);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					if (ManageError(error, errorExt)) {
						return;
					}

					// After full success the name is locked, and the drawer-open and statistics
					// buttons become usable.
					cash_comboBox.setEnabled(false);
					cash_open_button.setEnabled(true);
					cash_statistics_button.setEnabled(true);			
				}
			});

			/*
			 * DISABLE-RELEASE-CLOSE - EVENT 
			 */
			cash_close_button.addActionListener(new ActionListener() {
				// Undoes open-claim-enable in reverse: disable, then release, then close. It stops
				// at the first failure and leaves the remaining steps undone.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						drawer.setDeviceEnabled(false);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();

					}
					ShowResult("[CD]SetDeviceEnabled", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					try {
						// The status listener is removed in the same try as release, so an
						// exception from either one skips release and is reported under the
						// ReleaseDevice label.
						drawer.removeStatusUpdateListener(cashlistenerUpdate);
						drawer.release();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[CD]ReleaseDevice", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					try {
						drawer.close();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[CD]Close", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					// Only after a successful close can another drawer be chosen, and the
					// drawer-open button goes off again.
					cash_comboBox.setEnabled(true);
					cash_open_button.setEnabled(false);
				}
			});

			/*
			 * cash_open_button - EVENT 
			 */
			cash_open_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						// Single call with no state change on this side. Its result is logged and
						// any failure shows a dialog.
						drawer.openDrawer();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[CD]OpenDrawer", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}			
				}
			});

			/*
			 * cash_statistics_button - EVENT 
			 */
			cash_statistics_button.addActionListener(new ActionListener() {
				// Checks the capability first. If reading it throws, the exception is dropped and
				// the handler still tries retrieveStatistics.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					// If StatisticsReporting capability is not supported
					try {
						if (!drawer.getCapStatisticsReporting()) {
							WriteDisplayLog("StatisticsReporting not supported", model, list, vertical);
							System.out.println("StatisticsReporting not supported");
							return;
						}
					} catch (JposException ex) {
					}

					try {
						
						// Buffer with three slots for retrieveStatistics. The statistics XML is
						// read back from slot 0.
						String[] stats = new String[]{null, null, null};
						drawer.retrieveStatistics(stats);
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						// NO EXTERNAL ENTITIES OR DTDS IN THE STATISTICS XML
						dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						// Entity references are kept as nodes instead of being expanded, which
						// matches the features set above that turn off external entities and DTD
						// loading.
						dbf.setExpandEntityReferences(false);
					    DocumentBuilder db = dbf.newDocumentBuilder();
					    // getBytes uses the platform default charset. A null slot 0 or text that
					    // cannot be parsed throws an exception that the generic catch below drops.
					    Document doc = db.parse(new ByteArrayInputStream(stats[0].getBytes())); 
					    doc.getDocumentElement();

					    WriteDisplayLog("CD XML Statistics:", model, list, vertical);
					    // Walks the parsed tree from the root element and writes its non-blank
					    // text and most element names to the log.
					    printStatistics(doc.getDocumentElement(), "", model, list, vertical);
						
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();

					} catch (Exception ex) {
					}

					// Runs after a dropped parse failure too. In that case error is still 0, so
					// the line reads JPOS_SUCCESS.
					ShowResult("[CD]retrieveStatistics", error, errorExt, model, list, vertical);
				}
			});			
			
			/* -------------------------------------------------------------------------------------
					EVENTS - POS PRINTER AREA
				-------------------------------------------------------------------------------------*/
								
	
			OutputCompleteListener listenerOut = new OutputCompleteListener() {
				// Logs the arrival time in epoch milliseconds and the output id, both to the log
				// panel and to standard output.
				public void outputCompleteOccurred(OutputCompleteEvent event) { 
					WriteDisplayLog("OutputCompleteEvent received:" + " time = " + 
							System.currentTimeMillis() + " output id = " + event.getOutputID(), model, list, vertical);
					System.out.println("OutputCompleteEvent received:" + " time = " + 
							System.currentTimeMillis() + " output id = " + event.getOutputID());
				}
			};
			
			/*
			 *  STATUSUPDATE EVENT LISTENER FOR POS 
			 */
			StatusUpdateListener listenerUpdater = new StatusUpdateListener(){

				@Override
				public void statusUpdateOccurred(StatusUpdateEvent arg0) {
					String strStatus = "";
					// Same pattern as the drawer listener, with printer codes. For example 24 logs
					// PTR_SUE_REC_EMPTY, and 2001 logs JPOS_PS_ONLINE for either device.
					switch(arg0.getStatus())
					{
						case 11:
							strStatus = "PTR_SUE_COVER_OPEN";
						break;

						case 12:
							strStatus = "PTR_SUE_COVER_OK";
						break;

						case 24:
							strStatus = "PTR_SUE_REC_EMPTY";
						break;

						case 25:
							strStatus = "PTR_SUE_REC_NEAREMPTY";
						break;

						case 26:
							strStatus = "PTR_SUE_REC_PAPEROK";
						break;

						case 2001:
							strStatus = "JPOS_PS_ONLINE";
						break;

						case 2002:
							strStatus = "JPOS_PS_OFF";
						break;

						case 2003:
							strStatus = "JPOS_PS_OFFLINE";
						break;

						case 2004:
							strStatus = "JPOS_PS_OFF_OFFLINE";
						break;

						default:
							strStatus = String.format("Unknow status %d", arg0.getStatus());
						break;

					}
					WriteDisplayLog("[PP]StatusUpdateEvent - " + strStatus, model, list, vertical);
				}

			};

			ErrorListener listenerError = new ErrorListener() {
				// Logs the error and extended codes with the arrival time, then sets the event's
				// error response to 11 before returning to the service.
				public void errorOccurred(ErrorEvent event) {
					WriteDisplayLog("ErrorEvent received:" + " time = " + 
							System.currentTimeMillis() + " error code = " + event.getErrorCode() + 
							" error code extended = " + event.getErrorCodeExtended(), model, list, vertical);

					System.out.println("ErrorEvent received:" + " time = " + 
							System.currentTimeMillis() + " error code = " + event.getErrorCode() + 
							" error code extended = " + event.getErrorCodeExtended());
					event.setErrorResponse(11);
				}
			};
			
			DirectIOListener listenerDirect = new DirectIOListener() {
				// The event object is cast to byte[]. Each byte is logged as a signed decimal, so
				// 0xFF appears as -1. A null or empty buffer logs No Return instead.
				public void directIOOccurred(DirectIOEvent event) {
					WriteDisplayLog("DirectIOEvent : Event Number = " + event.getEventNumber(), model, list, vertical);
					System.out.println("DirectIOEvent : Event Number = " + event.getEventNumber());
					byte[] bBuffer = (byte[]) event.getObject();

					if ((bBuffer != null) && (bBuffer.length > 0)) {
						for (int i = 0; i < bBuffer.length; i++) {
							WriteDisplayLog("DirectIOEvent : Return[" + i + "] = " + bBuffer[i], model, list, vertical);
							System.out.println("DirectIOEvent : Return["+ i + "] = " + bBuffer[i]);
						}
					} else {
						WriteDisplayLog("DirectIOEvent : No Return", model, list, vertical);
						System.out.println("DirectIOEvent : No Return");
					}
				}
			};
			
			
			/*
			 * pos_statistics_button - EVENT 
			 */
			pos_statistics_button.addActionListener(new ActionListener() {
				// Same flow as the drawer statistics handler, applied to the printer. The button
				// is usable only between a successful ENABLE and the next DISABLE.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					// If StatisticsReporting capability is not supported
					try {
						if (!printer
								.getCapStatisticsReporting()) {
							WriteDisplayLog("StatisticsReporting not supported",model, list, vertical);
							System.out.println("StatisticsReporting not supported");
							return;
						}
					} catch (JposException ex) {
					}

					try {
						
						String[] stats = new String[]{null, null, null};
						printer.retrieveStatistics(stats);
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						// NO EXTERNAL ENTITIES OR DTDS IN THE STATISTICS XML
						dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
						dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						dbf.setExpandEntityReferences(false);
					    DocumentBuilder db = dbf.newDocumentBuilder();
					    Document doc = db.parse(new ByteArrayInputStream(stats[0].getBytes())); 
					    doc.getDocumentElement();

					    WriteDisplayLog("PRN XML Statistics:", model, list, vertical);
					    printStatistics(doc.getDocumentElement(), "", model, list, vertical);
						
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();

					} catch (Exception ex) {
					}

					ShowResult("[PR]retrieveStatistics", error, errorExt, model, list, vertical);
				}
			});
	
			
			/*
			 * pos_open_button - EVENT 
			 */
			pos_open_button.addActionListener(new ActionListener() {
				// Opens the selected printer and registers the four listeners. The PowerNotify,
				// MapCharacterSet and listener steps run even if open failed, because the error
				// check comes last.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						printer.open((String) pos_comboBox.getSelectedItem());
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]Open", error, errorExt, model, list, vertical);

					try {
						// Failures of PowerNotify and MapCharacterSet are only printed. They do
						// not touch error, so they never stop the handler or show a dialog.
						printer.setPowerNotify(1);
					} catch (JposException e2) {
						e2.printStackTrace();
					}
					
					try {
						printer.setMapCharacterSet(true);
					} catch (JposException e2) {
						e2.printStackTrace();
					}

					// REMOVING LISTENERS IF it is here
					printer.removeDirectIOListener(listenerDirect);
					printer.removeOutputCompleteListener(listenerOut);
					printer.removeStatusUpdateListener(listenerUpdater);
					printer.removeErrorListener(listenerError);

					// ADDING LISTENERS
					printer.addOutputCompleteListener(listenerOut);
					printer.addStatusUpdateListener(listenerUpdater);
					printer.addErrorListener(listenerError);
					printer.addDirectIOListener(listenerDirect);
					
					// The dialog can only show the result of open, because none of the later steps
					// set error.
					if (ManageError(error, errorExt)) {
						return;
					}																	

					// Locked only after a successful open, and unlocked again only by a successful
					// close.
					pos_comboBox.setEnabled(false);
				}
			});

			/*
			 * pos_claim_button - EVENT 
			 */
			pos_claim_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						// Waits at most 50 milliseconds for exclusive access, much shorter than
						// the drawer's 1000.
						printer.claim(50);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]ClaimDevice", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}						
				}
			});

			/*
			 * pos_enable_button - EVENT 
			 */
			pos_enable_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						// The statistics button is enabled in the same try, so it turns on only if
						// enabling the device succeeded.
						printer.setDeviceEnabled(true);
						pos_statistics_button.setEnabled(true);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]DeviceEnabled",error, errorExt, model, list, vertical);

					// The lists and current values are read before the error check, even when
					// enabling failed. Each read logs its own result but none of them shows a
					// dialog.
					RefreshCPList(model, list, vertical);
					UpdateCurrentCP(model, list, vertical);
					RefreshCOLList(model, list, vertical);
					UpdateCurrentCOL(model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					try {
						WriteDisplayLog(printer.getDeviceServiceDescription() + "[" + printer.getDeviceServiceVersion() + "]", model, list, vertical);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					if (ManageError(error, errorExt)) {
						return;
					}

					try {
						// A failure of these two setters is not reported on its own. Its code
						// stays in error, appears under the SetBitmap label below and then ends
						// the handler.
						printer.setMapMode(4);
						printer.setRecLetterQuality(false);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					try {
						// Registers logo.jpg as bitmap number 10 at three quarters of the receipt
						// line width; a line width of 576 gives 432. A failure stops the handler
						// before the print panels are enabled.
						printer.setBitmap(
								10, 
								2, 
								"logo.jpg", 
								(printer.getRecLineWidth() * 3 / 4), 
								-2);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]SetBitmap", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					// The panels are enabled first, and the capability checks below then turn off
					// the unsupported buttons. In the reverse order, enabling the panels would
					// switch those buttons back on.
					EnablePrinterFunctions(true, print_normal_panel, set_bitmap_panel, print_bitmap_panel, macro_print_panel, macro_prntools_panel);

					try {
						// Without page mode support the page mode ticket button goes off. It also
						// goes off if reading the capability throws.
						if(!printer.getCapRecPageMode())
						{
							print_pmticket_button.setEnabled(false);
						}
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
						print_pmticket_button.setEnabled(false);
					}

					try {
						// A capability value of 0 turns off both mark feed buttons, as does any
						// failure reading it.
						if (printer.getCapRecMarkFeed() == 0) 
						{
							print_markfeedh_button.setEnabled(false);
							print_markfeedc_button.setEnabled(false);
						}
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
						print_markfeedh_button.setEnabled(false);
						print_markfeedc_button.setEnabled(false);
					}

					try {
						if(!printer.getCapRecPapercut())
						{
							print_cut100_button.setEnabled(false);
						}
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
						print_cut100_button.setEnabled(false);
					}
				}

			});

			/*
			 * pos_disable_button - EVENT 
			 */
			pos_disable_button.addActionListener(new ActionListener() {
				// Disabling turns off the statistics button and, if it succeeded, all five print
				// panels. The printer stays claimed and open.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						printer.setDeviceEnabled(false);
						pos_statistics_button.setEnabled(false);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]DeviceEnabled", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					EnablePrinterFunctions(false, print_normal_panel, set_bitmap_panel, print_bitmap_panel, macro_print_panel, macro_prntools_panel);
				}
			});

			/*
			 * pos_release_button - EVENT 
			 */
			pos_release_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					try {
						// Releases only the claim. The printer stays open and the combo box stays
						// locked until CLOSE succeeds.
						printer.release();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]ReleaseDevice", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}
				}
			});

			/*
			 * pos_close_button - EVENT 
			 */
			pos_close_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					// All four listeners are removed before close, in the same try block.
					try {
						// REMOVING LISTENERS
						printer.removeDirectIOListener(listenerDirect);
						printer.removeOutputCompleteListener(listenerOut);
						printer.removeStatusUpdateListener(listenerUpdater);
						printer.removeErrorListener(listenerError);

						printer.close();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]Close", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

					// Only a successful close unlocks the combo box and disables the print panels.
					// A failed close leaves both as they were.
					pos_comboBox.setEnabled(true);

					EnablePrinterFunctions(false, print_normal_panel, set_bitmap_panel, print_bitmap_panel, macro_print_panel, macro_prntools_panel);
				}
			});
	
			/*
			 * setcp_button - EVENT 
			 */
			setcp_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					// Index i of the combo box maps to entry i of dwArrayCPSupported because
					// RefreshCPList fills both in the same order. With the list 437,850, choosing
					// the second item sets 850.
					int dwCP = dwArrayCPSupported[cplist_comboBox.getSelectedIndex()];

					/*
					 *  [SetCharacterSet] 
					 */
					try {
						// A failure is logged but shows no dialog. UpdateCurrentCP then reads back
						// and displays the code page the printer reports afterwards.
						printer.setCharacterSet(dwCP);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

					UpdateCurrentCP(model, list, vertical);
				}
			});

			/*
			 * setcol_button - EVENT 
			 */
			setcol_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					int error = 0;
					int errorExt = 0;

					// Same index alignment as for code pages: with the list 42,56, choosing the
					// second item sets 56 columns.
					int dwCOL = dwArrayCOLSupported[collist_comboBox.getSelectedIndex()];

					/*
					 *  [SetRecLineChars] 
					 */
					try {
						printer.setRecLineChars(dwCOL);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]setRecLineChars", error, errorExt, model, list, vertical);

					// Reads back the line width the printer now reports, whether or not
					// setRecLineChars succeeded.
					UpdateCurrentCOL(model, list, vertical);
				}
			});

			/*
			 * print_button - EVENT 
			 */
			print_button.addActionListener(new ActionListener() {
				// Splits the pane text at each newline and prints each line after Filter decoding,
				// adding its own newline. The first failed line shows a dialog and skips the rest.
				public void actionPerformed(ActionEvent e) {
					
					print_normal_text.print();

					int error = 0;
					int errorExt = 0;

					// PRINTS THE TEXT LINE BY LINE
					String Line = "";
					// The text is read from the pane itself, not from print_normal_text.Text.
					String strTexttoPrint = text_command.getText();		
					for (int i = 0; i < strTexttoPrint.length(); i++) {				
						// Characters other than newline are collected, so a carriage return before
						// the newline stays in the line and is sent as it is.
						if(strTexttoPrint.charAt(i)!='\n'){
							Line = Line+ strTexttoPrint.charAt(i);
						}
						else{
							Line = Filter(Line);
							try {
								printer.printNormal(2,Line + "\n");		
							} catch (JposException e1) {
								e1.printStackTrace();
								error = e1.getErrorCode();
								errorExt = e1.getErrorCodeExtended();
							}
							ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
							if (ManageError(error, errorExt)) {
								return;
							}
							Line = "";
						}
						// The last character also flushes the line, so text without a final
						// newline still prints its last line. Trace: ab, newline, cd prints ab
						// then cd; ab followed by a newline prints ab and then an empty line.
						// Empty text prints nothing.
						if(i==strTexttoPrint.length()-1){
							Line = Filter(Line);
							try {
								printer.printNormal(2,Line + "\n");		
							} catch (JposException e1) {
								e1.printStackTrace();
								error = e1.getErrorCode();
								errorExt = e1.getErrorCodeExtended();
							}
							ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
							if (ManageError(error, errorExt)) {
								return;
							}
						}
					}
				}
			});


			/*
			 * print_pmticket_button - EVENT 
			 */
			print_pmticket_button.addActionListener(new ActionListener() {
				// Builds one page in page mode: output at two print directions, a title, an
				// optional barcode and a bitmap, then a second area with a dashed rule, a title
				// and a barcode. It prints the page, cuts if supported and re-applies the chosen
				// code page. Only the final check can stop it, so every step runs.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					/*
					 * [SetMapMode] 
					 */
					try {
						printer.setMapMode(4);

					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					int dwRecLineSpacing = 0;
					int dwRecLineChars = 0;
					int dwRecLineWidth = 0;

					/*
					 * [RecLineSpacing] - [RecLineChars] - [RecLineWidth]
					 */
					try {
						// These three values size everything below. If reading them throws they
						// stay 0, so every vertical offset becomes 0, the first barcode is skipped
						// and no dashes print.
						dwRecLineSpacing = printer.getRecLineSpacing();
						dwRecLineChars = printer.getRecLineChars();
						dwRecLineWidth = printer.getRecLineWidth();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					WriteDisplayLog("",	model, list, vertical);

					/*
					 * [SetPageModeStation][PageModePrint]
					 */
					try {
						// Station 2 is the one used by every print call in this file.
						// pageModePrint(1) is paired with the pageModePrint(3) further down, which
						// the code labels as the final print of the page.
						printer.setPageModeStation(2);
						printer.pageModePrint(1);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]pageModePrint",	error, errorExt, model, list, vertical);						

					String strPMArea = "0,0";

					/*
					 * Retrieves the page mode area
					 */
					try {
						// The area and positions are zeroed before PageModeArea is read. The reply
						// is split at commas into strMaxH and strMaxV. If any call here throws,
						// the default of 0,0 is used.
						printer.setPageModePrintArea("0,0,0,0");
						printer.setPageModeHorizontalPosition(0);
						printer.setPageModeVerticalPosition(0);
						strPMArea = printer.getPageModeArea();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					/*
					 * [SetPageModePrintArea] 
					 */
					String[] strPMAreaSplit = strPMArea.split(",");
					String strMaxH = strPMAreaSplit[0];
					String strMaxV = strPMAreaSplit[1];

					// The vertical size is capped at 10000: 1662 stays 1662, 30000 becomes 10000.
					// Text that is not a number would make parseInt throw out of the handler.
					int lVPosition = Integer.parseInt(strMaxV);
					if (lVPosition > 10000) {
						lVPosition = 10000;
					}

					String strSetVPosition = "";
					String strSetVPositionTmp = "";
					// The capped vertical size is kept, and it is used again later when the second
					// print area is built.
					int lArea1H = lVPosition; 						// start V
					strSetVPosition = String.format("", lArea1H);
					strPMArea = "0,0,"+ strMaxH +","+strSetVPosition;
					try {
						printer.setPageModePrintArea(strPMArea);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]setPageModePrintArea",
							error, errorExt, model, list, vertical);

					String strOutputData = "";

					/*
					 * [SetPageModePrintDirection][SetPageModeHorizontalPosition][SetPageModeVerticalPosition]
					 */
					try {
						// Each of the two direction blocks first resets the position to 0,0, so
						// both start from the same origin.
						printer.setPageModePrintDirection(2);
						printer.setPageModeHorizontalPosition(0);
						printer.setPageModeVerticalPosition(0);
						printer.printNormal(2,"" + strOutputData + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printNormal", error, errorExt,model, list, vertical);

					/*
					 * [SetPageModePrintDirection][SetPageModeHorizontalPosition][SetPageModeVerticalPosition]
					 */
					try {
						printer.setPageModePrintDirection(4);
						printer.setPageModeHorizontalPosition(0);
						printer.setPageModeVerticalPosition(0);
						printer.printNormal(2,"" + strOutputData + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printNormal", error, errorExt,model, list, vertical);

					strOutputData = "DISCOUNT VOUCHER";

					/*
					 * [SetPageModeVerticalPosition] - [printNormal]
					 */
					try {
						// Title two line spacings down the page; with a spacing of 30 that is 60.
						printer.setPageModeVerticalPosition(dwRecLineSpacing * 2);
						printer.printNormal(2,"" + strOutputData + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printNormal", error, errorExt,model, list, vertical);

					strOutputData = "";

					/*
					 * [SetPageModeVerticalPosition] - [printNormal]
					 */
					try {
						printer.setPageModeVerticalPosition(dwRecLineSpacing * 4);
						printer.printNormal(2,"" + strOutputData + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printNormal", error, errorExt,model, list, vertical);

					int iAreaH = Integer.parseInt(strMaxH);
					// The barcode prints only if twelve line spacings fit within strMaxH. With
					// spacing 30 and strMaxH 832, 360 < 832, so it prints at 180 with a height and
					// width of 180.
					if (dwRecLineSpacing * 6 + dwRecLineSpacing * 6 < iAreaH) {
						/*
						 * [SetPageModeVerticalPosition][printBarCode] 
						 */
						try {
							printer.setPageModeVerticalPosition(dwRecLineSpacing * 6);
							printer.printBarCode(2,"1234567890", 204, dwRecLineSpacing * 6, dwRecLineSpacing * 6, -1, -11);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR][PM]printBarCode", error, errorExt,model, list, vertical);
					}

					/*
					 * [SetPageModeVerticalPosition][printBitmap] 
					 */
					try {
						// The bitmap goes at vertical 2400 with width 2400, fixed values that do
						// not depend on the area read above.
						printer.setPageModeVerticalPosition(2400);
						printer.printBitmap(2, "logo.jpg",2400, -3);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printBitmap", error, errorExt,model, list, vertical);

					// Height of the second barcode. The same value also enters the size expression
					// for the second print area.
					int dwBarcodeHeight = 1600;

					/*
					 * [SetPageModePrintDirection]
					 * [SetPageModeHorizontalPosition]
					 * [SetPageModeVerticalPosition]
					 */

					strSetVPosition = String.format("",dwRecLineSpacing + dwRecLineSpacing + dwBarcodeHeight + dwRecLineSpacing);
					strSetVPositionTmp = String.format("", lArea1H);
					strPMArea = "0," + strSetVPositionTmp + "," + strMaxH +","+ strSetVPosition;

					try {
						// Direction and position are reset before switching to the second area, so
						// later positions count from that area's origin.
						printer.setPageModePrintDirection(1);
						printer.setPageModeHorizontalPosition(0);
						printer.setPageModeVerticalPosition(0);
						printer.setPageModePrintArea(strPMArea);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]setPageModePrintArea", error, errorExt,	model, list, vertical);							

					strOutputData = "";
					// Rule one character shorter than the line: 42 columns give 41 dashes, 0
					// columns give none.
					for (int i = 0; i < dwRecLineChars - 1; i++) {
						strOutputData = strOutputData + "-";
					}
					try {
						printer.printNormal(2,"" + strOutputData + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printNormal", error, errorExt,	model, list, vertical);

					strOutputData = "DISCOUNT VOUCHER";

					/*
					 * [printNormal] - [SetPageModeHorizontalPosition]
					 * [SetPageModeVerticalPosition] 
					 */
					try {
						printer.setPageModeHorizontalPosition(0);
						printer.setPageModeVerticalPosition(dwRecLineSpacing);
						printer.printNormal(2,"" + strOutputData + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printNormal", error, errorExt,	model, list, vertical);

					/*
					 * [SetPageModeHorizontalPosition]
					 * [SetPageModeVerticalPosition]
					 * [printBarCode]
					 */
					try {
						printer.setPageModeHorizontalPosition(0);
						printer.setPageModeVerticalPosition(dwRecLineSpacing*2);
						// The second barcode is half the line width, 288 for 576, and 1600 high,
						// placed two line spacings down.
						printer.printBarCode(2, "123456789012",106, dwBarcodeHeight,(dwRecLineWidth / 2), -2, -13);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]printBarCode", error, errorExt,	model, list, vertical);

					/*
					 * [pageModePrint] - [Print the data in the print buffer 
					 * (final print of the pagemode)]
					 */
					try {
						// Sends the whole buffered page, including both areas, to the printer.
						printer.pageModePrint(3);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR][PM]pageModePrint", error, errorExt,	model, list, vertical);

					WriteDisplayLog("",	model, list, vertical);

					/*
					 * [printNormal] - [getRecLinesToPaperCut]
					 */
					try {
						strOutputData = String.format("",printer.getRecLinesToPaperCut());
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]RecLinesToPaperCut", error, errorExt,model, list, vertical);

					/*
					 *[printNormal] - [getCapRecPapercut] - [cutPaper]
					 */
					try {
						printer.printNormal(2,"" + strOutputData);
						// Cuts only if the printer reports a cutter. 100 is the value the CUT 100%
						// button also passes.
						if(printer.getCapRecPapercut())
						{
							printer.cutPaper(100);
						}							
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("", error, errorExt,model, list, vertical);

					// Re-applies the code page selected in the combo box. The final check shows a
					// dialog for the last recorded error, which may come from any earlier step,
					// since error is never reset.
					int dwCP = dwArrayCPSupported[cplist_comboBox.getSelectedIndex()];

					/*
					 *  [SetCharacterSet] 
					 */
					try {
						printer.setCharacterSet(dwCP);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

				}
			});

			/*
			 * print_ticket_button - EVENT 
			 */
			print_ticket_button.addActionListener(new ActionListener() {
				// Prints a fixed sample receipt inside one transaction: header lines, items,
				// totals, payment, change, a barcode of the total and a cut. It then ends the
				// transaction and restores the map mode and code page.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					ArrayList<ITEMTICKET> idBuf = new ArrayList<ITEMTICKET>();
					String sPrice = "";
					String sBarcode = "";
					String sBuf = "";
					double dwTotal = 0;

					// The five prices add up to 135, the base for the tax and total lines below.
					idBuf.add(new ITEMTICKET("Bread", 40));
					idBuf.add(new ITEMTICKET("Grapes", 20));
					idBuf.add(new ITEMTICKET("Spaghetti", 10));
					idBuf.add(new ITEMTICKET("Hamburger", 40));
					idBuf.add(new ITEMTICKET("Coke", 25));

					/*
					 *  [TransactionPrint] - [Strart]
					 */
					try {
						// Starts the transaction that transactionPrint(2, 12) near the end of this
						// handler closes.
						printer.transactionPrint(2,11);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]TransactionPrint", error, errorExt, model, list, vertical);

					try {
						printer.printNormal(2, "");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					try {
						printer.printNormal(2, "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 *  [printNormal] Shop Name
					 */
					try {
						printer.printNormal(2, "\u001b|cASample Ticket\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 *  [printNormal] Adress of the Shop
					 */
					try {
						printer.printNormal(2, "\u001b|cAstreet,city,state \n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 *  [printNormal] Contact of the Shop
					 */
					try {
						printer.printNormal(2, "\u001b|cATEL +39 9999-99-9999\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 * Printing text items
					 */
					int iRCharSize = 0;
					try {
						// The line width in characters drives the padding below. If reading it
						// fails, error is set and the item loop prints nothing.
						iRCharSize = printer.getRecLineChars();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					// Stops at the first failed item. Any failure earlier in the handler skips
					// every item, because error is never reset.
					for (int i = 0; i < 5; i++) {
						if(error == 0)
						{
							sBuf = idBuf.get(i).strDescription;
							dwTotal = dwTotal + idBuf.get(i).dwPrice;
							sPrice = String.format("", (double)(idBuf.get(i).dwPrice));

							String sSpace = "";
							// Pads with spaces so that the description and price together fill
							// iRCharSize columns and the price ends at the right margin. If the
							// text is already wider, the count is not positive and no padding is
							// added.
							for (int iSpace = 0; iSpace < (iRCharSize - (sBuf.length() + sPrice.length())); iSpace++) {
								sSpace = sSpace + " ";
							}
							try {
								printer.printNormal(2, sBuf + sSpace + sPrice + "\n");
							} catch (JposException e1) {
								e1.printStackTrace();
								error = e1.getErrorCode();
								errorExt = e1.getErrorCodeExtended();
							}
							ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
						}
						else
						{
							break;
						}
					}
					
					/*
					 * Printing total amount
					 */
					sBuf = "Before tax";
					sPrice = String.format("", (double)(dwTotal));
					String sSpace = "";
					for (int iSpace = 0; iSpace < (iRCharSize - (sBuf.length() + sPrice.length())); iSpace++) {
						sSpace = sSpace + " ";
					}
					try {
						printer.printNormal(2, "" + sBuf + sSpace + sPrice + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 * Printing tax
					 */
					sBuf = "";
					// Tax is 10 percent of the total: 135 * 0.1 = 13.5.
					sPrice = String.format("", (double)(dwTotal*0.1));
					sSpace = "";
					for (int iSpace = 0; iSpace < (iRCharSize - (sBuf.length() + sPrice.length())); iSpace++) {
						sSpace = sSpace + " ";
					}
					try {
						printer.printNormal(2, "" + sBuf + sSpace + sPrice + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 * Printing final amount
					 */
					sBuf = "TOTAL";
					// Total with tax, 135 * 1.1 = 148.5. This line is padded to half the line
					// width only, for example 21 columns out of 42.
					sPrice = String.format("", (double)(dwTotal*1.1));
					sSpace = "";
					for (int iSpace = 0; iSpace < ((iRCharSize / 2) - (sBuf.length() + sPrice.length())); iSpace++) {
						sSpace = sSpace + " ";
					}
					try {
						printer.printNormal(2, "" + sBuf + sSpace + sPrice + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 * Printing money received from the clients
					 */
					sBuf = "Customer's payment";
					// Fixed payment of 200, from which the change line below subtracts the total.
					sPrice = String.format("", (double)(200));
					sSpace = "";
					for (int iSpace = 0; iSpace < (iRCharSize - (sBuf.length() + sPrice.length())); iSpace++) {
						sSpace = sSpace + " ";
					}
					try {
						printer.printNormal(2, "" + sBuf + sSpace + sPrice + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					/*
					 * Printing change to clients
					 */
					sBuf = "Change";
					// Change is 200 - 148.5 = 51.5 for the fixed items.
					sPrice = String.format("", (200-(dwTotal*1.1)));
					sSpace = "";
					for (int iSpace = 0; iSpace < (iRCharSize - (sBuf.length() + sPrice.length())); iSpace++) {
						sSpace = sSpace + " ";
					}
					try {
						printer.printNormal(2, sBuf + sSpace + sPrice + "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);

					try {
						// The map mode is set to 1 for the barcode and to 4 again right after it.
						printer.setMapMode(1);					
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					// Gives TOTAL $148.50 for the fixed items. %.2f follows the default locale, so
					// the decimal separator may be a comma.
					sBarcode = String.format("TOTAL $%.2f",dwTotal*1.1);
					try {
						// Height and width are a third of the line width, 192 for 576.
						printer.printBarCode(2, 
								sBarcode, 
								204, 
								(printer.getRecLineWidth() / 3), 
								(printer.getRecLineWidth() / 3), 
								-2, 
								-11); 
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]PrintBarCode", error, errorExt, model, list, vertical);
					try{
						printer.printNormal(2,"\n");
					}catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
					try {
						printer.setMapMode(4);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					try {
						sBuf = String.format("", printer.getRecLinesToPaperCut());
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]RecLinesToPaperCut", error, errorExt,model, list, vertical);
					try {
						printer.printNormal(2,"" + sBuf);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
					try {
						if(printer.getCapRecPapercut())
						{
							printer.cutPaper(100);
						}
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}	
					ShowResult("", error, errorExt,model, list, vertical);
					try {
						// Ends the transaction opened at the start of this handler.
						printer.transactionPrint(2, 12);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]TransactionPrint", error, errorExt,model, list, vertical);
					try {
						// After the transaction the map mode goes to 1, the combo box's code page
						// is re-applied, and the map mode returns to 4.
						printer.setMapMode(1);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					
					int dwCP = dwArrayCPSupported[cplist_comboBox.getSelectedIndex()];
					
					/*
					 *  [SetCharacterSet] 
					 */
					try {
						printer.setCharacterSet(dwCP);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

					/*
					 *  [SetMapMode] - [End]
					 */
					try {
						printer.setMapMode(4);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					// Only the last recorded error is shown, and it may come from any step, since
					// each step overwrites error only when it throws.
					if (ManageError(error, errorExt)) {
						return;
					}		
				}
			});

			/*
			 * print_loop_button - EVENT 
			 */
			print_loop_button.addActionListener(new ActionListener() {
				// For each character in charstype, prints NNUMLINES lines that repeat the
				// character across the line width, then prints the lines-to-cut value, cuts and
				// re-applies the code page. charstype has no entries, so the nested loops print
				// nothing and only the transaction, count print and cut run.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					String strLine = "";
					int NNUMLINES = 10;
					char[] charstype ={};

					int iRCharSize = 0;
					try {
						iRCharSize = printer.getRecLineChars();
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}

					/*
					 *  [TransactionPrint] - [Strart]
					 */
					try {
						printer.transactionPrint(2, 11);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]TransactionPrint", error, errorExt, model, list, vertical);

					for (int ic = 0; ic < charstype.length; ic++) {
						char c = charstype[ic];

						for (int ir = 0; ir < NNUMLINES; ir++) {
							strLine = "";
							// Builds one line of iRCharSize copies, for example 42 asterisks for
							// '*' at 42 columns. No newline is appended.
							for (int j = 0; j < iRCharSize; j++) {
								strLine = strLine + c;		
							}

							/*
							 *  [printNormal]
							 */
							try {
								printer.printNormal(2, strLine);
							} catch (JposException e1) {
								e1.printStackTrace();
								error = e1.getErrorCode();
								errorExt = e1.getErrorCodeExtended();
							}
							ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
						}
					}
					
					try {
						strLine = String.format("", printer.getRecLinesToPaperCut());
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]RecLinesToPaperCut", error, errorExt,model, list, vertical);
					try {
						printer.printNormal(2,"" + strLine);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
					try {
						if(printer.getCapRecPapercut())
						{
							printer.cutPaper(100);
						}
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}	
					ShowResult("", error, errorExt,model, list, vertical);
									
					/*
					 *  [TransactionPrint] - [End]
					 */
					try {
						printer.transactionPrint(2, 12);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]TransactionPrint", error, errorExt, model, list, vertical);

					int dwCP = dwArrayCPSupported[cplist_comboBox.getSelectedIndex()];

					/*
					 *  [SetCharacterSet] 
					 */
					try {
						printer.setCharacterSet(dwCP);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}

				}			
			});

			/*
			 * print_cptext_button - EVENT 
			 */
			print_cptext_button.addActionListener(new ActionListener() {
				// For each code page in a fixed list, sets it and prints a heading and a greeting,
				// but only if the printer listed that page at ENABLE. Unlisted pages are skipped
				// without any log line. It ends with a blank line, the lines-to-cut print, a cut
				// and the combo box's code page re-applied.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					String sBuf = "";	
					/*
					 *  [SetCharacterSet] - [CP437]
					 */
					if(IsCPSupported(437))
					{
						// IsCPSupported checks the array read at ENABLE. Before ENABLE no block
						// here runs, and only the closing steps print.
						try {
							printer.setCharacterSet(437);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							// The strings are Java Unicode text. Turning them into bytes of the
							// selected code page relies on MapCharacterSet, which the OPEN handler
							// sets to true.
							printer.printNormal(2, "Code Page 437 (OEM - United States)");
							printer.printNormal(2, "Thank you!Have a nice day!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP850]
					 */
					if(IsCPSupported(850))
					{
						try {
							printer.setCharacterSet(850);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 850 (OEM - Multilingual Latin I)");
							printer.printNormal(2, "Gratias tibi!Bonum diem habeas!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP860]
					 */
					if(IsCPSupported(860))
					{
						try {
							printer.setCharacterSet(860);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 860 (OEM - Portuguese)");
							printer.printNormal(2, "Obrigada! Tenha um bom dia!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP863]
					 */
					if(IsCPSupported(863))
					{
						try {
							printer.setCharacterSet(863);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 863 (OEM - Canadian French)");
							printer.printNormal(2, "Merci! Passez une bonne journ\u00e9e!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP865]
					 */
					if(IsCPSupported(865))
					{
						try {
							printer.setCharacterSet(865);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 865 (OEM - Nordic)");
							printer.printNormal(2, "");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP858]
					 */
					if(IsCPSupported(858))
					{
						try {
							printer.setCharacterSet(858);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 858 (OEM - Multilingual Latin + Extended)");
							printer.printNormal(2, "Gratias tibi! Bonum diem habeas!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP290]
					 */
					if(IsCPSupported(290))
					{
						try {
							printer.setCharacterSet(290);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 290  (Japanese Katakana Extended)");
							printer.printNormal(2, "\uff70\uff71\uff72\uff73\uff74\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f");
							printer.printNormal(2, "\uff80\uff81\uff82\uff83\uff84\uff85\uff86\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f");
							printer.printNormal(2, "\uff90\uff91\uff92\uff93\uff94\uff95\uff96\uff97\uff98\uff99\uff9a\uff9b\uff9c\uff9d\uff9e\uff9f");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP857]
					 */
					if(IsCPSupported(857))
					{
						try {
							printer.setCharacterSet(857);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 857 (OEM - Turkish)");
							printer.printNormal(2, "Te\u015fekk\u00fcr ederim! \u0130yi g\u00fcnler!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP737]
					 */
					if(IsCPSupported(737))
					{
						try {
							printer.setCharacterSet(737);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 737 (OEM - Greek 437G)");
							printer.printNormal(2, "\u03a3\u03b1\u03c2 \u03b5\u03c5\u03c7\u03b1\u03c1\u03b9\u03c3\u03c4\u03ce! \u039d\u03b1 \u03b5\u03c7\u03b5\u03c4\u03b5 \u03bc\u03b9\u03b1 \u03ba\u03b1\u03bb\u03b7 \u03bc\u03b5\u03c1\u03b1!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1252]
					 */
					if(IsCPSupported(1252))
					{
						try {
							printer.setCharacterSet(1252);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1252 (ANSI - Latin I)");
							printer.printNormal(2, "Gratias tibi! Bonum diem habeas!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP866]
					 */
					if(IsCPSupported(866))
					{
						try {
							printer.setCharacterSet(866);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 866 (OEM - Russian)");
							printer.printNormal(2, "Благодарю вас! Хорошего дня!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP852]
					 */
					if(IsCPSupported(852))
					{
						try {
							printer.setCharacterSet(852);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 852 (OEM - Latin II)");
							printer.printNormal(2, "Gratias tibi! Bonum diem habeas!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP874]
					 */
					if(IsCPSupported(874))
					{
						try {
							printer.setCharacterSet(874);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 874 (OEM - Thai)");
							printer.printNormal(2, "\u0e02\u0e2d\u0e1a\u0e04\u0e38\u0e13! \u0e02\u0e2d\u0e43\u0e2b\u0e49\u0e40\u0e1b\u0e47\u0e19\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e14\u0e35!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP720]
					 */
					if(IsCPSupported(720))
					{
						try {
							printer.setCharacterSet(720);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 720 (Arabic - Transparent ASMO)");
							printer.printNormal(2, "\u0634\u0643\u0631\u064b\u0627 \u0644\u0643! \u0623\u062a\u0645\u0646\u0649 \u0644\u0643 \u0646\u0647\u0627\u0631\u0627 \u0633\u0639\u064a\u062f!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP855]
					 */
					if(IsCPSupported(855))
					{
						try {
							printer.setCharacterSet(855);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 855 (OEM - Cyrillic)");
							printer.printNormal(2, "\u0425\u0432\u0430\u043b\u0430 \u0432\u0430\u043c! \u0416\u0435\u043b\u0438\u043c \u0432\u0430\u043c \u043f\u0440\u0438\u0458\u0430\u0442\u0430\u043d \u0434\u0430\u043d!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP862]
					 */
					if(IsCPSupported(862))
					{
						try {
							printer.setCharacterSet(862);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 862 (OEM - Hewbrew)");
							printer.printNormal(2, "\u05ea\u05d5\u05d3\u05d4! \u05e9\u05d9\u05d4\u05d9\u05d4 \u05dc\u05da \u05d9\u05d5\u05dd \u05e0\u05e2\u05d9\u05dd!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP864]
					 */
					if(IsCPSupported(864))
					{
						try {
							printer.setCharacterSet(864);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 864 (OEM - Arabic)");
							printer.printNormal(2, "\u0634\u0643\u0631\u064b\u0627 \u0644\u0643! \u0623\u062a\u0645\u0646\u0649 \u0644\u0643 \u0646\u0647\u0627\u0631\u0627 \u0633\u0639\u064a\u062f!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP88592]
					 */
					if(IsCPSupported(88592))
					{
						try {
							printer.setCharacterSet(88592);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 88592 (ISO 8859 - 2 Central Europe)");
							printer.printNormal(2, "Gratias tibi! Bonum diem habeas!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1098]
					 */
					if(IsCPSupported(1098))
					{
						try {
							printer.setCharacterSet(1098);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1098 (Farsi)");
							printer.printNormal(2, "\u0645\u062a\u0634\u06a9\u0631\u0645! \u0631\u0648\u0632 \u062e\u0648\u0628\u06cc \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1125]
					 */
					if(IsCPSupported(1125))
					{
						try {
							printer.setCharacterSet(1125);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1125 (Cyrillic - Ukrainian)");
							printer.printNormal(2, "\u0414\u044f\u043a\u0443\u044e! \u0413\u0430\u0440\u043d\u043e\u0433\u043e \u0434\u043d\u044f!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1250]
					 */
					if(IsCPSupported(1250))
					{
						try {
							printer.setCharacterSet(1250);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1250 (ANSI - Central Europe)");
							printer.printNormal(2, "Köszönöm! Legyen szép napod!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1251]
					 */
					if(IsCPSupported(1251))
					{
						try {
							printer.setCharacterSet(1251);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1251 (ANSI - Cyrillic)");
							printer.printNormal(2, "Дзякую! Добрага дня!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1253]
					 */
					if(IsCPSupported(1253))
					{
						try {
							printer.setCharacterSet(1253);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1253 (ANSI - Greek)");
							printer.printNormal(2, "\u03a3\u03b1\u03c2 \u03b5\u03c5\u03c7\u03b1\u03c1\u03b9\u03c3\u03c4\u03ce! \u039d\u03b1 \u03b5\u03c7\u03b5\u03c4\u03b5 \u03bc\u03b9\u03b1 \u03ba\u03b1\u03bb\u03b7 \u03bc\u03b5\u03c1\u03b1!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1254]
					 */
					if(IsCPSupported(1254))
					{
						try {
							printer.setCharacterSet(1254);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1254 (ANSI - Turkish)");
							printer.printNormal(2, "Te\u015fekk\u00fcr ederim! \u0130yi g\u00fcnler!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1255]
					 */
					if(IsCPSupported(1255))
					{
						try {
							printer.setCharacterSet(1255);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1255 (ANSI - Hebrew)");
							printer.printNormal(2, "\u05ea\u05d5\u05d3\u05d4! \u05e9\u05d9\u05d4\u05d9\u05d4 \u05dc\u05da \u05d9\u05d5\u05dd \u05e0\u05e2\u05d9\u05dd!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1256]
					 */
					if(IsCPSupported(1256))
					{
						try {
							printer.setCharacterSet(1256);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1256 (ANSI - Arabic)");
							printer.printNormal(2, "\u0634\u0643\u0631\u064b\u0627 \u0644\u0643! \u0623\u062a\u0645\u0646\u0649 \u0644\u0643 \u0646\u0647\u0627\u0631\u0627 \u0633\u0639\u064a\u062f!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1257]
					 */
					if(IsCPSupported(1257))
					{
						try {
							printer.setCharacterSet(1257);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1257 (ANSI - Baltic)");
							printer.printNormal(2, "Ačiū! Geros dienos!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP1258]
					 */
					if(IsCPSupported(1258))
					{
						try {
							printer.setCharacterSet(1258);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 1258 (ANSI / OEM - Viet Nam)");
							printer.printNormal(2, "" + "");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP932]
					 */
					if(IsCPSupported(932))
					{
						try {
							printer.setCharacterSet(932);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 932 (ANSI / OEM - Japanese Shift JIS)");
							printer.printNormal(2, "\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3057\u305f\uff01 \u826f\u3044\uff11\u65e5\u3092\uff01");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP936]
					 */
					if(IsCPSupported(936))
					{
						try {
							printer.setCharacterSet(936);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 936 (ANSI / OEM - Simplified Chinese)");
							printer.printNormal(2, "\u8c22\u8c22\uff01 \u795d\u4f60\u4eca\u5929\u8fc7\u5f97\u6109\u5feb\uff01");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP950]
					 */
					if(IsCPSupported(950))
					{
						try {
							printer.setCharacterSet(950);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 950 (ANSI / OEM - Traditional Chinese)");
							printer.printNormal(2, "\u8b1d\u8b1d\uff01 \u795d\u4f60\u4eca\u5929\u904e\u5f97\u6109\u5feb\uff01");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP949]
					 */
					if(IsCPSupported(949))
					{
						try {
							printer.setCharacterSet(949);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 949 (ANSI / OEM - Korean)");
							printer.printNormal(2, "\uace0\ub9d9\uc2b5\ub2c8\ub2e4! \uc88b\uc740 \ud558\ub8e8 \ub418\uc138\uc694!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP998]
					 */
					if(IsCPSupported(998))
					{
						try {
							printer.setCharacterSet(998);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 998 (ASCII character set)");
							printer.printNormal(2, "Thank you!Have a nice day!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					/*
					 *  [SetCharacterSet] - [CP999]
					 */
					if(IsCPSupported(999))
					{
						try {
							printer.setCharacterSet(999);
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);

						try {
							printer.printNormal(2, "Code Page 999 (ANSI character set)");
							printer.printNormal(2, "Thank you!Have a nice day!");
							printer.printNormal(2,"\n");
						} catch (JposException e1) {
							e1.printStackTrace();
							error = e1.getErrorCode();
							errorExt = e1.getErrorCodeExtended();
						}
						ShowResult("[PR]printNormal", error, errorExt,model, list, vertical);
					}
					
					// Blank line after the last code page block, sent whether or not any block
					// printed.
					try {
						printer.printNormal(2, "\n");
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);							
											
					try {
						sBuf = String.format("", printer.getRecLinesToPaperCut());
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]RecLinesToPaperCut", error, errorExt,model, list, vertical);
					try {
						printer.printNormal(2,"" + sBuf);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]printNormal", error, errorExt, model, list, vertical);
					try {
						if(printer.getCapRecPapercut())
						{
							printer.cutPaper(100);
						}
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}	
					ShowResult("", error, errorExt,model, list, vertical);
					
					// Re-applies the page chosen in the combo box, because the blocks above leave
					// the printer on the last supported page in the list.
					int dwCP = dwArrayCPSupported[cplist_comboBox.getSelectedIndex()];

					/*
					 *  [SetCharacterSet] 
					 */
					try {
						printer.setCharacterSet(dwCP);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]setCharacterSet", error, errorExt, model, list, vertical);
					
					if (ManageError(error, errorExt)) {
						return;
					}

				}			
			});

			/*
			 * print_markfeedh_button - EVENT 
			 */
			print_markfeedh_button.addActionListener(new ActionListener() {
				// Feeds with value 8, the next top of form as the label says. The button is off
				// when the capability read at ENABLE was 0.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					/*
					 * [MarkFeed - PTR_MF_TO_NEXT_TOF]
					 */
					try {
						printer.markFeed(8);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]MarkFeed (PTR_MF_TO_NEXT_TOF)", error, errorExt,model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}					
				}

			});

			/*
			 * print_markfeedc_button - EVENT 
			 */
			print_markfeedc_button.addActionListener(new ActionListener() {
				// Feeds with value 2, to the cutter as the label says. It is disabled together
				// with the other mark feed button.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					/*
					 * [MarkFeed - PTR_MF_TO_CUTTER]
					 */
					try {
						printer.markFeed(2);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]MarkFeed (PTR_MF_TO_CUTTER)",error, errorExt,model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}					
				}

			});

			/*
			 * print_cut100_button - EVENT 
			 */
			print_cut100_button.addActionListener(new ActionListener() {
				// Cuts with the same value 100 that the macro handlers use. The button is off when
				// the printer reported no cutter.
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					/*
					 * [CutPaper]
					 */
					try {
						printer.cutPaper(100);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("",error, errorExt,model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}					
				}

			});

			/*
			 * set_button - EVENT 
			 */
			set_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int ipos = 0;
					int error = 0;
					int errorExt = 0;
					String strSetBitmapPath = filepathextfield.getText();
					// Combo box index 0 is bitmap 1, so ipos runs from 1 to 50, matching the combo
					// items.
					ipos = beatmap_comboBox.getSelectedIndex()+1;
					/*
					 * [SetBitmap]
					 * bitmap number 1-50
					 */
					try {
						// The bitmap is stored a third of the line width wide, 192 for 576. Number
						// 10 is the one that ENABLE registers with logo.jpg.
						printer.setBitmap(
								ipos, 
								2, 
								strSetBitmapPath, 
								(printer.getRecLineWidth() / 3), 
								-2);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]SetBitmap", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}
				}
			});

			/*
			 * print_bitmap_button - EVENT 
			 */
			print_bitmap_button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int error = 0;
					int errorExt = 0;

					String strBitmapPath = bitmap_textField.getText();
					/*
					 * [printBitmap]
					 */
					try {
						// Prints the file directly at the full receipt line width, without storing
						// it under a bitmap number.
						printer.printBitmap(
								2, 
								strBitmapPath, 
								printer.getRecLineWidth(), 
								-2);
					} catch (JposException e1) {
						e1.printStackTrace();
						error = e1.getErrorCode();
						errorExt = e1.getErrorCodeExtended();
					}
					ShowResult("[PR]PrintBitmap", error, errorExt, model, list, vertical);

					if (ManageError(error, errorExt)) {
						return;
					}
				}
			});
			
			// IS CLOSING WINDOW
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent windowEvent) {
					// Because DO_NOTHING_ON_CLOSE was set, this listener is what makes the close
					// button end the process, whatever state the devices are in.
					System.exit(0);
				}
			});
			// Returns before the missing-file path, so the error dialog and exit below run only
			// when the XML file was not found.
			return;
		}

		// NO XML FILE: THE DEMO CANNOT START
		JOptionPane.showMessageDialog(frame, "Missing xml file", "", JOptionPane.ERROR_MESSAGE);
		System.exit(0);
		frame.dispose();
		frame.setVisible(false);
	}

	/**
	 * All set-up happens in initialize. When ../jpos.xml is missing, the process exits before this
	 * constructor returns.
	 */
	public Pos_Demo() {
		initialize();
	}
	

	/**
	 * dwArrayCPSupported is empty until RefreshCPList has read the printer's list, so every code
	 * page is unsupported before that.
	 */
	boolean IsCPSupported(int iCP) {
		// Linear scan over every slot. Trailing zeros left by RefreshCPList can only match a query
		// for 0.
		for(int i = 0; i < dwArrayCPSupported.length;i++) {
			if (dwArrayCPSupported[i] == iCP) return true;
		}
		return false;
	}

	/**
	 * Reads the printer's comma-separated code page list, stores the positive values in
	 * dwArrayCPSupported and adds each one's description to cplist_comboBox in the same order, so
	 * the indexes line up.
	 */
	void RefreshCPList(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
			String strCPList = printer.getCharacterSetList();
			// Cleared only after the read succeeded. A failing getCharacterSetList leaves the old
			// combo items and the old array in place.
			cplist_comboBox.removeAllItems();
			int iposarray = 0;
			String[] strCPListSplit = strCPList.split(",");
			// Sized by the token count, so skipped tokens leave zeros at the end. 437,0,850 gives
			// [437, 850, 0] and two combo items.
			dwArrayCPSupported = new int[strCPListSplit.length];
			for(int i=0;i<strCPListSplit.length;i++) {
				String strTk = strCPListSplit[i];
				// An empty token ends parsing. 437,,850 stops after 437, giving [437, 0, 0] and
				// one item, and an empty reply gives [0] and no items.
				if (strTk == null || strTk.length()<=0) break;
				// A token that is not a number makes parseInt throw NumberFormatException, which
				// the JposException catch does not cover, so it leaves the method.
				int iCP = Integer.parseInt(strTk);
				if (iCP > 0) {
					dwArrayCPSupported[iposarray++] = iCP;
					String strCPDescr = CPDescription.GetCPDescription(iCP);
					// When CPDescription returns null, the item shows the number followed by -
					// Unknown, for example 1098 - Unknown.
					if (strCPDescr == null) strCPDescr = iCP + " - Unknown"; 
					cplist_comboBox.addItem(strCPDescr);
				}
			}
		} catch (JposException e1) {
			e1.printStackTrace();
			error = e1.getErrorCode();
			errorExt = e1.getErrorCodeExtended();
		}
		ShowResult("[PR]getCharacterSetList",error,errorExt,model,list,vertical);		

	}

	/**
	 * The loop below selects from the list RefreshCPList read last, and from none before it has
	 * read one. If the read fails, iCPSelected keeps its previous value, which starts at 999.
	 */
	public void UpdateCurrentCP(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
			// Updates the shared iCPSelected that the loop below matches against and that this
			// class keeps between calls.
			iCPSelected = printer.getCharacterSet();
			textCurrentCP.setText("Code page selected: " + iCPSelected);
		} catch (JposException e1) {
			e1.printStackTrace();
			error = e1.getErrorCode();
			errorExt = e1.getErrorCodeExtended();
		}
		ShowResult("[PR]getCharacterSet",error,errorExt,model,list,vertical);		
		for(int i =0;i<dwArrayCPSupported.length;i++) {
			if (dwArrayCPSupported[i] == iCPSelected) {
				// Changes the selection only when it differs. If the current page is not in the
				// list, the combo box keeps its previous selection.
				if (cplist_comboBox.getSelectedIndex() != i) {
					cplist_comboBox.setSelectedIndex(i);
				}
				break;
			}
		}

	}

	/**
	 * Same parsing rules as RefreshCPList, applied to the printer's list of line widths. The items
	 * are the bare numbers, so 42,56 shows 42 and 56.
	 */
	void RefreshCOLList(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
			String strCOLList = printer.getRecLineCharsList();
			// Cleared only after getRecLineCharsList succeeded, so a failed read keeps the
			// previous list.
			collist_comboBox.removeAllItems();
			int iposarray = 0;
			String[] strCOLListSplit = strCOLList.split(",");
			dwArrayCOLSupported = new int[strCOLListSplit.length];
			for(int i=0;i<strCOLListSplit.length;i++) {
				String strTk = strCOLListSplit[i];
				if (strTk == null || strTk.length()<=0) break;
				int iCOL = Integer.parseInt(strTk);
				if (iCOL > 0) {
					dwArrayCOLSupported[iposarray++] = iCOL;
					String strCOLDescr = "" + iCOL;
					collist_comboBox.addItem(strCOLDescr);
				}
			}
		} catch (JposException e1) {
			e1.printStackTrace();
			error = e1.getErrorCode();
			errorExt = e1.getErrorCodeExtended();
		}
		ShowResult("[PR]getRecLineCharsList",error,errorExt,model,list,vertical);		

	}

	/**
	 * The loop below selects from the list RefreshCOLList read last, and from none before it has
	 * read one.
	 */
	public void UpdateCurrentCOL(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
			// Shared iCOLSelected, read here and matched against dwArrayCOLSupported below.
			iCOLSelected = printer.getRecLineChars();
			textCurrentCOL.setText("" + iCOLSelected);
		} catch (JposException e1) {
			e1.printStackTrace();
			error = e1.getErrorCode();
			errorExt = e1.getErrorCodeExtended();
		}
		ShowResult("[PR]getRecLineChars",error,errorExt,model,list,vertical);		
		for(int i =0;i<dwArrayCOLSupported.length;i++) {
			if (dwArrayCOLSupported[i] == iCOLSelected) {
				if (collist_comboBox.getSelectedIndex() != i) {
					collist_comboBox.setSelectedIndex(i);
				}
				break;
			}
		}


	}

	/**
	 * Print information about the Statistics the printer node tree.
	 */
	public void printStatistics(Node e,String tab,DefaultListModel model,JList list,JScrollBar vertical) {
		// Text nodes print their value with the prefix if it is not blank and end the recursion
		// for that branch. For <Value>12</Value> the log shows 12 with a leading space.
		if (e.getNodeType() == Node.TEXT_NODE) {

			String strOut = tab + e.getNodeValue();
			if (strOut.trim().isEmpty() == false) {
				WriteDisplayLog(strOut, model, list, vertical);
				System.out.println(strOut+"\n");
			}

			return;
		}

		// Element names are printed except for these six, so their text content appears without
		// its tag name. Any other element name is printed with the prefix.
		if (!(e.getNodeName().equals("Name") || e.getNodeName().equals("Value") 
				|| e.getNodeName().equals("UPOSStat") || e.getNodeName().equals("Event")
				|| e.getNodeName().equals("Equipment") || e.getNodeName().equals("Parameter")))
		{
			String strOut = tab + e.getNodeName();
			if (strOut.trim().isEmpty() == false) {
				WriteDisplayLog(strOut, model, list, vertical);
				System.out.println(strOut);	
			}

		}
		// Elements have a null node value. This branch prints only for other node types that carry
		// a value, such as comments.
		if (e.getNodeValue() != null) 
		{
			String strOut = tab + " " + e.getNodeValue();
			if (strOut.trim().isEmpty() == false) {
				WriteDisplayLog(strOut, model, list, vertical);
				System.out.println(tab + " " + e.getNodeValue());	
			}
		}

		NodeList childs = e.getChildNodes();
		for (int i = 0; i < childs.getLength(); i++) {
			// Each child gets a single-space prefix whatever its depth, so the log shows at most
			// one level of indentation.
			printStatistics(childs.item(i), " ",model,list,vertical);
		}
	}

	/**
	 * Formats a line of the form name - ResultCode: CONSTANT and writes it to the log. Unlike
	 * ManageError it never shows a dialog, so handlers call both.
	 */
	void ShowResult(String strFunctionName,
			int ResultCode,int ResultCodeExtended,
			DefaultListModel model,JList list,JScrollBar vertical) {
		String strTmp = "";
		String strStatus = "";
		String strError = "";

		// An empty name drops the prefix, so the line starts directly with ResultCode.
		if (strFunctionName.length() > 0) 		
			strStatus = strStatus + strFunctionName + " - ";

		strStatus = strStatus + "ResultCode: ";
		switch(ResultCode) {
		case jpos.JposConst.JPOS_SUCCESS:
			strStatus = strStatus + "JPOS_SUCCESS";
			strError =  strError + "JPOS_SUCCESS";
			break;
		case jpos.JposConst.JPOS_E_CLOSED:
			strStatus = strStatus + "JPOS_E_CLOSED";
			strError = strError + "JPOS_E_CLOSED";
			break; 
		case jpos.JposConst.JPOS_E_CLAIMED:
			strStatus = strStatus + "JPOS_E_CLAIMED";
			strError = strError + "JPOS_E_CLAIMED";
			break;

		case jpos.JposConst.JPOS_E_NOTCLAIMED:
			strStatus = strStatus + "JPOS_E_NOTCLAIMED";
			strError = strError + "JPOS_E_NOTCLAIMED";
			break;    

		case jpos.JposConst.JPOS_E_NOSERVICE:
			strStatus = strStatus + "JPOS_E_NOSERVICE";
			strError = strError + "JPOS_E_NOSERVICE";
			break;       

		case jpos.JposConst.JPOS_E_DISABLED:
			strStatus = strStatus + "JPOS_E_DISABLED";
			strError = strError + "JPOS_E_DISABLED";
			break;    

		case jpos.JposConst.JPOS_E_ILLEGAL:
			strStatus = strStatus + "JPOS_E_ILLEGAL";
			strError = strError + "JPOS_E_ILLEGAL";
			break;       

		case jpos.JposConst.JPOS_E_NOHARDWARE:
			strStatus = strStatus + "JPOS_E_NOHARDWARE";
			strError = strError + "JPOS_E_NOHARDWARE";
			break;    

		case jpos.JposConst.JPOS_E_OFFLINE:
			strStatus = strStatus + "JPOS_E_OFFLINE";
			strError = strError + "JPOS_E_OFFLINE";
			break; 

		case jpos.JposConst.JPOS_E_NOEXIST:
			strStatus = strStatus + "JPOS_E_NOEXIST";
			strError = strError + "JPOS_E_NOEXIST";
			break; 

		case jpos.JposConst.JPOS_E_EXISTS:
			strStatus = strStatus + "JPOS_E_EXISTS";
			strError = strError + "JPOS_E_EXISTS";
			break;    

		case jpos.JposConst.JPOS_E_FAILURE:
			strStatus = strStatus + "JPOS_E_FAILURE";
			strError = strError + "JPOS_E_FAILURE";
			break;    

		case jpos.JposConst.JPOS_E_TIMEOUT:
			strStatus = strStatus + "JPOS_E_TIMEOUT";
			strError = strError + "JPOS_E_TIMEOUT";
			break;    

		case jpos.JposConst.JPOS_E_BUSY:
			strStatus = strStatus + "JPOS_E_BUSY";
			strError = strError + "JPOS_E_BUSY";
			break;       

		case jpos.JposConst.JPOS_E_EXTENDED:
			strStatus = strStatus + "JPOS_E_EXTENDED : ";
			// Only two extended codes are named. Any other code logs its number, for example
			// Unknown Extended ResultCode 203.
			switch(ResultCodeExtended)
			{
			case jpos.POSPrinterConst.JPOS_EPTR_COVER_OPEN:
			{
				strStatus = strStatus + "JPOS_EPTR_COVER_OPEN";
				WriteDisplayLog(strStatus,model,list,vertical);
				// Each inner case logs and returns, so control never falls through to the outer
				// default. An inner case added without a return would fall into it.
				return;

			}
			case jpos.POSPrinterConst.JPOS_EPTR_REC_EMPTY:
			{
				strStatus = strStatus + "JPOS_EPTR_REC_EMPTY";
				WriteDisplayLog(strStatus,model,list,vertical);
				return;
			}


			default: 
				strTmp = String.format("Unknown Extended ResultCode %d", ResultCodeExtended);
				strStatus = strStatus +  strTmp;
				WriteDisplayLog(strStatus,model,list,vertical);
				return;

			}    

		default:
			// An unlisted main code logs its number, for example Unknow ResultCode 42, through the
			// shared write after the switch.
			strTmp = String.format("Unknow ResultCode %d", ResultCode);
			strStatus = strStatus +  strTmp;
			break;

		}

		WriteDisplayLog(strStatus,model,list,vertical);
	}
	
	/**
	 * Appends one timestamped line and scrolls the list to it. When the model already holds 150
	 * lines it is emptied first, so the 151st message becomes the only line.
	 */
	void WriteDisplayLog(String strMessage,DefaultListModel model,JList list,JScrollBar vertical) {
		int maxCaratteri = 150;
		if (list.getModel().getSize() >= maxCaratteri) {
			model.removeAllElements();
		}
		// A new formatter for each call. The pattern gives, for example, [14:05:09:123], with
		// milliseconds after a colon.
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
		 
		long date = System.currentTimeMillis();
		String strDate = "[" + dateFormat.format(new Date(date))  + "]";
		model.addElement(strDate+strMessage);
		int lastIndex = list.getModel().getSize() -1;
		if (lastIndex >= 0) {
			// Scrolls so that the newest line is visible. The check skips this for an empty model.
			list.ensureIndexIsVisible(lastIndex);
			
		}
	}

	/**
	 * Maps the code to its constant name. For any code other than JPOS_SUCCESS it shows the name
	 * in an error dialog and returns true, and callers then return; success returns false with no
	 * dialog.
	 */
	boolean ManageError(int error,int ResultCodeExtended) {
		String strError = "";
		String strTmp = "";
		switch(error) {
		case jpos.JposConst.JPOS_SUCCESS:
			strError = strError + "JPOS_SUCCESS";
			break;
		case jpos.JposConst.JPOS_E_CLOSED:
			strError = strError + "JPOS_E_CLOSED";
			break; 
		case jpos.JposConst.JPOS_E_CLAIMED:
			strError = strError + "JPOS_E_CLAIMED";
			break;

		case jpos.JposConst.JPOS_E_NOTCLAIMED:
			strError = strError + "JPOS_E_NOTCLAIMED";
			break;    

		case jpos.JposConst.JPOS_E_NOSERVICE:
			strError = strError + "JPOS_E_NOSERVICE";
			break;       

		case jpos.JposConst.JPOS_E_DISABLED:
			strError = strError + "JPOS_E_DISABLED";
			break;    

		case jpos.JposConst.JPOS_E_ILLEGAL:
			strError = strError + "JPOS_E_ILLEGAL";
			break;       

		case jpos.JposConst.JPOS_E_NOHARDWARE:
			strError = strError + "JPOS_E_NOHARDWARE";
			break;    

		case jpos.JposConst.JPOS_E_OFFLINE:
			strError = strError + "JPOS_E_OFFLINE";
			break; 

		case jpos.JposConst.JPOS_E_NOEXIST:
			strError = strError + "JPOS_E_NOEXIST";
			break; 

		case jpos.JposConst.JPOS_E_EXISTS:
			strError = strError + "JPOS_E_EXISTS";
			break;    

		case jpos.JposConst.JPOS_E_FAILURE:
			strError = strError + "JPOS_E_FAILURE";
			break;    

		case jpos.JposConst.JPOS_E_TIMEOUT:
			strError = strError + "JPOS_E_TIMEOUT";
			break;    

		case jpos.JposConst.JPOS_E_BUSY:
			strError = strError + "JPOS_E_BUSY";

			break;       

		case jpos.JposConst.JPOS_E_EXTENDED:

			strError = strError + "JPOS_E_EXTENDED : ";
			// Only cover open and receipt empty are named. Other extended codes show their number.
			switch(ResultCodeExtended)
			{
			case jpos.POSPrinterConst.JPOS_EPTR_COVER_OPEN:
				strError = strError + "JPOS_EPTR_COVER_OPEN";
				break;

			case jpos.POSPrinterConst.JPOS_EPTR_REC_EMPTY:
				strError = strError + "JPOS_EPTR_REC_EMPTY";
				break;

			default: 
				strTmp = String.format("Unknown Extended ResultCode %d", ResultCodeExtended);
				strError = strError +  strTmp;
				break;

			}    
			break;

		default:
			// Any unlisted main code shows this same text, whatever the extended value.
			strError = "Unknown ResultCodeExtended";
			break;

		}

		// Show error
		if (error != jpos.JposConst.JPOS_SUCCESS) {
			// The dialog has no parent and is modal, so the calling handler waits until the user
			// dismisses it before returning.
			JOptionPane.showMessageDialog(null, strError,Title,JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;

	}

	/**
	 * Sets the enabled state of each direct child of the panel and, for scroll panes, of the views
	 * inside their viewports, such as the text pane and the log list. Deeper nesting is not
	 * visited.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		Component[] components = panel.getComponents();

		for (Component component : components) {
			// A scroll pane's view sits inside its JViewport. Without this inner walk the text
			// pane and log list would keep their old state.
			if (component instanceof JScrollPane) {
				Component[] scroll_component = ((JScrollPane) component).getComponents();
				for(Component component1 : scroll_component) {
					if(component1 instanceof JViewport) {
						Component[] textpane_component = ((JViewport)component1).getComponents();
						for (Component component2 : textpane_component) {
							component2.setEnabled(isEnabled);
						}
					}
				}
			}
			component.setEnabled(isEnabled);
		}
	}


	/**
	 * True when the text after the last dot is exactly xml. jpos.xml passes, while jpos.XML and
	 * jpos.xml.bak fail, and an empty name returns false.
	 */
	boolean is_xmlFile(String file_name) {
		int indice = 0;

		if(file_name.isEmpty())return false;
		else {
			for(int i=0; i<file_name.length(); i++) {
				if(file_name.charAt(i) == '.')
					indice = i;
			}
			if(file_name.substring(indice+1, file_name.length()).equals("xml"))
				return true;
		}		
		return false;
	}

	/**
	 * Switches the five printer panels together. ENABLE, DISABLE and CLOSE all call it, so the
	 * panels never get out of step with one another.
	 */
	void EnablePrinterFunctions(boolean enable,JPanel print_normal_panel,
			JPanel set_bitmap_panel,
			JPanel print_bitmap_panel,
			JPanel macro_print_panel,
			JPanel macro_prntools_panel) {
		setPanelEnabled(print_normal_panel,  enable);
		setPanelEnabled(set_bitmap_panel,  enable);
		setPanelEnabled(print_bitmap_panel,  enable);
		setPanelEnabled(macro_print_panel,  enable);
		setPanelEnabled(macro_prntools_panel,  enable);											
	}

	// Replaces "\XX" hexadecimal escapes with the character they encode
	String Filter(String TextToFilter) {
		String strOut = "";
		for(int i = 0; i < TextToFilter.length();i++) {

			char c = TextToFilter.charAt(i);
			// The escape needs two characters after the backslash. In ab\4 the backslash is copied
			// as it is.
			if (c == '\\' && TextToFilter.length() > i + 2) {
				char cH = TextToFilter.charAt(i+1);
				char cL = TextToFilter.charAt(i+2);
				// Lower-case letters are shifted by 32 to upper case, so \1b and \1B both decode
				// to character 27.
				if (cH >= 'a' && cH <= 'z') cH = (char) (cH - 32);
				if (cL >= 'a' && cL <= 'z') cL = (char) (cL - 32);
				Byte cH_byte = GetHexNibble(cH);
				Byte cL_byte = GetHexNibble(cL);
				// If either character is not a hex digit, only the backslash is copied and the two
				// characters follow as ordinary text, so \zz stays \zz.
				if (cH_byte == -1 || cL_byte == -1) {
					strOut = strOut + c;	
				}else {
					// For \FF, 15 * 16 + 15 = 255, which as a byte is -1. The & 0xFF turns it back
					// into character 255 instead of a negative value.
					Byte c_byte = (byte) (cH_byte * 0x10 + cL_byte);
					c = (char)(c_byte & 0xFF);
					strOut = strOut + c;
					// Skips the two hex digits just consumed. The loop's i++ then moves past them
					// to the next character.
					i = i +2;
				}
			}else {
				strOut = strOut + c;
			}
		}

		return strOut;
	}


	/**
	 * Returns the value 0 to 15 for 0-9 and upper-case A-F, or (byte)0xff, which is -1, for any
	 * other character. Lower case is not matched, so Filter upper-cases first.
	 */
	byte GetHexNibble(char c) {

		char[] hex_chars = new char[] {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
		for(int i = 0; i<16;i++) {
			if (c == hex_chars[i]) return (byte)i;
		}

		return (byte)0xff;
	}

}
