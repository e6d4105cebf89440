/*
 * Builds a list of logical device names from an XML file of JposEntry elements. The constructor
 * parses the file into a DOM and walks every JposEntry. It keeps the logicalName of each entry
 * whose creation factory and service classes, vendor name, PrinterModel property and jpos category
 * all match fixed values. The accepted model and vendor strings live in two lists that the same
 * constructor fills first, so they are ready before any entry is tested. Results build up in the
 * public lista field, which callers read after construction or extend through add; the no-argument
 * constructor leaves every list empty.
 */
package com.cu.posprinter;

import com.cu.main.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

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

public class Pos_Printer_List
{

	/**
	 * Model names accepted from an entry's PrinterModel property; the comparison against them is
	 * exact and case-sensitive.
	 */
	final String K3 = "K3";
	final String Q3X = "Q3X";
	final String MODUS3X = "MODUS3X";
	final String P3 = "P3";
	final String MPRANGER = "MPRanger";
	final String VK80300 = "VK80 300dpi";
	final String VKP558 = "VKP558";
	final String VKP60 = "VKP60";
	final String VKP80 = "VKP80";
	final String VKP80III = "VKP80III";
	final String KUBEIIIL = "KUBEIIIL";
	
	/**
	 * Filled only by the File constructor; an entry whose model is not in this list is skipped.
	 */
	ArrayList<String> Model_List = new ArrayList<String>();
	
	/**
	 * The only vendor name accepted, matched case-sensitively against the name attribute of an
	 * entry's first vendor element.
	 */
	final String CU_INC = "CUSTOM";
	
	ArrayList<String> Vendor_List = new ArrayList<String>();
	
	/**
	 * Logical names of accepted entries, in document order; duplicates are kept as found.
	 */
	public ArrayList<String> lista = new ArrayList<String>();
	
	static final Log logger= new Log(Pos_Printer_List.class.getName());
	
	public Pos_Printer_List()
	{
		
	}
	
	public Pos_Printer_List(File f)
	{	
		Model_List.add(K3);
		Model_List.add(KUBEIIIL);
		Model_List.add(MODUS3X);
		Model_List.add(Q3X);
		Model_List.add(P3);
		Model_List.add(MPRANGER);
		Model_List.add(VK80300);
		Model_List.add(VKP558);
		Model_List.add(VKP60);
		Model_List.add(VKP80);
		Model_List.add(VKP80III);
		
		Vendor_List.add(CU_INC);
		
		Pos_Printer_List.logger.trace("Pos_Printer_List Enter");
		Pos_Printer_List.logger.debug(new StringBuilder("Reading file: ").append(f.getAbsolutePath()).toString());
		// The parser is set up to read the file without validation, without loading a DTD and
		// without resolving external general or parameter entities; each feature is set in its own
		// try, so one unsupported feature does not stop the others from being applied.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setNamespaceAware(true);
		try{
		    factory.setFeature("http://xml.org/sax/features/namespaces", false);
		} catch(ParserConfigurationException e1){JOptionPane.showMessageDialog(null, e1.getMessage()); e1.printStackTrace();Pos_Printer_List.logger.exception(e1);}
		try{
		    factory.setFeature("http://xml.org/sax/features/validation", false);
		}  catch(ParserConfigurationException e1){JOptionPane.showMessageDialog(null, e1.getMessage()); e1.printStackTrace();Pos_Printer_List.logger.exception(e1);}
		try{
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
		}  catch(ParserConfigurationException e1){JOptionPane.showMessageDialog(null, e1.getMessage()); e1.printStackTrace();Pos_Printer_List.logger.exception(e1);}
		try{
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}  catch(ParserConfigurationException e1){e1.printStackTrace();Pos_Printer_List.logger.exception(e1);}
		// Do not resolve external entities
		try{
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}  catch(ParserConfigurationException e1){e1.printStackTrace();Pos_Printer_List.logger.exception(e1);}

		
		try
		{
	        //Using factory get an instance of document builder
	        DocumentBuilder db = factory.newDocumentBuilder();
	        //parse using builder to get DOM representation of the XML file
	        Document dom = db.parse(f);
	        Pos_Printer_List.logger.trace("Parsed document");
	        // getElementsByTagName searches the whole tree, so JposEntry elements at any depth are
	        // visited.
	        NodeList JPosEntryList = dom.getElementsByTagName("JposEntry");
	        Pos_Printer_List.logger.debug("Found the following Pos_Printers:");
	        for (int i = 0; i < JPosEntryList.getLength(); i++) 
	        {
	        	// This placeholder matches no entry of Model_List, so an entry with no
	        	// PrinterModel property is rejected.
	        	String Model = "No";
	        	boolean Model_Exists = false;
	        	boolean Vendor_Exists = false;
	        	Node Temp = JPosEntryList.item(i);
	        	Element JEntry = (Element) Temp;
	        	// Only the first creation element is checked; if it is missing, item(0) is null
	        	// and the call on it throws, and the catch below skips just that entry instead of
	        	// ending the scan.
	        	try{
		        	NodeList jposcreation = JEntry.getElementsByTagName("creation");
		        	String strAttrib = ((Element) jposcreation.item(0)).getAttribute("factoryClass").toString();
		        	Pos_Printer_List.logger.debug(strAttrib);
		        	// Class names compare case-insensitively, so a differently cased factoryClass
		        	// still passes; any other value skips the entry.
		        	if (strAttrib.compareToIgnoreCase("com.cu.services.SimpleJPOSServiceInstanceFactory") != 0)
		        	{
		        		Pos_Printer_List.logger.debug(new StringBuilder(String.valueOf(strAttrib)).append(" factoryClass Unsupported").toString());
		        		continue;
		        	}
		        	strAttrib = ((Element) jposcreation.item(0)).getAttribute("serviceClass").toString();
		        	Pos_Printer_List.logger.debug(strAttrib);
		        	if (strAttrib.compareToIgnoreCase("com.cu.services.posprinter.CUJPOSPrinter.CUJPOSPrinterService") != 0)
		        	{
		        		Pos_Printer_List.logger.debug(new StringBuilder(String.valueOf(strAttrib)).append(" serviceClass Unsupported").toString());
		        		continue;
		        	}
	        	}
	        	catch(Exception e)
	        	{
	        		Pos_Printer_List.logger.debug("Read creation Error");
		        	continue;
	        	}
	        	// Each lookup searches all descendants of the entry; only the first jpos and
	        	// vendor elements are used below.
	        	NodeList jpos1 = JEntry.getElementsByTagName("jpos");
	        	NodeList vendor = JEntry.getElementsByTagName("vendor");
	        	NodeList proplist = JEntry.getElementsByTagName("prop");

	        	//Read model
	        	for(int j=0; j<proplist.getLength(); j++)
	        	{
	        		// The first prop whose name is PrinterModel decides the model; any later ones
	        		// are ignored.
	        		Node Temp1 = proplist.item(j);
	        		Element prop = (Element) Temp1;
	        		if(prop.getAttribute("name").equals("PrinterModel"))
	        		{
	        			Model = prop.getAttribute("value");
	        			break;
	        		}
	        	}
	        	for(final String temp : Model_List)
	        	{
	        		if(Model.equals(temp))
	        		{
	        			Model_Exists = true;
	        		}
	        	}
	        	Element vendor_element = (Element)vendor.item(0);
	        	Element jpos_element = (Element)jpos1.item(0);
	        	
	        	for(final String temp : Vendor_List)
	        	{
	        		// A missing vendor element leaves Vendor_Exists false, so the entry is
	        		// rejected.
	        		if(vendor_element != null && vendor_element.getAttribute("name").equals(temp))
	        		{
	        			Vendor_Exists = true;
	        		}
	        	}
	        	if(Vendor_Exists && Model_Exists)
	        	{
	        		// Even with vendor and model accepted, an entry is listed only if its first
	        		// jpos element has category POSPrinter.
	        		if(jpos_element != null && jpos_element.getAttribute("category").equals("POSPrinter"))
		        	{
	        			Pos_Printer_List.logger.debug(JEntry.getAttribute("logicalName"));
	        			lista.add(JEntry.getAttribute("logicalName"));
		        	}
	        		
	        	}      	
	        }
		}
		catch(ParserConfigurationException e)
		{
			// A failure to create the builder or to read or parse the file is shown in a dialog
			// and logged; since this happens before the loop, lista stays empty in these cases.
			JOptionPane.showMessageDialog(null, e.getMessage());
			e.printStackTrace();
			Pos_Printer_List.logger.exception(e);
		}
	    catch(SAXParseException err)
	    {
	    	JOptionPane.showMessageDialog(null, err.getMessage());
	    	err.printStackTrace();
	    	Pos_Printer_List.logger.exception(err);
	    }
	    catch (SAXException e) 
	    {
	    	JOptionPane.showMessageDialog(null, e.getMessage());
	        e.printStackTrace();
	        Pos_Printer_List.logger.exception(e);
	    }
	    catch (IOException ioe) 
	    {
	    	JOptionPane.showMessageDialog(null, ioe.getMessage());
	    	ioe.printStackTrace();
	    	Pos_Printer_List.logger.exception(ioe);
	    }
	    Pos_Printer_List.logger.trace("Pos_Printer_List Exit");
	}
	
	/**
	 * Appends a name without any check, so names can be added to a list built by either
	 * constructor.
	 */
	public void add(String name)
	{
		lista.add(name);
	}
}
