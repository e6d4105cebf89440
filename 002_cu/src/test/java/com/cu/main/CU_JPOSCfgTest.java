/*
 * Round-trips a jpos.xml through CU_JPOSCfg. Before each test, a copy of the bundled test resource
 * is placed in a temporary folder and read into fresh printer and drawer lists. Each test then
 * edits or adds entries and writes them back with CU_JPOSCfg.save. It then reloads the same file
 * and checks both the entry values and the names that the list readers report. The fields f,
 * printers and drawers are shared between setup and tests and are replaced on every load, so
 * entries fetched before a reload belong to the earlier read.
 */
package com.cu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cu.cashdrawer.Cash_Drawer;
import com.cu.cashdrawer.Cash_Drawer_List;
import com.cu.posprinter.Pos_Printer;
import com.cu.posprinter.Pos_Printer_List;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Load, edit, save and reload a jpos.xml through the entry classes, their list readers and
 * CU_JPOSCfg.save, headless.
 */
public class CU_JPOSCfgTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	File f;
	ArrayList<Pos_Printer> printers;
	ArrayList<Cash_Drawer> drawers;

	@Before
	public void copy() throws Exception
	{
		f = tmp.newFile("jpos.xml");
		// REPLACE_EXISTING is needed because newFile has already created an empty jpos.xml;
		// without it Files.copy would throw FileAlreadyExistsException.
		Files.copy(getClass().getResourceAsStream("/jpos-test.xml"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		load();
	}

	/** What the main window does on start. */
	void load()
	{
		// New lists on every call, so a reload does not append to the entries of the previous
		// read.
		printers = new ArrayList<Pos_Printer>();
		drawers = new ArrayList<Cash_Drawer>();
		CU_JPOSCfg.load(f, printers, drawers);
	}

	@Test
	public void printerEditedSavedAndReloaded() throws Exception
	{
		// The save runs with Log.level 5 and Log_Path in the temporary folder, so the copy it
		// keeps of the old jpos.xml can be counted there; the level is set back to 0 right after.
		Log.level = 5;
		Log.Log_Path = tmp.getRoot().getPath();
		Pos_Printer com = printers.get(0);
		assertEquals("0", com.CashDraw);
		// switched from COM to USB with a serial number: UsbID is not in its prop list
		com.edit_CPortType("2");
		com.edit_UsbID("USBSN:ABC123");
		com.edit_GenSettings("40");
		Pos_Printer eth = new Pos_Printer("EthPrinter");
		eth.Edit_PrinterModel("Q3X");
		eth.edit_CPortType("1");
		eth.edit_EthIpAddress("127.0.0.1");
		eth.edit_EthPort("9100");
		printers.add(eth);
		Pos_Printer vcom = new Pos_Printer("VcomPrinter");
		vcom.edit_CPortType("3");
		vcom.Mask(3);
		vcom.edit_UsbID("USBSN:V1");
		printers.add(vcom);
		CU_JPOSCfg.save(f, printers, drawers);
		Log.level = 0;
		// Log.copy kept the old file in Log_Path
		assertEquals(1, tmp.getRoot().listFiles((d, n) -> n.endsWith(".xml") && !n.equals("jpos.xml")).length);

		load();
		// This order of names is also the order of the reloaded printers list, so indexes 0 to 2
		// below are ComPrinter, EthPrinter and VcomPrinter.
		assertEquals(Arrays.asList("ComPrinter", "EthPrinter", "VcomPrinter"), new Pos_Printer_List(f).lista);
		Pos_Printer p = printers.get(0);
		assertEquals("2", p.CPortType);
		assertEquals("USBSN:ABC123", p.UsbID);
		assertEquals("40", p.GenSettings);
		assertFalse(p.prop_list.contains("ComPort"));
		p = printers.get(1);
		assertEquals("Q3X", p.PrinterModel);
		assertEquals("1", p.CPortType);
		assertEquals("127.0.0.1", p.EthIpAddress);
		assertEquals("9100", p.EthPort);
		assertFalse(p.prop_list.contains("UsbID"));
		p = printers.get(2);
		assertEquals("3", p.CPortType);
		assertEquals("USBSN:V1", p.UsbID);
	}

	@Test
	public void drawerEditedSavedAndReloaded() throws Exception
	{
		Cash_Drawer d = drawers.get(0);
		// The drawer from the file is tied to the first printer, which is edited below.
		assertEquals("ComPrinter", d.Parent.Pos_Printer_ID);
		d.edit_pin("1");
		d.edit_pulse_off("300");
		d.edit_pulse_on("200");
		// its printer moves to Ethernet: the drawer follows it on save
		Pos_Printer p = printers.get(0);
		p.edit_CPortType("1");
		p.edit_EthIpAddress("127.0.0.1");
		p.edit_EthPort("9100");
		Cash_Drawer added = new Cash_Drawer("NewDrawer");
		// The added drawer is given a parent built from the printer after its move to Ethernet.
		added.Set_As_Parent(new Pos_Printer(p));
		drawers.add(added);
		CU_JPOSCfg.save(f, printers, drawers);

		load();
		assertEquals(Arrays.asList("ComDrawer", "NewDrawer"), new Cash_Drawer_List(f).list);
		// After the reload, both drawers carry their printer's Ethernet values, and neither keeps
		// a ComPort property.
		for (Cash_Drawer c : drawers)
		{
			assertEquals("ComPrinter", c.Parent.Pos_Printer_ID);
			assertEquals("1", c.CPortType);
			assertEquals("127.0.0.1", c.EthIpAddress);
			assertEquals("9100", c.EthPort);
			assertFalse(c.prop_list.contains("ComPort"));
		}
		d = drawers.get(0);
		assertEquals("1", d.Pin);
		assertEquals("300", d.PulseOffTime);
		assertEquals("200", d.PulseOnTime);
		// The added drawer was never given a pin and reads back as "0".
		assertEquals("0", drawers.get(1).Pin);
	}

	@Test
	public void refusedEntriesStayOutOfTheLists() throws Exception
	{
		// The resource holds further entries that both readers leave out; they are checked in the
		// saved text below.
		assertEquals(Arrays.asList("ComPrinter"), new Pos_Printer_List(f).lista);
		assertEquals(Arrays.asList("ComDrawer"), new Cash_Drawer_List(f).list);
		printers.clear();
		// Saving with no printers removes ComPrinter from the file but keeps the DOCTYPE and the
		// refused entries, and ComDrawer is still listed afterwards.
		CU_JPOSCfg.save(f, printers, drawers);
		String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		assertTrue(xml.contains("<!DOCTYPE JposEntries PUBLIC \"-//JavaPOS//DTD//EN\" \"jpos/res/jcl.dtd\">"));
		// kept in the file, still refused
		assertTrue(xml.contains("\"OtherVendor\"") && xml.contains("\"UnknownModel\"") && xml.contains("\"OtherDrawer\""));
		assertFalse(xml.contains("\"ComPrinter\""));
		assertEquals(Arrays.asList(), new Pos_Printer_List(f).lista);
		assertEquals(Arrays.asList("ComDrawer"), new Cash_Drawer_List(f).list);
	}
}
