package com.cu.jposdemo.main;

import com.cu.jposdemo.posprinter.CPDescription;
import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import jpos.JposException;
import jpos.POSPrinter;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Pos_Demo {

	POSPrinter printer;

	int iCPSelected = 999;
	int iCOLSelected = 0;

	public static String Title = "Receipt Printer JPOS Demo v1.0.1";

	private JTextField textCurrentCP;
	private JComboBox cplist_comboBox;

	private int[] dwArrayCPSupported = null;	

	private JTextField textCurrentCOL;
	private JComboBox collist_comboBox;
	private int[] dwArrayCOLSupported = null;	



	/**
	 * dwArrayCPSupported is null until RefreshCPList has run, so this must not be called before
	 * that.
	 */
	boolean IsCPSupported(int iCP) {
		for(int i = 0; i < dwArrayCPSupported.length;i++) {
			if (dwArrayCPSupported[i] == iCP) return true;
		}
		return false;
	}

	void RefreshCPList(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
			String strCPList = printer.getCharacterSetList();
			cplist_comboBox.removeAllItems();
			int iposarray = 0;
			// The list is comma-separated. Parsing stops at the first empty token. A token that is
			// not a number throws NumberFormatException, which this catch does not handle.
			String[] strCPListSplit = strCPList.split(",");
			dwArrayCPSupported = new int[strCPListSplit.length];
			for(int i=0;i<strCPListSplit.length;i++) {
				String strTk = strCPListSplit[i];
				if (strTk == null || strTk.length()<=0) break;
				int iCP = Integer.parseInt(strTk);
				// Values that are zero or less are skipped. iposarray counts only the ones kept,
				// so combo item i always matches dwArrayCPSupported[i]. Unused slots at the end
				// stay 0.
				if (iCP > 0) {
					dwArrayCPSupported[iposarray++] = iCP;
					String strCPDescr = CPDescription.GetCPDescription(iCP);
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
	 * RefreshCPList must run first, since the loop below reads dwArrayCPSupported. If the read
	 * fails, iCPSelected keeps its previous value, which starts at 999.
	 */
	public void UpdateCurrentCP(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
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
				// Selecting only on a real change avoids firing the combo's selection events when
				// nothing moved.
				if (cplist_comboBox.getSelectedIndex() != i) {
					cplist_comboBox.setSelectedIndex(i);
				}
				break;
			}
		}

	}

	void RefreshCOLList(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
			String strCOLList = printer.getRecLineCharsList();
			collist_comboBox.removeAllItems();
			int iposarray = 0;
			String[] strCOLListSplit = strCOLList.split(",");
			// Same rules as the code page list: stop at the first empty token, skip values of zero
			// or less, and keep array index aligned with combo index.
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
	 * RefreshCOLList must run first, since the loop below reads dwArrayCOLSupported.
	 */
	public void UpdateCurrentCOL(DefaultListModel model,JList list,JScrollBar vertical) {
		int error = 0;
		int errorExt = 0;
		try {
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
		// Text nodes are printed and end the recursion. Blank whitespace text between elements is
		// skipped.
		if (e.getNodeType() == Node.TEXT_NODE) {

			String strOut = tab + e.getNodeValue();
			if (strOut.trim().isEmpty() == false) {
				WriteDisplayLog(strOut, model, list, vertical);
				System.out.println(strOut+"\n");
			}

			return;
		}

		// These wrapper element names are not printed themselves, only their contents.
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
			// Children always get a single-space prefix, so the indent does not grow with depth.
			printStatistics(childs.item(i), " ",model,list,vertical);
		}
	}

	/**
	 * Logs "name - ResultCode: X". For JPOS_E_EXTENDED it logs the extended code and returns
	 * inside the inner switch.
	 */
	void ShowResult(String strFunctionName,
			int ResultCode,int ResultCodeExtended,
			DefaultListModel model,JList list,JScrollBar vertical) {
		String strTmp = "";
		String strStatus = "";
		String strError = "";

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
			switch(ResultCodeExtended)
			{
			case jpos.POSPrinterConst.JPOS_EPTR_COVER_OPEN:
			{
				strStatus = strStatus + "JPOS_EPTR_COVER_OPEN";
				WriteDisplayLog(strStatus,model,list,vertical);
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
			strTmp = String.format("Unknow ResultCode %d", ResultCode);
			strStatus = strStatus +  strTmp;
			break;

		}

		WriteDisplayLog(strStatus,model,list,vertical);
	}
	
	void WriteDisplayLog(String strMessage,DefaultListModel model,JList list,JScrollBar vertical) {
		// The limit counts list entries, not characters. Reaching 150 clears the whole log rather
		// than trimming it.
		int maxCaratteri = 150;
		if (list.getModel().getSize() >= maxCaratteri) {
			model.removeAllElements();
		}
		// Prefix looks like "[09:05:03:007]": hours, minutes, seconds and milliseconds.
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
		 
		long date = System.currentTimeMillis();
		String strDate = "[" + dateFormat.format(new Date(date))  + "]";
		model.addElement(strDate+strMessage);
		// Scrolling to the last entry keeps the newest message in view.
		int lastIndex = list.getModel().getSize() -1;
		if (lastIndex >= 0) {
			list.ensureIndexIsVisible(lastIndex);
			
		}
	}

	/**
	 * Returns true and shows a modal dialog for any code other than JPOS_SUCCESS, and false on
	 * success.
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
			strError = "Unknown ResultCodeExtended";
			break;

		}

		// Show error
		if (error != jpos.JposConst.JPOS_SUCCESS) {
			JOptionPane.showMessageDialog(null, strError,Title,JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;

	}

	/**
	 * The view inside a JScrollPane is not a direct child of the panel, so it is reached through
	 * the viewport. Nested JPanels are not walked.
	 */
	void setPanelEnabled(JPanel panel, Boolean isEnabled) {
		Component[] components = panel.getComponents();

		for (Component component : components) {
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
	 * Compares the text after the last '.' with "xml", case-sensitively. An empty name gives
	 * false.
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
			// The check on length makes sure both digit positions exist, so a backslash among the
			// last two chars is copied as is.
			if (c == '\\' && TextToFilter.length() > i + 2) {
				char cH = TextToFilter.charAt(i+1);
				char cL = TextToFilter.charAt(i+2);
				if (cH >= 'a' && cH <= 'z') cH = (char) (cH - 32);
				if (cL >= 'a' && cL <= 'z') cL = (char) (cL - 32);
				Byte cH_byte = GetHexNibble(cH);
				Byte cL_byte = GetHexNibble(cL);
				// GetHexNibble gives (byte)0xff, which is -1, for any non-hex char, so either
				// digit failing leaves the backslash as plain text.
				if (cH_byte == -1 || cL_byte == -1) {
					strOut = strOut + c;	
				}else {
					Byte c_byte = (byte) (cH_byte * 0x10 + cL_byte);
					c = (char)(byte)c_byte;
					strOut = strOut + c;
					// The extra two, plus the loop's own step, skip both hex digits that were just
					// used.
					i = i +2;
				}
			}else {
				strOut = strOut + c;
			}
		}

		return strOut;
	}


	/**
	 * Only '0'-'9' and uppercase 'A'-'F' match, so Filter must uppercase first. Any other char
	 * gives (byte)0xff, which reads as -1.
	 */
	byte GetHexNibble(char c) {

		char[] hex_chars = new char[] {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
		for(int i = 0; i<16;i++) {
			if (c == hex_chars[i]) return (byte)i;
		}

		return (byte)0xff;
	}




	class Print_Comandext 
	{

		public String Text;
		public String Comand;
		
		Print_Comandext(String Text) {
			this.Text = Text;
		}
		
		/**
		 * This only replaces Text with its escape-decoded form. Nothing is sent to the printer
		 * here.
		 */
		public void print() {
			Text = Filter(Text);
		}
	}


	class ITEMTICKET 
	{
		public ITEMTICKET(String _strDescription,long _dwPrice)
		{
			strDescription = _strDescription;
			dwPrice = _dwPrice;
		}
		public String strDescription;
		public long dwPrice;

	}
}
