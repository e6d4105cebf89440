/*
 * Builds a list of logical device names by reading an XML registry of JposEntry elements. It keeps
 * only entries whose creation element names the expected factory and service classes and whose
 * jpos element has category CashDrawer. All of the work happens in the file constructor: it
 * configures a non-validating DOM parser, parses the file, filters each entry, and appends matches
 * to the public list in document order. Parse and I/O failures are logged rather than thrown, so
 * callers always get an object whose list may be partial or empty.
 */
package com.cu.cashdrawer;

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

public class Cash_Drawer_List 
{
	/**
	 * Only the file constructor fills this list. Names are not de-duplicated, so two matching
	 * entries with the same logicalName both appear.
	 */
	public ArrayList<String> list = new ArrayList<String>();
	static final Log logger = new Log(Cash_Drawer_List.class.getName());
	
	/**
	 * Leaves the list empty and reads no file.
	 */
	public Cash_Drawer_List()
	{
		
	}
	
	public Cash_Drawer_List(File f)
	{
		logger.trace("Cash_Drawer_List Enter");
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        factory.setNamespaceAware(true);
        // Each feature is set in its own try, so a parser that rejects one still receives the
        // rest. A rejected feature is only logged, and for the first three a dialog is also shown.
        try 
        {
			factory.setFeature("http://xml.org/sax/features/namespaces", false);
		} 
        catch (ParserConfigurationException e1) 
		{
        	JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
        try 
        {
			factory.setFeature("http://xml.org/sax/features/validation", false);
		} 
        catch (ParserConfigurationException e1) 
        {
        	JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
        try 
        {
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
		} 
        catch (ParserConfigurationException e1) 
		{
        	JOptionPane.showMessageDialog(null, e1.getMessage());
			e1.printStackTrace();
			logger.exception(e1);
		}
        try 
        {
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} 
        catch (ParserConfigurationException e1) 
		{
        	e1.printStackTrace();
        	logger.exception(e1);
		}
        // Do not resolve external entities
        try 
        {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} 
        catch (ParserConfigurationException e1) 
		{
        	e1.printStackTrace();
        	logger.exception(e1);
		}
        
		try 
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			// A parse or read failure here skips the whole scan and leaves the list empty.
			Document         document      = builder.parse( f );
			
			NodeList JPosEntryList = document.getElementsByTagName("JposEntry");
			logger.debug("Found the following Cash_Drawers:");
		    for (int i = 0; i < JPosEntryList.getLength(); i++) 
		    {
		        Node Temp = JPosEntryList.item(i);
		        Element JEntry = (Element)Temp;
		        
		        try 
		        {
		        	NodeList jposcreation             = JEntry.getElementsByTagName("creation");
			        String strAttrib;
			        // Only the first creation element is checked. If it is missing, item(0) is
			        // null, and the resulting exception is caught below, which skips the entry.
			        strAttrib = ((Element)jposcreation.item(0)).getAttribute("factoryClass").toString();
			        logger.debug(strAttrib);
			        // The comparison ignores case, so a factoryClass that differs only in letter
			        // case still passes.
			        if (strAttrib.compareToIgnoreCase("com.cu.services.SimpleJPOSServiceInstanceFactory") != 0)
			        {
			        	logger.debug(strAttrib+" factoryClass Unsupported");
			        	continue; 
			        }
			        
			        strAttrib = ((Element)jposcreation.item(0)).getAttribute("serviceClass").toString();
			        logger.debug(strAttrib);
			        if (strAttrib.compareToIgnoreCase("com.cu.services.cashdrawer.CashDrawerService") != 0)
			        {
			        	logger.debug(strAttrib+" serviceClass Unsupported");
			        	continue; 
			        }
		        }
		        catch (Exception e)
		        {
		        	logger.debug("Read creation Error");
		        	continue;
		        }
		        
		        NodeList jpos1                    = JEntry.getElementsByTagName("jpos");
		        Element jpos_element = (Element)jpos1.item(0);
		        // Entries without a jpos element, or with a category other than exactly
		        // CashDrawer, are dropped silently; this check is case-sensitive, unlike the class
		        // checks.
		        if (jpos_element != null && (jpos_element.getAttribute("category")).equals("CashDrawer"))
		        {
		        	list.add(JEntry.getAttribute("logicalName"));
		        	logger.debug(JEntry.getAttribute("logicalName"));
		        }
		    }
		} catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
			logger.exception(e);
		}
		catch (SAXParseException e) 
		{
			e.printStackTrace();
			logger.exception(e);
		}
		catch (SAXException e) 
		{
			e.printStackTrace();
			logger.exception(e);
		}
	    catch (IOException e) 
	    {
			e.printStackTrace();
			logger.exception(e);
		}
	    logger.trace("Cash_Drawer_List Exit");
	}
}
