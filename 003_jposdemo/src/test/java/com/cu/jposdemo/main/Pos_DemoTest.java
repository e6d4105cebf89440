package com.cu.jposdemo.main;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

public class Pos_DemoTest {

	// The demo reads ../jpos.xml (the project's shipped one) and fills its two device combos.
	@Test
	public void listsTheDevicesOfJposXml() throws Exception {
		Pos_Demo[] demo = new Pos_Demo[1];
		EventQueue.invokeAndWait(() -> demo[0] = new Pos_Demo());
		Field f = Pos_Demo.class.getDeclaredField("frame");
		f.setAccessible(true);
		JFrame frame = (JFrame) f.get(demo[0]);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 100 && names.size() < 2; i++) {
			Thread.sleep(100);
			names.clear();
			EventQueue.invokeAndWait(() -> collect(frame.getContentPane(), names));
		}
		EventQueue.invokeAndWait(frame::dispose);
		assertEquals("[DemoPrinter, DemoDrawer]", names.toString());
	}

	private static void collect(Container c, List<String> names) {
		for (Component child : c.getComponents()) {
			if (child instanceof JComboBox && ((JComboBox<?>) child).getItemCount() > 0
					&& String.valueOf(((JComboBox<?>) child).getItemAt(0)).startsWith("Demo")) {
				names.add(String.valueOf(((JComboBox<?>) child).getItemAt(0)));
			}
			if (child instanceof Container) {
				collect((Container) child, names);
			}
		}
	}
}
