/*
 * Holds one POS printer's configuration as string fields, plus two lists that work in parallel:
 * property names in prop_list and their values in prop_value_list, read by index. A printer can
 * start from built-in defaults, be copied from another printer, or be read from the prop elements
 * of every JposEntry in an XML file whose logicalName matches. Mask rebuilds both lists with only
 * the properties that belong to one port type. Each edit method then writes its field and, if the
 * name is currently in prop_list, the value at that same index. The two lists must stay the same
 * length and in step, because an index found in one is used in the other.
 */
package com.cu.posprinter;

import com.cu.main.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class Pos_Printer {
	
	final Log logger = new Log(Pos_Printer.class.getName()); 
	
	 public int  Selected_Button ;
	 /*
	  * Port types used by Mask
	  */
	 final int COM=0;
	 final int ETHERNET=1;
	 final int USB_PRINTER=2;
	 final int VIRTUAL_COM=3; 
	
	 /**
	  * This attribute specify if this printer has
	  * been selected in another model 
	  */
	 public boolean Model_Changed=false;
	 /**
	  * This attribute save the driver's printer model
	  */
	 public String strDrvModel="";
	 
	 final String String_Copy_Model="K3";
	 /**
	  * This attribute is a list of property names,
	  * parallel to prop_value_list
	  */
	 public ArrayList<String> prop_list= new ArrayList<String>(Arrays.asList("PrinterModel",
			 "PrinterSubModel","LogOutput","LogPath","GenSettings","GenDefCodePage",
			 "GenNumLFBeforeCut","CTimeoutRX","CTimeoutTX","CPollingTime",
			 "CPortType", "UsbID","EthIpAddress", "EthPort","CashDraw",
			 "ComPort","ComFormat","ComHandshake","ComSpeed","ComSettings"));
	 /**
	  * Properties accepted when reading a printer from file.
	  * Properties with a different name are logged as not valid.
	  */
	 ArrayList<String> valid_prop_list= new ArrayList<String>(Arrays.asList("PrinterModel",
			 "PrinterSubModel","LogOutput","LogPath","GenSettings","GenDefCodePage",
			 "GenNumLFBeforeCut","CPortType","CTimeoutRX","CTimeoutTX","CPollingTime",
			 "UsbID","EthIpAddress", "EthPort", "ComPort","ComFormat",
			 "ComHandshake","ComSpeed","ComSettings","CashDraw"));
	/**
	 * Each field holds its property's current value as text; timeouts, ports and speeds are never
	 * parsed here. These initializers are what the no-arg and file constructors keep, so a file
	 * that omits a property leaves the initial value in place: ComFormat stays "8N1" and LogPath
	 * stays empty.
	 */
	public String PrinterModel="";
	public String PrinterSubModel="";
	public String LogOutput="";
	public String LogPath="";
	public String GenSettings="";
	public String GenDefCodePage="-1";
	public String GenNumLFBeforeCut="-1";
	public String CTimeoutRX="";
	public String CTimeoutTX="";
	public String CPollingTime="";
	public String CPortType="";
	public String UsbID="";
	public String EthIpAddress="";
	public String EthPort="";
	public String ComPort="";
	public String ComFormat="8N1";
	public String ComHandshake="";
	public String ComSpeed="";
	public String ComSettings="0";
	public String CashDraw="1";
	
	public boolean suppBarcode1DGraphicsMode= false;
	 
	/**
	 * Set only by the file constructor, from the parsed file; the other constructors leave it
	 * null.
	 */
	Document document;
	File file;
	/*
	 * It's the logical entry name 
	 */
	public String Pos_Printer_ID;
	/*
	 * Values of the properties, parallel to prop_list
	 */
	public ArrayList <String> prop_value_list= new ArrayList<String> ();
	/*
	 * Creates a new printer with default values (model K3)
	 */
	public Pos_Printer (String New_Printer){
		Pos_Printer_ID=New_Printer;
		
		// CPortType "2" is the same number as USB_PRINTER, and Mask takes that number as its case.
		PrinterModel="K3";
		PrinterSubModel="";
		LogOutput="0";
		LogPath ="c:/tmp";
		GenSettings="0";
		GenDefCodePage ="-1";
		GenNumLFBeforeCut="-1";
		CTimeoutRX="10000";
		CTimeoutTX="10000";
		CPollingTime="1000";
		CPortType ="2";
		UsbID="USBSN:";
		EthIpAddress="192.168.0.1";
		EthPort="9100";
		CashDraw ="1";
		ComPort="com1";
		ComFormat ="8N1";
		ComHandshake="1";
		ComSpeed="115200";
		ComSettings="0";

		// Values are appended in the same order as the names in the prop_list initializer, so
		// index i in both lists refers to the same property, 20 entries in all.
		prop_value_list.add(PrinterModel);
		prop_value_list.add(PrinterSubModel);
		prop_value_list.add(LogOutput);
		prop_value_list.add(LogPath);
		prop_value_list.add(GenSettings);
		prop_value_list.add(GenDefCodePage);
		prop_value_list.add(GenNumLFBeforeCut);
		prop_value_list.add(CTimeoutRX);
		prop_value_list.add(CTimeoutTX);
		prop_value_list.add(CPollingTime);
		prop_value_list.add(CPortType);
		prop_value_list.add(UsbID);
		prop_value_list.add(EthIpAddress);
		prop_value_list.add(EthPort);
		prop_value_list.add(CashDraw);
		prop_value_list.add(ComPort);
		prop_value_list.add(ComFormat);
		prop_value_list.add(ComHandshake);
		prop_value_list.add(ComSpeed);
		prop_value_list.add(ComSettings);
		
	}
	
	public Pos_Printer(Pos_Printer copy) 
	{
		// prop_list starts with its 20 default names, so it is emptied here. It is then refilled
		// from copy in copy's own order, which may come from a file or from a Mask call.
		prop_value_list.clear();
		prop_list.clear();
		
		Pos_Printer_ID  =  copy.Pos_Printer_ID;
	    		strDrvModel = copy.strDrvModel;
				PrinterModel = copy.PrinterModel;
				PrinterSubModel = copy.PrinterSubModel;
				LogOutput = copy.LogOutput;
				LogPath = copy.LogPath;
				GenSettings = copy.GenSettings;
				GenDefCodePage = copy.GenDefCodePage;
				GenNumLFBeforeCut = copy.GenNumLFBeforeCut;
				CTimeoutRX = copy.CTimeoutRX;
				CTimeoutTX = copy.CTimeoutTX;
				CPollingTime = copy.CPollingTime;
				CPortType = copy.CPortType;
				UsbID = copy.UsbID;
				EthIpAddress = copy.EthIpAddress;
				EthPort = copy.EthPort;
				ComPort = copy.ComPort;
				ComFormat = copy.ComFormat;
				ComHandshake = copy.ComHandshake;
				ComSpeed = copy.ComSpeed;
				ComSettings = copy.ComSettings;
				CashDraw = copy.CashDraw;
				// Pairs are copied by index up to copy.prop_list.size(), so copy.prop_value_list
				// must be at least that long or get throws IndexOutOfBoundsException. The lists
				// are new but share the immutable strings. document, file, Model_Changed and the
				// flag fields are not copied and keep their initial values.
				for(int i=0 ;i<copy.prop_list.size();i++){
					prop_list.add(copy.prop_list.get(i));
					prop_value_list.add(copy.prop_value_list.get(i));
				}
	}
	public Pos_Printer (String Pos_Printer_logicalName,File f) {
		logger.trace("Costruttore da file Enter");
		// The default names are dropped so that prop_list records only names read from the file,
		// in file order. The same list is the set checked for duplicates below.
		prop_list.clear();
		file = f;
		boolean is_valid_prop;
		boolean is_duplicate;
		String duplicate="";
		Pos_Printer_ID=Pos_Printer_logicalName;
		
		DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setNamespaceAware(true);

		//tries to ignore the external dtd if is present
		try{
			factory.setFeature("http://xml.org/sax/features/namespaces", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null,  e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		// Each feature is set in its own try, so a parser that rejects one feature name still gets
		// the rest. A rejection shows a dialog with the message and is logged, and parsing goes
		// on.
		try {
			factory.setFeature("http://xml.org/sax/features/validation", false);
		} catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null,  e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try {
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
			
		} catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null,  e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try {
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null,  e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		//does not resolve external entities
		try {
			// Both entity features share one try: if the first is rejected, the second is not
			// attempted, and the failure is only logged, with no dialog.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e1) {
			logger.exception(e1);
		}
  
	    try {
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        // Any read or syntax error jumps to the catches below. The fields then keep their
	        // initial values and both lists stay empty.
	        document = builder.parse(f);
	     
	        // Entries are searched anywhere in the document, and every entry whose logicalName
	        // equals the argument exactly is read. prop_list is not reset between entries, so a
	        // second matching entry can only add names the first one lacked.
	        NodeList JPosEntryList= document.getElementsByTagName("JposEntry");
	        for(int i=0 ; i<JPosEntryList.getLength() ; i++){
				Node Temp = JPosEntryList.item(i);
				Element JEntry = (Element) Temp;
				
			if(JEntry.getAttribute("logicalName").equals(Pos_Printer_logicalName)){
					
				// This matches prop elements at any depth under the entry, not only direct
				// children. getAttribute returns an empty string for a missing attribute, so a
				// prop with no value sets its field to empty.
				NodeList prop_lista= JEntry.getElementsByTagName("prop");
				logger.debug("Reading "+Pos_Printer_ID+" properties n°"+prop_lista.getLength()+":");
				for(int j=0 ; j<prop_lista.getLength();j++){
					is_duplicate= false;
					is_valid_prop=true;
					Node Temp1 = prop_lista.item(j);
					Element prop = (Element) Temp1;
					//cheks for duplicate prop 
					for(String temp:prop_list){
						if((prop.getAttribute("name"))
								.equals(temp))
						{
							is_duplicate=true;
							 duplicate=prop.getAttribute("name");
						}
					}
					/*
					 * check if the property that we going to set is a valid
					 * property for this printer model
					 */
					for(int h=0; h<valid_prop_list.size(); h++)
					{
						// The flag turns false only when the last index is reached without a
						// match. An unknown name is logged, then matches none of the branches
						// below, so no field or list changes for it.
						if((valid_prop_list.get(h)).equals(prop.getAttribute("name")))
						{
							break;
						}
						else if(h==(valid_prop_list.size()-1))
						{
							is_valid_prop=false;
						}
					}
					
					if(!is_valid_prop){
						logger.debug("Prop :"+prop.getAttribute("name")+" "
								+ "is not a valid prop in Pos Printer :"+Pos_Printer_ID);
							}
					if(!is_duplicate){
						// Each branch writes the field and appends the name and the value
						// together, which keeps the two lists in step. The lists end up in file
						// order, not in the order of the prop_list initializer.
						if(prop.getAttribute("name").equals("PrinterModel") )
						{
							PrinterModel=prop.getAttribute("value");
							prop_list.add("PrinterModel");
							prop_value_list.add(PrinterModel);
							logger.debug("PrinterModel :"+PrinterModel);
						}
						if(prop.getAttribute("name").equals("PrinterSubModel") )
						{
							PrinterSubModel=prop.getAttribute("value");
							prop_list.add("PrinterSubModel");
							prop_value_list.add(PrinterSubModel);
							logger.debug("PrinterSubModel :"+PrinterSubModel);
						}
						if(prop.getAttribute("name").equals("LogOutput") )
						{
							LogOutput=prop.getAttribute("value");
							prop_value_list.add(LogOutput);
							prop_list.add("LogOutput");
							logger.debug("LogOutput :"+LogOutput);
						}
						if(prop.getAttribute("name").equals("LogPath") )
						{
							LogPath=prop.getAttribute("value");
							prop_value_list.add(LogPath);
							prop_list.add("LogPath");
							logger.debug("LogPath :"+LogPath);
						}
						if(prop.getAttribute("name").equals("GenSettings") )
						{
							GenSettings=prop.getAttribute("value");
							prop_value_list.add(GenSettings);
							prop_list.add("GenSettings");
							logger.debug("GenSettings :"+GenSettings);
						}
						if(prop.getAttribute("name").equals("GenDefCodePage") )
						{
							GenDefCodePage=prop.getAttribute("value");
							prop_value_list.add(GenDefCodePage);
							prop_list.add("GenDefCodePage");
							logger.debug("GenDefCodePage :"+GenDefCodePage);
						}
						if(prop.getAttribute("name").equals("GenNumLFBeforeCut") )
						{
							GenNumLFBeforeCut=prop.getAttribute("value");
							prop_value_list.add(GenNumLFBeforeCut);
							prop_list.add("GenNumLFBeforeCut");
							logger.debug("GenNumLFBeforeCut :"+GenNumLFBeforeCut);
						}
						
						if(prop.getAttribute("name").equals("CPortType") )
						{
							CPortType=prop.getAttribute("value");
							prop_value_list.add(CPortType);
							prop_list.add("CPortType");
							logger.debug("CPortType :"+CPortType);
						}
						if(prop.getAttribute("name").equals("CTimeoutRX") )
						{
							CTimeoutRX=prop.getAttribute("value");
							prop_value_list.add(CTimeoutRX);
							prop_list.add("CTimeoutRX");
							logger.debug("CTimeoutRX :"+CTimeoutRX);
						}
						if(prop.getAttribute("name").equals("CTimeoutTX") )
						{
							CTimeoutTX=prop.getAttribute("value");
							prop_value_list.add(CTimeoutTX);
							prop_list.add("CTimeoutTX");
							logger.debug("CTimeoutTX :"+CTimeoutTX);
						}
						if(prop.getAttribute("name").equals("CPollingTime") )
						{
							CPollingTime=prop.getAttribute("value");
							prop_value_list.add(CPollingTime);
							prop_list.add("CPollingTime");
							logger.debug("CPollingTime :"+CPollingTime);
						}
						if(prop.getAttribute("name").equals("UsbID") )
						{
							UsbID=prop.getAttribute("value");
							prop_value_list.add(UsbID);
							prop_list.add("UsbID");
							logger.debug("UsbID :"+UsbID);
						}
						if(prop.getAttribute("name").equals("EthIpAddress") )
						{
							EthIpAddress=prop.getAttribute("value");
							prop_value_list.add(EthIpAddress);
							prop_list.add("EthIpAddress");
							logger.debug("EthIpAddress :"+EthIpAddress);
						}
						if(prop.getAttribute("name").equals("EthPort") )
						{
							EthPort=prop.getAttribute("value");
							prop_value_list.add(EthPort);
							prop_list.add("EthPort");
							logger.debug("EthPort :"+EthPort);
						}
						if(prop.getAttribute("name").equals("ComPort") )
						{
							ComPort=prop.getAttribute("value");
							prop_value_list.add(ComPort);
							prop_list.add("ComPort");
							logger.debug("ComPort :"+ComPort);
						}
						if(prop.getAttribute("name").equals("ComFormat") )
						{
							ComFormat=prop.getAttribute("value");
							prop_value_list.add(ComFormat);
							prop_list.add("ComFormat");
							logger.debug("ComFormat :"+ComFormat);
						}
						if(prop.getAttribute("name").equals("ComHandshake") )
						{
							ComHandshake=prop.getAttribute("value");
							prop_value_list.add(ComHandshake);
							prop_list.add("ComHandshake");
							logger.debug("ComHandshake :"+ComHandshake);
						}
						if(prop.getAttribute("name").equals("ComSpeed") )
						{
							ComSpeed=prop.getAttribute("value");
							prop_value_list.add(ComSpeed);
							prop_list.add("ComSpeed");
							logger.debug("ComSpeed :"+ComSpeed);
						}
						if(prop.getAttribute("name").equals("ComSettings") )
						{
							ComSettings=prop.getAttribute("value");
							prop_value_list.add(ComSettings);
							prop_list.add("ComSettings");
							logger.debug("ComSettings :"+ComSettings);
						}
						if(prop.getAttribute("name").equals("CashDraw") )
						{
							CashDraw=prop.getAttribute("value");
							prop_value_list.add(CashDraw);
							prop_list.add("CashDraw");
							logger.debug("CashDraw :"+CashDraw);
						}
						
					}
					else logger.debug("Duplicate prop :"
							+duplicate+" in printer :"+Pos_Printer_ID);
						
					}
					
					logger.debug("End of "+Pos_Printer_ID+ " properties");
			}
		}
	
		
	} catch (ParserConfigurationException e) {
		// Every failure is reported the same way: a dialog with the message, a stack trace and a
		// log entry. The constructor returns normally, so the caller gets a printer holding
		// whatever was read before the error.
		JOptionPane.showMessageDialog(null,  e.getMessage());
		e.printStackTrace();
		logger.exception(e);
	} catch (SAXParseException e) {
		JOptionPane.showMessageDialog(null,  e.getMessage());
		e.printStackTrace();
		logger.exception(e);
	} catch (SAXException e) {
		JOptionPane.showMessageDialog(null,  e.getMessage());
		e.printStackTrace();
		logger.exception(e);
	} catch (IOException e) {
		JOptionPane.showMessageDialog(null,  e.getMessage());
		e.printStackTrace();
		logger.exception(e);
	} 
	logger.trace("Costruttore da file Exit");
	}
	
/**
 * Keeps every initializer: prop_list has its 20 names but prop_value_list is empty, so the lists
 * are not in step until Mask is called. An edit made before then loops over zero values and only
 * sets its field.
 */
public Pos_Printer() {}
/**
 * The getters return the fields, not list entries, so they show edits even for properties the
 * current Mask leaves out.
 */
public String Get_PrinterModel(){
	return PrinterModel;
}
public String Get_PrinterSubModel(){
	return PrinterSubModel;
}
public String Get_LogOutput(){
	return LogOutput;
}
public String Get_LogPath(){
	return LogPath;
}
public String Get_GenSettings(){
	return GenSettings;
}
public String Get_GenDefCodePage(){
	return GenDefCodePage;
}
public String Get_GenNumLFBeforeCut(){
	return GenNumLFBeforeCut;
}
public String Get_CPortType(){
	return CPortType;
}

public String Get_CTimeoutRX(){
	return CTimeoutRX;
}
public String Get_CTimeoutTX(){
	return CTimeoutTX;
}
public String Get_CPollingTime(){
	return CPollingTime;
}
public String Get_UsbID(){
	return UsbID;
}
public String Get_EthIpAddress(){
	return EthIpAddress;
}
public String Get_EthPort(){
	return EthPort;
}
public String Get_ComPort(){
	return ComPort;
}
public String Get_ComFormat(){
	return ComFormat;
}
public String Get_ComHandshake(){
	return ComHandshake;
}
public String Get_ComSpeed(){
	return ComSpeed;
}
public String Get_ComSettings(){
	return ComSettings;
}
	/**
	 * Replaces the first character of the stored format and keeps the next two, so "8N1" with "7"
	 * gives "7N1". The field must be at least 3 characters or substring throws
	 * StringIndexOutOfBoundsException, and anything past the third character is dropped.
	 */
	public void Edit_ComFormat_1(String edit) {
		logger.debug("Enter Edit_ComFormat_1 with :"+edit);
		int position=-1;
		// The name is looked up in prop_list while the loop is bounded by prop_value_list, which
		// relies on the two lists being parallel. If the current Mask hides the property, position
		// stays -1: every edit method still sets the field, and the next Mask that shows the
		// property puts it back in the list.
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("ComFormat")){
				position=i;
				break;
			}
			}
			ComFormat = edit+ComFormat.substring(1, 3);
			if(position!=-1){
				prop_value_list.set(position, ComFormat);			
		}
		logger.trace("Exit Edit_ComFormat1");
		
	}
	
	/**
	 * Keeps the first and third characters and puts only the first character of edit in the
	 * middle, so "8N1" with "E" gives "8E1", and "Even" gives the same. edit must not be empty and
	 * ComFormat needs at least 3 characters, or substring throws StringIndexOutOfBoundsException.
	 */
	public void Edit_ComFormat_2(String edit) {
		logger.debug("Enter Edit_ComFormat_2 with :"+edit);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("ComFormat")){
				position=i;
				break;
			}
			}
			ComFormat=ComFormat.substring(0,1)+edit.substring(0,1)+ComFormat.substring(2, 3);
			if(position!=-1){
				prop_value_list.set(position, ComFormat);			
		}
		logger.trace("Exit Edit_ComFormat_2");
		
	}
	
	/**
	 * Keeps the first two characters and appends the whole of edit, so "8N1" with "2" gives "8N2".
	 * A longer edit gives a longer string: "1.5" gives "8N1.5". ComFormat needs at least 2
	 * characters.
	 */
	public void Edit_ComFormat_3(String edit) {
		logger.debug("Enter Edit_ComFormat_3 with :"+edit);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("ComFormat")){
				position=i;
				break;
			}
			}
			ComFormat =ComFormat.substring(0,2)+edit;
			if(position!=-1){
				prop_value_list.set(position, ComFormat);			
		}
		logger.debug("Exit Edit_ComFormat_3");
		
	}
	
	/**
	 * Stores edit as given, with no check that it is a number. After Mask, only case 0 puts
	 * ComSpeed in the lists, so under other masks only the field changes.
	 */
	public void Edit_ComSpeed(String edit) {
		logger.debug("Enter Edit_ComSpeed with :"+edit);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("ComSpeed")){
				position=i;
				break;
			}
			}
			ComSpeed = edit;
			if(position!=-1){
				prop_value_list.set(position, ComSpeed);			
		}
		logger.trace("Exit Edit_ComSpeed");
		
	}
	/**
	 * After Mask, only case 0 includes ComSettings, so the list entry is written only under the
	 * COM mask or after a file that listed it.
	 */
	public void Edit_ComSettings(String edit) {
		logger.debug("Enter Edit_ComSettings with :"+edit);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("ComSettings")){
				position=i;
				break;
			}
			}
			ComSettings = edit;
			if(position!=-1){
				prop_value_list.set(position, ComSettings);			
		}
		logger.trace("Exit Edit_ComSettings");
		
	}
	
	
	
	/**
	 * Only PrinterModel and its list entry change; Model_Changed and strDrvModel are left as they
	 * are.
	 */
	public void Edit_PrinterModel(String selectedItem) {
		logger.debug("Enter Edit_PrinterModel with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("PrinterModel")){
				position=i;
				break;
			}
			}
			PrinterModel = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);			
		}
		logger.trace("Exit Edit_PrinterModel");
		
	}
	

	
	public void edit_EthIpAddress(String selectedItem) {
		logger.debug("Enter Edit_EthIpAddress with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("EthIpAddress")){
				position=i;
				break;
			}
			}
		for(int i=0; i<selectedItem.length();i++){
			if((selectedItem.charAt(i))=='('){
				selectedItem=selectedItem.substring(0,i);
			}
		}
			EthIpAddress = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
		}
		logger.trace("Exit Edit_EthIpAddress");
	}
	
	
/**
 * Any text is accepted. LogOutput is in every Mask case from 0 to 3, so after such a call its list
 * entry is always found.
 */
public void edit_LogOutput(String selectedItem) {
	logger.debug("Enter edit_LogOutput with :"+selectedItem);
	int position=-1;
	for(int i=0;i<prop_value_list.size();i++){
		if(prop_list.get(i).equals("LogOutput")){
			position=i;
			break;
		}
		}
		LogOutput = selectedItem;
		if(position!=-1){
			prop_value_list.set(position, selectedItem);
		}
	logger.trace("Exit edit_LogOutput");
}


	/**
	 * The path is stored as text and is not checked against the file system here.
	 */
	public void edit_LogPath(String selectedItem) {
		logger.debug("Enter edit_LogPath with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("LogPath")){
				position=i;
				break;
			}
			}
			LogPath = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
		}
		logger.trace("Exit edit_LogPath");
	}
	
	public void edit_GenSettings(String selectedItem) {
		logger.debug("Enter Edit_GenSettings with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("GenSettings")){
				position=i;
				break;
			}
			}
			GenSettings = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
		}
		logger.trace("Exit Edit_GenSettings");
	}
	
	public void edit_GenDefCodePage(String selectedItem) {
		logger.debug("Enter Edit_GenDefCodePage with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("GenDefCodePage")){
				position=i;
				break;
			}
			}
			GenDefCodePage = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
		}
		logger.trace("Exit Edit_GenDefCodePage");
	}
	
	public void edit_GenNumLFBeforeCut(String selectedItem) {
		logger.debug("Enter Edit_GenNumLFBeforeCut with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("GenNumLFBeforeCut")){
				position=i;
				break;
			}
			}
			GenNumLFBeforeCut = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
				
		}
		logger.trace("Exit Edit_GenNumLFBeforeCut");
	}
	
	/**
	 * Mask includes UsbID only in cases 2 and 3, so under the COM or Ethernet mask only the field
	 * changes.
	 */
	public void edit_UsbID(String selectedItem) {
		logger.debug("Enter Edit_UsbID with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("UsbID")){
				position=i;
				break;
			}
			}
			UsbID = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
		}
		logger.trace("Exit Edit_UsbID");
	}
	/**
	 * Mask includes ComPort only in case 0.
	 */
	public void edit_ComPort(String selectedItem) {
		logger.debug("Enter Edit_ComPort with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("ComPort")){
				position=i;
				break;
			}
			}
			ComPort = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);			
		}
		logger.trace("Exit Edit_ComPort");
		
	}
	


	/**
	 * Mask is not called here, so the lists keep the old port type's properties until Mask is
	 * called again with the new number. The value is stored as text while Mask takes an int.
	 */
	public void edit_CPortType(String selectedItem) {
		logger.debug("Enter Edit_CPortType with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("CPortType")){
				position=i;
				break;
			}
			}
			CPortType = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);
		}
		logger.trace("Exit Edit_CPortType");
	}
	


	/**
	 * Mask includes EthPort only in case 1, alongside EthIpAddress.
	 */
	public void edit_EthPort(String selectedItem) {
		logger.debug("Enter Edit_EthPort with :"+selectedItem);
		int position=-1;
		for(int i=0;i<prop_value_list.size();i++){
			if(prop_list.get(i).equals("EthPort")){
				position=i;
				break;
			}
			}
			EthPort = selectedItem;
			if(position!=-1){
				prop_value_list.set(position, selectedItem);			
		}
		logger.trace("Exit Edit_EthPort");
		
	}
	
	
	/*
	 * This function will clear and refresh the props in mask according
	 * with the Pos_Printer type.
	 */
	public void Mask(int filtro){
		
		logger.trace("Mask Enter");
		// Both lists are rebuilt from the current field values, so any order from the file or the
		// defaults is lost. The entries are snapshots: a later field change reaches the list only
		// through an edit method or another Mask call.
		prop_list.clear();
		prop_value_list.clear();
		// Cases use the same numbers as COM, ETHERNET, USB_PRINTER and VIRTUAL_COM. Any other
		// filtro leaves both lists empty, and after that every edit method only sets its field. In
		// every case CPortType comes before the timeouts, unlike the order of the prop_list
		// initializer.
		switch (filtro){
		// 16 entries: the 11 shared by all cases plus ComPort, ComFormat, ComHandshake, ComSpeed
		// and ComSettings. No case lists CashDraw, so after any Mask call CashDraw is kept only in
		// its field.
		case 0:
			logger.debug("COM SETTED");
			
			prop_value_list.add(PrinterModel);
			prop_value_list.add(PrinterSubModel);
			prop_value_list.add(LogOutput);
			prop_value_list.add(LogPath);
			prop_value_list.add(GenSettings);
			prop_value_list.add(GenDefCodePage);
			prop_value_list.add(GenNumLFBeforeCut);
			prop_value_list.add(CPortType);
			prop_value_list.add(CTimeoutRX);
			prop_value_list.add(CTimeoutTX);
			prop_value_list.add(CPollingTime);
			prop_value_list.add(ComPort);
			prop_value_list.add(ComFormat);
			prop_value_list.add(ComHandshake);
			prop_value_list.add(ComSpeed);
			prop_value_list.add(ComSettings);
			
			prop_list.add("PrinterModel");
			prop_list.add("PrinterSubModel");
			prop_list.add("LogOutput");
			prop_list.add("LogPath");
			prop_list.add("GenSettings");
			prop_list.add("GenDefCodePage");
			prop_list.add("GenNumLFBeforeCut");
			prop_list.add("CPortType");
			prop_list.add("CTimeoutRX");
			prop_list.add("CTimeoutTX");
			prop_list.add("CPollingTime");
			prop_list.add("ComPort");
			prop_list.add("ComFormat");
			prop_list.add("ComHandshake");
			prop_list.add("ComSpeed");
			prop_list.add("ComSettings");
			
			break;
			
		// 14 entries: the shared 11 plus EthIpAddress, EthPort and ComHandshake.
		case 1:
			logger.debug("ETHERNET SETTED");
			
			prop_value_list.add(PrinterModel);
			prop_value_list.add(PrinterSubModel);
			prop_value_list.add(LogOutput);
			prop_value_list.add(LogPath);
			prop_value_list.add(GenSettings);
			prop_value_list.add(GenDefCodePage);
			prop_value_list.add(GenNumLFBeforeCut);
			prop_value_list.add(CPortType);
			prop_value_list.add(CTimeoutRX);
			prop_value_list.add(CTimeoutTX);
			prop_value_list.add(CPollingTime);
			prop_value_list.add(EthIpAddress);
			prop_value_list.add(EthPort);
			prop_value_list.add(ComHandshake);
			
			prop_list.add("PrinterModel");
			prop_list.add("PrinterSubModel");
			prop_list.add("LogOutput");
			prop_list.add("LogPath");
			prop_list.add("GenSettings");
			prop_list.add("GenDefCodePage");
			prop_list.add("GenNumLFBeforeCut");
			prop_list.add("CPortType");
			prop_list.add("CTimeoutRX");
			prop_list.add("CTimeoutTX");
			prop_list.add("CPollingTime");
			prop_list.add("EthIpAddress");
			prop_list.add("EthPort");	
			prop_list.add("ComHandshake");
			break;
		// 12 entries: the shared 11 plus UsbID.
		case 2:
			logger.debug("USB PRINTER SETTED");
			
			prop_value_list.add(PrinterModel);
			prop_value_list.add(PrinterSubModel);
			prop_value_list.add(LogOutput);
			prop_value_list.add(LogPath);
			prop_value_list.add(GenSettings);
			prop_value_list.add(GenDefCodePage);
			prop_value_list.add(GenNumLFBeforeCut);
			prop_value_list.add(CPortType);
			prop_value_list.add(CTimeoutRX);
			prop_value_list.add(CTimeoutTX);
			prop_value_list.add(CPollingTime);
			prop_value_list.add(UsbID);
			
			prop_list.add("PrinterModel");
			prop_list.add("PrinterSubModel");
			prop_list.add("LogOutput");
			prop_list.add("LogPath");
			prop_list.add("GenSettings");
			prop_list.add("GenDefCodePage");
			prop_list.add("GenNumLFBeforeCut");
			prop_list.add("CPortType");
			prop_list.add("CTimeoutRX");
			prop_list.add("CTimeoutTX");
			prop_list.add("CPollingTime");
			prop_list.add("UsbID");
			break;
		// 13 entries: the shared 11 plus UsbID and ComHandshake.
		case 3:
			logger.debug("VIRTUAL COM PRINTER SETTED");
			
			prop_value_list.add(PrinterModel);
			prop_value_list.add(PrinterSubModel);
			prop_value_list.add(LogOutput);
			prop_value_list.add(LogPath);
			prop_value_list.add(GenSettings);
			prop_value_list.add(GenDefCodePage);
			prop_value_list.add(GenNumLFBeforeCut);
			prop_value_list.add(CPortType);
			prop_value_list.add(CTimeoutRX);
			prop_value_list.add(CTimeoutTX);
			prop_value_list.add(CPollingTime);
			prop_value_list.add(UsbID);
			prop_value_list.add(ComHandshake);
			
			prop_list.add("PrinterModel");
			prop_list.add("PrinterSubModel");
			prop_list.add("LogOutput");
			prop_list.add("LogPath");
			prop_list.add("GenSettings");
			prop_list.add("GenDefCodePage");
			prop_list.add("GenNumLFBeforeCut");
			prop_list.add("CPortType");
			prop_list.add("CTimeoutRX");
			prop_list.add("CTimeoutTX");
			prop_list.add("CPollingTime");
			prop_list.add("UsbID");
			prop_list.add("ComHandshake");
			
			break;
	}
		
		logger.trace("Mask Exit");
	}
	/**
	 * Takes a Pos_Printer, so it overloads rather than overrides Object.equals; calls typed as
	 * Object, including those made by collections, still compare references. It returns true when
	 * the IDs are equal and the value lists hold equal strings in the same order. Names are not
	 * compared, and this.Pos_Printer_ID must not be null.
	 */
	public boolean equals (Pos_Printer check)
	{
		if(	this.Pos_Printer_ID.equals(check.Pos_Printer_ID))
		{
			if(this.prop_value_list.equals(check.prop_value_list))
			{
				return true;
			}
		}
		return false;
	}
	void check_values(){
		
	}
}//end Pos_Printer class
