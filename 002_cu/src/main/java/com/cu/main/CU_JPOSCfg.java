/*
 * Swing editor for a JavaPOS XML registry. main builds the frame, the constructor loads printer
 * and drawer entries into two lists, fill mirrors their IDs into the JList, selecting a name shows
 * a panel that edits that object in place, and Save writes every object back to the same file. A
 * list index below printers.size() is a printer, and any higher index is a drawer offset by
 * printers.size(). fill must run after every change to either list to keep that mapping. Nothing
 * reaches the file until save runs.
 */
package com.cu.main;

import com.cu.about.AboutBox;
import com.cu.about.AddBox;
import com.cu.about.Loading;
import com.cu.cashdrawer.CashDrawer_Panel;
import com.cu.cashdrawer.Cash_Drawer;
import com.cu.cashdrawer.Cash_Drawer_List;
import com.cu.config.nat;
import com.cu.posprinter.Pos_Printer;
import com.cu.posprinter.Pos_Printer_List;
import com.cu.posprinter.Printer_Panel;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Main window: lists the printer and cash drawer entries of the jpos.xml named on the command
 * line (arguments: jpos.xml, log level), shows the panel of the chosen entry, and writes the file
 * back on Save. Entries the list readers refuse stay in the file untouched.
 */
@SuppressWarnings("serial")
public class CU_JPOSCfg extends JFrame
{
	/**
	 * Static because main, save and the Save button's error handler all log through it.
	 */
	static final Log logger = new Log(CU_JPOSCfg.class.getName());
	/**
	 * Fixed for the window's life: Save always overwrites this file.
	 */
	final File file;
	final ArrayList<Pos_Printer> printers = new ArrayList<Pos_Printer>();
	final ArrayList<Cash_Drawer> drawers = new ArrayList<Cash_Drawer>();
	/**
	 * Printers first, then drawers, in the order of the two lists.
	 */
	final DefaultListModel<String> names = new DefaultListModel<String>();
	final JList<String> list = new JList<String>(names);
	/**
	 * Holds at most one panel, replaced on each showEntry.
	 */
	final JPanel view = new JPanel(new BorderLayout());
	/**
	 * Clicked by Printer_Panel when the model changes: the panel is built again, so every model tab
	 * shows the printer's current values.
	 */
	final JButton modelButton = new JButton();

	public static void main(String[] args)
	{
		// With no arguments the file is jpos.xml in the working directory and the log level is
		// "5".
		File f = new File(args.length > 0 ? args[0] : "jpos.xml");
		logger.setLevel(args.length > 1 ? args[1] : "5");
		// The log goes to the folder that holds the configuration file, and is set before
		// logger.init runs.
		Log.Log_Path = f.getAbsoluteFile().getParent();
		nat.LoadLibrary();
		logger.init();
		// Shown while the constructor reads the file, then disposed before the frame appears.
		Loading loading = new Loading();
		CU_JPOSCfg frame = new CU_JPOSCfg(f);
		loading.dispose();
		frame.setVisible(true);
	}

	CU_JPOSCfg(File f)
	{
		super("CU_JPOSCfg - " + f.getPath());
		file = f;
		load(f, printers, drawers);
		fill();
		// Skips the adjusting events of a drag, so a panel is built once per settled selection.
		list.addListSelectionListener(e -> { if (!e.getValueIsAdjusting()) showEntry(list.getSelectedIndex()); });
		// invokeLater lets the click that Printer_Panel sends finish before its own panel is
		// removed and rebuilt.
		modelButton.addActionListener(e -> SwingUtilities.invokeLater(() -> showEntry(list.getSelectedIndex())));

		JPanel buttons = new JPanel();
		button(buttons, "Add printer", e -> {
			String n = AddBox.name("Name of the new POS printer", "POSPrinter");
			// Printers come first in names, so the new printer sits at index printers.size() - 1.
			if (n != null) { printers.add(new Pos_Printer(n)); fill(); list.setSelectedIndex(printers.size() - 1); }
		});
		button(buttons, "Add drawer", e -> {
			String n = AddBox.name("Name of the new cash drawer", "CashDrawer");
			// Drawers come last, so the new drawer is the final name.
			if (n != null) { drawers.add(new Cash_Drawer(n)); fill(); list.setSelectedIndex(names.size() - 1); }
		});
		button(buttons, "Delete", e -> {
			int i = list.getSelectedIndex();
			// With no selection, i is -1 and neither branch runs. For example, with 2 printers and
			// 3 drawers, i = 3 removes drawers[1].
			if (i >= printers.size()) drawers.remove(i - printers.size());
			else if (i >= 0) printers.remove(i);
			fill();
		});
		button(buttons, "Save", e -> {
			try { save(file, printers, drawers); JOptionPane.showMessageDialog(this, "Saved " + file); }
			catch (Exception ex) { logger.exception(ex); JOptionPane.showMessageDialog(this, ex.toString()); }
		});
		button(buttons, "About", e -> new AboutBox("1.1.2", nat.getAPIVersion().strData1).setVisible(true));
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.WEST);
		add(view, BorderLayout.CENTER);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { logger.end(); } });
		setSize(1250, 600);
		setLocationRelativeTo(null);
	}

	/**
	 * Reads the printer entries, then the drawer entries with their printers, of f.
	 */
	static void load(File f, ArrayList<Pos_Printer> printers, ArrayList<Cash_Drawer> drawers)
	{
		// Printers are loaded first because Find_Parent looks up each drawer's printer among them.
		for (String n : new Pos_Printer_List(f).lista) printers.add(new Pos_Printer(n, f));
		for (String n : new Cash_Drawer_List(f).list)
		{
			Cash_Drawer d = new Cash_Drawer(n, f);
			d.Find_Parent(printers);
			drawers.add(d);
		}
	}

	void button(JPanel panel, String text, ActionListener action)
	{
		JButton b = new JButton(text);
		b.addActionListener(action);
		panel.add(b);
	}

	void fill()
	{
		names.clear();
		for (Pos_Printer p : printers) names.addElement("Printer: " + p.Pos_Printer_ID);
		for (Cash_Drawer d : drawers) names.addElement("Drawer: " + d.Cash_Drawer_ID);
	}

	void showEntry(int i)
	{
		view.removeAll();
		// Same index mapping as Delete. The drawer panel gets the printer list so the drawer's
		// printer can be chosen there.
		if (i >= printers.size()) view.add(new CashDrawer_Panel(drawers.get(i - printers.size()), printers));
		else if (i >= 0) view.add(new Printer_Panel(printers.get(i), modelButton));
		view.revalidate();
		view.repaint();
	}

	/**
	 * Keeps a copy of the old file (Log.copy), then writes f: the entries the readers refuse as they
	 * were, each printer with the props of its connection (Mask), each drawer with its props, taken
	 * again from its printer when that is still in the list.
	 */
	static void save(File f, ArrayList<Pos_Printer> printers, ArrayList<Cash_Drawer> drawers) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// This Xerces feature keeps the parse of the old file from loading the DTD that its
		// DOCTYPE names.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.newDocument();
		doc.appendChild(doc.createElement("JposEntries"));
		if (f.exists())
		{
			// The old file is copied before anything is written.
			logger.copy(f);
			// Names the readers accept. Those entries are rebuilt from the objects, and every
			// other JposEntry is copied over unchanged.
			ArrayList<String> own = new ArrayList<String>(new Pos_Printer_List(f).lista);
			own.addAll(new Cash_Drawer_List(f).list);
			Document old = builder.parse(f);
			// blank text would come out as blank lines around the kept entries
			NodeList blank = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//text()[normalize-space()='']",
					old, XPathConstants.NODESET);
			// The XPath node set is a snapshot, so removing its nodes while looping does not skip
			// any.
			for (int i = 0; i < blank.getLength(); i++) blank.item(i).getParentNode().removeChild(blank.item(i));
			NodeList entries = old.getElementsByTagName("JposEntry");
			for (int i = 0; i < entries.getLength(); i++)
				if (!own.contains(((Element) entries.item(i)).getAttribute("logicalName")))
					doc.getDocumentElement().appendChild(doc.importNode(entries.item(i), true));
		}
		for (Pos_Printer p : printers)
		{
			// A CPortType that is not a whole number throws here. The Save handler then shows the
			// error, and the file is left as it was, because transform has not run.
			p.Mask(Integer.parseInt(p.CPortType));
			entry(doc, p.Pos_Printer_ID, "com.cu.services.posprinter.CUJPOSPrinter.CUJPOSPrinterService",
					"POSPrinter", p.prop_list, p.prop_value_list);
		}
		for (Cash_Drawer d : drawers)
		{
			// Matched by ID. A drawer whose printer has been deleted finds no match and keeps the
			// props it already had.
			for (Pos_Printer p : printers) if (p.Pos_Printer_ID.equals(d.Parent.Pos_Printer_ID)) d.Set_As_Parent(p);
			entry(doc, d.Cash_Drawer_ID, "com.cu.services.cashdrawer.CashDrawerService", "CashDrawer",
					d.prop_list, d.prop_value_list);
		}
		// Marks the document standalone, so the XML declaration does not carry standalone="no".
		doc.setXmlStandalone(true);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The DOCTYPE is the JavaPOS registry's, pointing at jpos/res/jcl.dtd.
		transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "-//JavaPOS//DTD//EN");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "jpos/res/jcl.dtd");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		transformer.transform(new DOMSource(doc), new StreamResult(f));
	}

	/**
	 * One JposEntry with the elements Pos_Printer_List and Cash_Drawer_List check, then the props.
	 */
	static void entry(Document doc, String name, String service, String category, ArrayList<String> props,
			ArrayList<String> values)
	{
		// Entries are appended in call order, after the kept ones.
		Element entry = (Element) doc.getDocumentElement().appendChild(doc.createElement("JposEntry"));
		entry.setAttribute("logicalName", name);
		Element e = (Element) entry.appendChild(doc.createElement("creation"));
		e.setAttribute("factoryClass", "com.cu.services.SimpleJPOSServiceInstanceFactory");
		e.setAttribute("serviceClass", service);
		((Element) entry.appendChild(doc.createElement("vendor"))).setAttribute("name", "CUSTOM");
		e = (Element) entry.appendChild(doc.createElement("jpos"));
		e.setAttribute("category", category);
		e.setAttribute("version", "1.14");
		e = (Element) entry.appendChild(doc.createElement("product"));
		e.setAttribute("name", name);
		e.setAttribute("description", category);
		// props and values are parallel lists, paired by index, and each prop is written with type
		// String.
		for (int i = 0; i < props.size(); i++)
		{
			e = (Element) entry.appendChild(doc.createElement("prop"));
			e.setAttribute("name", props.get(i));
			e.setAttribute("type", "String");
			e.setAttribute("value", values.get(i));
		}
	}
}
