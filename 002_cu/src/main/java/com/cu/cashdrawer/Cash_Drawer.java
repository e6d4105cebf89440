/*
 * Holds the settings of one cash drawer as strings. They come from defaults, from a copy of
 * another drawer, or from the JposEntry in an XML file whose logicalName matches. The class also
 * links the drawer to the printer it belongs to. Each setting lives both in a named field and in
 * parallel lists: prop_list holds the names, prop_value_list holds the value at the same index,
 * and parent_check_list holds only the printer-side values from PrinterModel onward. Find_Parent
 * compares parent_check_list with the value lists of candidate Pos_Printer objects to choose
 * Parent. Set_As_Parent works the other way and replaces every list entry after the first three
 * with a given printer's settings. The edit methods and Find_Parent both assume the first three
 * list entries are Pin, PulseOffTime and PulseOnTime.
 */
package com.cu.cashdrawer;

import com.cu.main.Log;
import com.cu.posprinter.Pos_Printer;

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

public class Cash_Drawer {	//Cash drawer class	

	final Log logger = new Log(Cash_Drawer.class.getName());		//Add logs support

	//Define available properties of cash drawer
	public ArrayList<String> prop_list = new ArrayList<String>(
			Arrays.asList(
					"Pin", 
					"PulseOffTime", 
					"PulseOnTime", 
					"PrinterModel", 
					"PrinterSubModel", 
					"LogOutput", 
					"LogPath", 
					"GenSettings", 
					"GenDefCodePage", 
					"GenNumLFBeforeCut", 
					"CPortType", 
					"CTimeoutRX", 
					"CTimeoutTX", 
					"CPollingTime", 
					"UsbID", 
					"EthIpAddress", 
					"EthPort", 
					"ComPort", 
					"ComFormat", 
					"ComHandshake", 
					"ComSpeed", 
					"ComSettings"));

	/**
	 * Names accepted when reading a file: the 22 property names plus CashDraw. CashDraw passes the
	 * validity check, but no branch in the file constructor stores it, so it is read and then
	 * dropped.
	 */
	ArrayList<String> valid_prop_list = new ArrayList<String>(
			Arrays.asList(
					"Pin", 
					"PulseOffTime", 
					"PulseOnTime", 
					"PrinterModel", 
					"PrinterSubModel", 
					"LogOutput", 
					"LogPath", 
					"GenSettings", 
					"GenDefCodePage", 
					"GenNumLFBeforeCut", 
					"CPortType", 
					"CTimeoutRX", 
					"CTimeoutTX", 
					"CPollingTime", 
					"UsbID", 
					"EthIpAddress", 
					"EthPort", 
					"ComPort", 
					"ComFormat", 
					"ComHandshake", 
					"ComSpeed", 
					"ComSettings",
					"CashDraw"));

	//Define the value of every property of the cash drawer
	public String Pin;
	public String PulseOffTime;
	public String PulseOnTime;
	public String PrinterModel;
	public String PrinterSubModel;
	public String LogOutput;
	public String LogPath;
	public String GenSettings;
	public String GenDefCodePage;
	public String GenNumLFBeforeCut;
	public String CPortType;
	public String CTimeoutRX;
	public String CTimeoutTX;
	public String CPollingTime;
	public String UsbID;
	public String EthIpAddress;
	public String EthPort;
	public String ComPort;
	public String ComFormat;
	public String ComHandshake;
	public String ComSpeed;
	public String ComSettings;
	
	/**
	 * Starts as a placeholder printer. The copy constructor never assigns it, so a copy always
	 * keeps this placeholder. It changes only through the String constructor, Find_Parent or
	 * Set_As_Parent.
	 */
	public Pos_Printer Parent = new Pos_Printer("no parent");		//The parent of the cash drawer
	
	/**
	 * Set only by the file constructor and kept after parsing.
	 */
	Document document;		//The document to be parsed
	
	/**
	 * The file given to the file constructor; null for drawers built any other way.
	 */
	File file;
	
	public String Cash_Drawer_ID;			//The logical name of the cash drawer
	
	/**
	 * Parallel to prop_list: the value at index i belongs to the name at index i. Code that
	 * rebuilds one of these lists must rebuild the other to keep the pairing.
	 */
	public ArrayList<String> prop_value_list = new ArrayList<String>();		//All the property values of the cash drawer in an arraylist

	/**
	 * Holds the values of every property except Pin, PulseOffTime and PulseOnTime, in prop_list
	 * order. When those three come first, entry i - 3 here pairs with prop_list entry i. With
	 * defaults it holds 19 values.
	 */
	ArrayList<String> parent_check_list = new ArrayList<String>();			//Properties and their values to check with parent's

	/**
	 * Gives every property a default and builds the lists from them. prop_value_list ends with 22
	 * values paired with the 22 names already in prop_list, and parent_check_list gets the last
	 * 19.
	 */
	public Cash_Drawer(String New_CashDrawer) {	//Constructor with String parameter (Cash drawer ID)
		//Initialize all the properties of the cash drawer
		this.Cash_Drawer_ID = New_CashDrawer;
		this.Pin = "0";
		this.PulseOffTime = "256";
		this.PulseOnTime = "256";
		this.PrinterModel = "XXX";
		this.PrinterSubModel = "";
		this.LogOutput = "0";
		this.LogPath = "c:/tmp";
		this.GenSettings = "0";
		this.GenDefCodePage = "-1";
		this.GenNumLFBeforeCut = "-1";
		this.CPortType = "2";
		this.CTimeoutRX = "10000";
		this.CTimeoutTX = "10000";
		this.CPollingTime = "1000";
		this.UsbID = "USBSN:";
		this.EthIpAddress = "192.168.0.1";
		this.EthPort = "9100";
		this.ComPort = "com1";
		this.ComFormat = "8N1";
		this.ComHandshake = "1";
		this.ComSpeed = "115200";
		this.ComSettings = "0";
		//Add all the initialized propererties and their default values to the respective list
		this.prop_value_list.add(this.Pin);
		this.prop_value_list.add(this.PulseOffTime);
		this.prop_value_list.add(this.PulseOnTime);
		this.prop_value_list.add(this.PrinterModel);
		// From PrinterModel onward, each value also goes into parent_check_list. The add order
		// must follow prop_list order, because Find_Parent and the edit methods find values by
		// index.
		this.parent_check_list.add(this.PrinterModel);
		this.prop_value_list.add(this.PrinterSubModel);
		this.parent_check_list.add(this.PrinterSubModel);
		this.prop_value_list.add(this.LogOutput);
		this.parent_check_list.add(this.LogOutput);
		this.prop_value_list.add(this.LogPath);
		this.parent_check_list.add(this.LogPath);
		this.prop_value_list.add(this.GenSettings);
		this.parent_check_list.add(this.GenSettings);
		this.prop_value_list.add(this.GenDefCodePage);
		this.parent_check_list.add(this.GenDefCodePage);
		this.prop_value_list.add(this.GenNumLFBeforeCut);
		this.parent_check_list.add(this.GenNumLFBeforeCut);
		this.prop_value_list.add(this.CPortType);
		this.parent_check_list.add(this.CPortType);
		this.prop_value_list.add(this.CTimeoutRX);
		this.parent_check_list.add(this.CTimeoutRX);
		this.prop_value_list.add(this.CTimeoutTX);
		this.parent_check_list.add(this.CTimeoutTX);
		this.prop_value_list.add(this.CPollingTime);
		this.parent_check_list.add(this.CPollingTime);
		this.prop_value_list.add(this.UsbID);
		this.parent_check_list.add(this.UsbID);
		this.prop_value_list.add(this.EthIpAddress);
		this.parent_check_list.add(this.EthIpAddress);
		this.prop_value_list.add(this.EthPort);
		this.parent_check_list.add(this.EthPort);
		this.prop_value_list.add(this.ComPort);
		this.parent_check_list.add(this.ComPort);
		this.prop_value_list.add(this.ComFormat);
		this.parent_check_list.add(this.ComFormat);
		this.prop_value_list.add(this.ComHandshake);
		this.parent_check_list.add(this.ComHandshake);
		this.prop_value_list.add(this.ComSpeed);
		this.parent_check_list.add(this.ComSpeed);
		this.prop_value_list.add(this.ComSettings);
		this.parent_check_list.add(this.ComSettings);

		// Replaces the field initializer's placeholder with an empty-named printer until
		// Find_Parent or Set_As_Parent changes it.
		this.Parent = new Pos_Printer("");
	}

	/**
	 * Copies every field and list entry. The new lists hold the same String objects as the source,
	 * and Strings cannot change. document, file and Parent are not copied, so the copy keeps the
	 * placeholder parent.
	 */
	public Cash_Drawer(Cash_Drawer copy) {	//Copy Constructor
		//Clear all the arraylists
		this.prop_list.clear();
		this.prop_value_list.clear();
		this.parent_check_list.clear();

		//Get all the properties of the copied cash drawer
		this.Cash_Drawer_ID = copy.Cash_Drawer_ID;
		this.Pin = copy.Pin;
		this.PulseOffTime = copy.PulseOffTime;
		this.PulseOnTime = copy.PulseOnTime;
		this.PrinterModel = copy.PrinterModel;
		this.PrinterSubModel = copy.PrinterSubModel;
		this.LogOutput = copy.LogOutput;
		this.LogPath = copy.LogPath;
		this.GenSettings = copy.GenSettings;
		this.GenDefCodePage = copy.GenDefCodePage;
		this.GenNumLFBeforeCut = copy.GenNumLFBeforeCut;
		this.CPortType = copy.CPortType;
		this.CTimeoutRX = copy.CTimeoutRX;
		this.CTimeoutTX = copy.CTimeoutTX;
		this.CPollingTime = copy.CPollingTime;
		this.UsbID = copy.UsbID;
		this.EthIpAddress = copy.EthIpAddress;
		this.EthPort = copy.EthPort;
		this.ComPort = copy.ComPort;
		this.ComFormat = copy.ComFormat;
		this.ComHandshake = copy.ComHandshake;
		this.ComSpeed = copy.ComSpeed;
		this.ComSettings = copy.ComSettings;
		//Add all the copied properties to the respective lists
		for (int i = 0; i < copy.prop_list.size(); i++) {
			// Reads prop_value_list at each prop_list index. The source's value list must be at
			// least as long as its name list, or this throws IndexOutOfBoundsException.
			this.prop_list.add(copy.prop_list.get(i));
			this.prop_value_list.add(copy.prop_value_list.get(i));
		} 
		// parent_check_list can differ in length from prop_list, so it is copied in its own loop.
		for (int i = 0; i < copy.parent_check_list.size(); i++) 
			this.parent_check_list.add(copy.parent_check_list.get(i));
	}

	/**
	 * Reads the properties of every JposEntry whose logicalName equals the given name. Only
	 * properties present in the file are set; the other fields stay null, and the lists hold just
	 * what was read, in file order. If no entry matches, the lists stay empty. Parse and I/O
	 * errors are shown in a dialog, printed and logged, and the constructor still returns a drawer
	 * holding whatever was read.
	 */
	public Cash_Drawer(String Cash_Drawer_logicalName, File f) {		//Constructor from File
		logger.trace("Constructor from File Enter");

		this.Cash_Drawer_ID = Cash_Drawer_logicalName;

		// Dropping the default names leaves prop_list holding only names read from the file, which
		// the duplicate check relies on.
		this.prop_list.clear();    //Clear already existing property list

		//Create document builder from xml file
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		// The settings below turn off validation, namespace handling, DTD loading and resolution
		// of external entities, so no DTD or external entity is fetched while parsing.
		factory.setValidating(false);

		factory.setNamespaceAware(true);

		// Each feature is set in its own try, so a parser that rejects one feature still gets the
		// rest. A rejection is shown and logged but does not stop construction.
		try{
			factory.setFeature("http://xml.org/sax/features/namespaces", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try{
			factory.setFeature("http://xml.org/sax/features/validation", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try{
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try{
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		//Do not resolve external entities
		try{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try{
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch (ParserConfigurationException e1) {
			JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
		try{

			DocumentBuilder builder = factory.newDocumentBuilder();

			// Both flags are reset for each prop. duplicate keeps the name of the latest
			// duplicate, and only for the log message.
			boolean is_valid_prop = true;
			boolean is_duplicate = false;
			String duplicate = "";


			this.file = f;
			// The whole file is parsed before the search, so a malformed file throws here and no
			// property is read.
			this.document = builder.parse(f);

			//Get a list of all the JposEntry nodes in the xml file and browse until find the one with the selected cash drawer name
			NodeList JPosEntryList = document.getElementsByTagName("JposEntry");
			// Every entry with the matching logicalName is read, not just the first. Properties
			// already loaded from an earlier entry count as duplicates and are skipped.
			for (int i = 0; i < JPosEntryList.getLength(); i++) {   //Check for all the JPosEntries in the doc to find the right
				Node Temp = JPosEntryList.item(i);
				// getElementsByTagName returns only element nodes, so this cast holds.
				Element JEntry = (Element) Temp;

				if(JEntry.getAttribute("logicalName").equals(Cash_Drawer_logicalName)) { //If the entry is for the right cash drawer (same logical name)

					//Find all prop entries inside the the JPosEntry
					NodeList prop_lista = JEntry.getElementsByTagName("prop");

					logger.debug("Reading " + this.Cash_Drawer_ID + " properties n: " + prop_lista.getLength() + ":");

					// getElementsByTagName searches all descendants, so prop elements nested at
					// any depth inside the entry are read, in document order.
					for (int j = 0; j < prop_lista.getLength(); j++) {   //Iterate all prop entries inside the JPosEntry
						is_duplicate = false;
						is_valid_prop = true;

						Node Temp1 = prop_lista.item(j);
						Element prop = (Element) Temp1;

						// A name is a duplicate only if it is already in prop_list, so the first
						// occurrence in the file wins. Names that are never stored, such as
						// CashDraw or an unknown name, never become duplicates.
						for (String temp : this.prop_list)  {             //Check for duplicate
							if (prop.getAttribute("name").equals(temp)){
								is_duplicate = true;                            //Update is_duplicate to later skip the duplicate prop
								duplicate = prop.getAttribute("name");          //Name of duplicate prop used only for logs
							}
						}

						//Check if prop exists in the valid prop list
						for (int h = 0; h < this.valid_prop_list.size(); h++) {
							// is_valid_prop turns false only when the last entry is reached
							// without a match, because any match breaks out first. Example: for
							// the name Foo, h runs from 0 to 22 with no match, and the test at h
							// == 22 clears the flag.
							if (this.valid_prop_list.get(h).equals(prop.getAttribute("name"))) {
								break;
							}else { 
								if (h == this.valid_prop_list.size() - 1) { //Invalid property found
									is_valid_prop = false;
								}
							}
						}

						// An invalid name is only logged. It matches none of the branches below,
						// so nothing is stored for it.
						if (!is_valid_prop) {   //Log Invalid property
							logger.debug("Prop :"+prop.getAttribute("name")+" "+"is not a valid prop in Cash Drawer :"+this.Cash_Drawer_ID);
						}
						// Each branch sets the field and appends the name and value at the same
						// index of prop_list and prop_value_list. The three drawer-only properties
						// skip parent_check_list.
						if (!is_duplicate) {    //Load properties
							if(prop.getAttribute("name").equals("Pin")){
								this.Pin = prop.getAttribute("value");
								this.prop_value_list.add(this.Pin);
								this.prop_list.add("Pin");
								logger.debug("Pin :"+this.Pin);
							}

							if(prop.getAttribute("name").equals("PulseOffTime")){
								this.PulseOffTime = prop.getAttribute("value");
								this.prop_value_list.add(this.PulseOffTime);
								this.prop_list.add("PulseOffTime");
								logger.debug("PulseOffTime :"+this.PulseOffTime);
							}

							if(prop.getAttribute("name").equals("PulseOnTime")){
								this.PulseOnTime = prop.getAttribute("value");
								this.prop_value_list.add(this.PulseOnTime);
								this.prop_list.add("PulseOnTime");
								logger.debug("PulseOnTime :"+this.PulseOnTime);
							}

							// From here on, each branch also appends its value to
							// parent_check_list, in the same relative order as prop_list.
							if(prop.getAttribute("name").equals("PrinterModel")){
								this.PrinterModel = prop.getAttribute("value");
								this.prop_value_list.add(this.PrinterModel);
								this.prop_list.add("PrinterModel");
								this.parent_check_list.add(this.PrinterModel);
								logger.debug("PrinterModel :"+this.PrinterModel);
							}

							if(prop.getAttribute("name").equals("PrinterSubModel")){
								this.PrinterSubModel = prop.getAttribute("value");
								this.prop_value_list.add(this.PrinterSubModel);
								this.prop_list.add("PrinterSubModel");
								this.parent_check_list.add(this.PrinterSubModel);
								logger.debug("PrinterSubModel :"+this.PrinterSubModel);
							}

							if(prop.getAttribute("name").equals("LogOutput")){
								this.LogOutput = prop.getAttribute("value");
								this.prop_value_list.add(this.LogOutput);
								this.prop_list.add("LogOutput");
								this.parent_check_list.add(this.LogOutput);
								logger.debug("LogOutput :"+this.LogOutput);
							}

							if(prop.getAttribute("name").equals("LogPath")){
								this.LogPath = prop.getAttribute("value");
								this.prop_value_list.add(this.LogPath);
								this.prop_list.add("LogPath");
								this.parent_check_list.add(this.LogPath);
								logger.debug("LogPath :"+this.LogPath);
							}

							if(prop.getAttribute("name").equals("GenSettings")){
								this.GenSettings = prop.getAttribute("value");
								this.prop_value_list.add(this.GenSettings);
								this.prop_list.add("GenSettings");
								this.parent_check_list.add(this.GenSettings);
								logger.debug("GenSettings :"+this.GenSettings);
							}

							if(prop.getAttribute("name").equals("GenDefCodePage")){
								this.GenDefCodePage = prop.getAttribute("value");
								this.prop_value_list.add(this.GenDefCodePage);
								this.prop_list.add("GenDefCodePage");
								this.parent_check_list.add(this.GenDefCodePage);
								logger.debug("GenDefCodePage :"+this.GenDefCodePage);
							}

							if(prop.getAttribute("name").equals("GenNumLFBeforeCut")){
								this.GenNumLFBeforeCut = prop.getAttribute("value");
								this.prop_value_list.add(this.GenNumLFBeforeCut);
								this.prop_list.add("GenNumLFBeforeCut");
								this.parent_check_list.add(this.GenNumLFBeforeCut);
								logger.debug("GenNumLFBeforeCut :"+this.GenNumLFBeforeCut);
							}

							if(prop.getAttribute("name").equals("CPortType")){
								this.CPortType = prop.getAttribute("value");
								this.prop_value_list.add(this.CPortType);
								this.prop_list.add("CPortType");
								this.parent_check_list.add(this.CPortType);
								logger.debug("CPortType :"+this.CPortType);
							}

							if(prop.getAttribute("name").equals("CTimeoutRX")){
								this.CTimeoutRX = prop.getAttribute("value");
								this.prop_value_list.add(this.CTimeoutRX);
								this.prop_list.add("CTimeoutRX");
								this.parent_check_list.add(this.CTimeoutRX);
								logger.debug("CTimeoutRX :"+this.CTimeoutRX);
							}

							if(prop.getAttribute("name").equals("CTimeoutTX")){
								this.CTimeoutTX = prop.getAttribute("value");
								this.prop_value_list.add(this.CTimeoutTX);
								this.prop_list.add("CTimeoutTX");
								this.parent_check_list.add(this.CTimeoutTX);
								logger.debug("CTimeoutTX :"+this.CTimeoutTX);
							}

							if(prop.getAttribute("name").equals("CPollingTime")){
								this.CPollingTime = prop.getAttribute("value");
								this.prop_value_list.add(this.CPollingTime);
								this.prop_list.add("CPollingTime");
								this.parent_check_list.add(this.CPollingTime);
								logger.debug("CPollingTime :"+this.CPollingTime);
							}

							if(prop.getAttribute("name").equals("UsbID")){
								this.UsbID = prop.getAttribute("value");
								this.prop_value_list.add(this.UsbID);
								this.prop_list.add("UsbID");
								this.parent_check_list.add(this.UsbID);
								logger.debug("UsbID :"+this.UsbID);
							}

							if(prop.getAttribute("name").equals("EthIpAddress")){
								this.EthIpAddress = prop.getAttribute("value");
								this.prop_value_list.add(this.EthIpAddress);
								this.prop_list.add("EthIpAddress");
								this.parent_check_list.add(this.EthIpAddress);
								logger.debug("EthIpAddress :"+this.EthIpAddress);
							}

							if(prop.getAttribute("name").equals("EthPort")){
								this.EthPort = prop.getAttribute("value");
								this.prop_value_list.add(this.EthPort);
								this.prop_list.add("EthPort");
								this.parent_check_list.add(this.EthPort);
								logger.debug("EthPort :"+this.EthPort);
							}

							if(prop.getAttribute("name").equals("ComPort")){
								this.ComPort = prop.getAttribute("value");
								this.prop_value_list.add(this.ComPort);
								this.prop_list.add("ComPort");
								this.parent_check_list.add(this.ComPort);
								logger.debug("ComPort :"+this.ComPort);
							}

							if(prop.getAttribute("name").equals("ComFormat")){
								this.ComFormat = prop.getAttribute("value");
								this.prop_value_list.add(this.ComFormat);
								this.prop_list.add("ComFormat");
								this.parent_check_list.add(this.ComFormat);
								logger.debug("ComFormat :"+this.ComFormat);
							}

							if(prop.getAttribute("name").equals("ComHandshake")){
								this.ComHandshake = prop.getAttribute("value");
								this.prop_value_list.add(this.ComHandshake);
								this.prop_list.add("ComHandshake");
								this.parent_check_list.add(this.ComHandshake);
								logger.debug("ComHandshake :"+this.ComHandshake);
							}

							if(prop.getAttribute("name").equals("ComSpeed")){
								this.ComSpeed = prop.getAttribute("value");
								this.prop_value_list.add(this.ComSpeed);
								this.prop_list.add("ComSpeed");
								this.parent_check_list.add(this.ComSpeed);
								logger.debug("ComSpeed :"+this.ComSpeed);
							}

							if(prop.getAttribute("name").equals("ComSettings")){
								this.ComSettings = prop.getAttribute("value");
								this.prop_value_list.add(this.ComSettings);
								this.prop_list.add("ComSettings");
								this.parent_check_list.add(this.ComSettings);
								logger.debug("ComSettings :"+this.ComSettings);
							}
						} else {
							// The duplicate is ignored, so the value from its first occurrence
							// stays in the field and the lists.
							logger.debug("Duplicate prop :"+duplicate+" in drawer :"+this.Cash_Drawer_ID);
						}
					}
					logger.debug("End of " + this.Cash_Drawer_ID + " properties");
				}
			}
		} catch (ParserConfigurationException e){
			// Every failure is handled the same way: shown in a dialog, printed and logged,
			// leaving the drawer with whatever was read before the error.
			JOptionPane.showMessageDialog(null, e.getMessage());
			e.printStackTrace();
			logger.exception(e);
		} catch (SAXParseException e){
			JOptionPane.showMessageDialog(null, e.getMessage());
			e.printStackTrace();
			logger.exception(e);
		} catch (SAXException e){
			JOptionPane.showMessageDialog(null, e.getMessage());
			e.printStackTrace();
			logger.exception(e);
		} catch (IOException e){
			JOptionPane.showMessageDialog(null, e.getMessage());
			e.printStackTrace();
			logger.exception(e);
		}
		logger.trace("Constructor from File Exit");
	}

	/**
	 * Package-private accessors that return the fields directly. On a drawer built from a file,
	 * each one returns null for a property the entry did not set.
	 */
	String Get_Pin(){
		return this.Pin;
	}

	String Get_PulseOffTime(){
		return this.PulseOffTime;
	}

	String Get_PulseOnTime(){
		return this.PulseOnTime;
	}

	String Get_PrinterModel(){
		return this.PrinterModel;
	}

	String Get_PrinterSubModel(){
		return this.PrinterSubModel;
	}

	String Get_LogOutput(){
		return this.LogOutput;
	}

	String Get_LogPath(){
		return this.LogPath;
	}

	String Get_GenSettings(){
		return this.GenSettings;
	}

	String Get_GenDefCodePage(){
		return this.GenDefCodePage;
	}

	String Get_GenNumLFBeforeCut(){
		return this.GenNumLFBeforeCut;
	}

	String Get_CPortType(){
		return this.CPortType;
	}

	String Get_CTimeoutRX(){
		return this.CTimeoutRX;
	}

	String Get_CTimeoutTX(){
		return this.CTimeoutTX;
	}

	String Get_CPollingTime(){
		return this.CPollingTime;
	}

	String Get_UsbID(){
		return this.UsbID;
	}

	String Get_EthIpAddress(){
		return this.EthIpAddress;
	}

	String Get_EthPort(){
		return this.EthPort;
	}

	String Get_ComPort(){
		return this.ComPort;
	}

	String Get_ComFormat(){
		return this.ComFormat;
	}

	String Get_ComHandshake(){
		return this.ComHandshake;
	}

	String Get_ComSpeed(){
		return this.ComSpeed;
	}

	String Get_ComSettings(){
		return this.ComSettings;
	}

	/**
	 * Sets Parent to a copy of a printer in parents whose settings agree with this drawer's. A
	 * printer whose prop_value_list equals parent_check_list exactly is copied and ends the
	 * search. A printer that agrees on every compared property it has is also copied, but the
	 * search goes on, so a later match replaces it. If nothing matches, Parent is left unchanged.
	 */
	public void Find_Parent(ArrayList<Pos_Printer> parents) {
		//Find the parent of this cash drawer from the list
		logger.trace("Find Parent Enter");

		// found is set back to true only when a compared property is reached, not at the start of
		// each printer.
		boolean found = true;

		for (Pos_Printer temp : parents) { 
			// List equality compares element by element, so the printer must hold exactly these
			// values, in the same order and number.
			if (temp.prop_value_list.equals(this.parent_check_list)) {
				this.Parent = new Pos_Printer(temp);
				break;
			}else {
				// Starting at index 3 skips the drawer-only properties, on the assumption that
				// they are the first three names. A prop_list of three or fewer entries compares
				// nothing and so never matches on this path.
				for (int i = 3; i < this.prop_list.size(); i++) {
					String strprop_list = this.prop_list.get(i);
					// These settings are left out of the comparison, so a printer can differ in
					// logging, general and timeout settings and still match. The names are
					// compared with ==. That matches the literal names this class stores, because
					// Java interns string literals.
					if (!(strprop_list=="LogOutput" || strprop_list=="LogPath" || strprop_list=="GenSettings" ||
							strprop_list=="GenDefCodePage" || strprop_list=="GenNumLFBeforeCut" ||
							strprop_list=="CTimeoutRX" || strprop_list=="CTimeoutTX" || strprop_list=="CPollingTime")) {
						found = true;
						// If the printer lacks this name, found stays true, so a missing property
						// does not block a match.
						for (int j = 0; j < temp.prop_list.size(); j++) {
							String strprop_listTmp = temp.prop_list.get(j);
							if (strprop_list.equals(strprop_listTmp)) {
								String strprop_value_list = temp.prop_value_list.get(j);
								// Pairs prop_list entry i with parent_check_list entry i - 3.
								// Example: with prop_list [Pin, PulseOffTime, PulseOnTime,
								// PrinterModel, LogPath, ComPort] and parent_check_list [M1,
								// c:/log, com2], at i = 5 ComPort is checked against entry 2,
								// com2.
								String strparent_check_list = this.parent_check_list.get(i - 3);
								if (!strprop_value_list.equals(strparent_check_list)) {
									found = false;
								}
								break;
							}
						}
					}
					// The first mismatch rejects this printer.
					if (!found) break;
					else if (i == this.prop_list.size() - 1) {
						// Example: with the lists above and a printer holding PrinterModel M1 and
						// ComPort com2, indexes 3 and 5 match and index 4 is skipped. At i = 5,
						// the last index, that printer becomes Parent.
						this.Parent = new Pos_Printer(temp);
					}
				}
			}
		}
		logger.trace("Find Parent Exit");
	}

	/**
	 * Makes the drawer's lists follow the given printer. The first three entries of prop_list and
	 * prop_value_list are kept, and the rest are replaced by the printer's names and values; those
	 * values also become the whole of parent_check_list. Fields such as PrinterModel keep their
	 * old values, so only Parent and the lists change.
	 */
	public void Set_As_Parent(Pos_Printer parent) {     //Set parent device
		this.Parent = new Pos_Printer (parent);
		this.parent_check_list.clear();
		// Trims from the end; a list that already has three or fewer entries is left as it is.
		while (this.prop_list.size() > 3) {
			this.prop_list.remove(this.prop_list.size() - 1);
		}
		while (this.prop_value_list.size() > 3) {
			this.prop_value_list.remove(this.prop_value_list.size() - 1);
		}
		// Reads parent.prop_value_list at each prop_list index, so the printer's two lists must be
		// paired. Afterwards, when exactly three entries were kept, parent_check_list entry i - 3
		// pairs with prop_list entry i, as Find_Parent expects.
		for (int i = 0; i < parent.prop_list.size(); i++) {
			this.prop_list.add(parent.prop_list.get(i));
			this.prop_value_list.add(parent.prop_value_list.get(i));
			this.parent_check_list.add(parent.prop_value_list.get(i));
		}
	}

	/**
	 * Writes list entry 0, which holds Pin only when Pin is the first property. An empty list
	 * throws IndexOutOfBoundsException.
	 */
	public void edit_pin(String s) {
		logger.trace("edit_pin Enter with :"+s);
		this.Pin = s;
		this.prop_value_list.set(0, s);
		logger.trace("edit_pin Exit");
	}

	/**
	 * Writes list entry 1, which is assumed to hold PulseOffTime.
	 */
	public void edit_pulse_off(String s) {
		logger.trace("edit_pulse_off Enter with :"+s);
		this.PulseOffTime = s;
		this.prop_value_list.set(1, s);
		logger.trace("edit_pulse_off Exit");
	}

	/**
	 * Writes list entry 2, which is assumed to hold PulseOnTime.
	 */
	public void edit_pulse_on(String s) {
		logger.trace("edit_pulse_on Enter with :"+s);
		this.PulseOnTime = s;
		this.prop_value_list.set(2, s);
		logger.trace("edit_pulse_on Exit");
	}

	/**
	 * The parameter type is Cash_Drawer, so this overloads Object.equals rather than overriding
	 * it; collection methods that call equals(Object) still compare identity. Two drawers are
	 * equal when their IDs match and their value lists match in order. Names, Parent and the named
	 * fields are not compared.
	 */
	public boolean equals(Cash_Drawer check) {
		if (this.Cash_Drawer_ID.equals(check.Cash_Drawer_ID) && this.prop_value_list.equals(check.prop_value_list))
			return true;
		return false;
	}
}
