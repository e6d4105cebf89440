/*
 * Opens the demo window on the event thread and inspects its Swing tree from the test thread. The
 * demo fills its widgets only after it has read jpos.xml. Each test therefore polls up to 100
 * times, 100 ms apart, searching the tree again on the event thread each time, before it asserts
 * and disposes the frame.
 */
package com.cu.jposdemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

public class Pos_DemoTest {

	/** A new demo window, as main builds it. */
	private static JFrame open() throws Exception {
		// The one-element array lets the event-thread lambda hand back the demo; invokeAndWait
		// guarantees it is built before its private frame field is read.
		Pos_Demo[] demo = new Pos_Demo[1];
		EventQueue.invokeAndWait(() -> demo[0] = new Pos_Demo());
		Field f = Pos_Demo.class.getDeclaredField("frame");
		f.setAccessible(true);
		return (JFrame) f.get(demo[0]);
	}

	// The demo reads ../jpos.xml (the project's shipped one) and fills its two device combos.
	@Test
	public void listsTheDevicesOfJposXml() throws Exception {
		JFrame frame = open();
		List<String> names = new ArrayList<String>();
		// Stops once two names are found or after about 10 s; names is cleared on each pass so
		// combos are not counted twice.
		for (int i = 0; i < 100 && names.size() < 2; i++) {
			Thread.sleep(100);
			names.clear();
			EventQueue.invokeAndWait(() -> collect(frame.getContentPane(), names));
		}
		EventQueue.invokeAndWait(frame::dispose);
		// Depth-first order puts the printer combo before the drawer combo.
		assertEquals("[DemoPrinter, DemoDrawer]", names.toString());
	}

	// ENABLE before OPEN: every call is refused and the refusal ends in the modal error dialog
	@Test
	public void enableBeforeOpenShowsTheError() throws Exception {
		JFrame frame = open();
		JButton[] enable = new JButton[1];
		// the printer panel is enabled once jpos.xml is read
		for (int i = 0; i < 100 && (enable[0] == null || !enable[0].isEnabled()); i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> enable[0] = button(frame.getContentPane(), "ENABLE"));
		}
		Throwable[] thrown = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		// invokeLater, not invokeAndWait: the modal dialog blocks doClick on the event thread, so
		// the test thread must stay free to find and dispose it.
		EventQueue.invokeLater(() -> {
			try {
				enable[0].doClick();
			} catch (Throwable t) {
				thrown[0] = t;
			}
			done.countDown();
		});
		int dialogs = 0;
		// Each pass waits up to 100 ms for the click to return and disposes any showing dialog,
		// which lets the blocked doClick finish and count down.
		for (int i = 0; i < 100 && !done.await(100, TimeUnit.MILLISECONDS); i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialogs++;
					EventQueue.invokeLater(w::dispose);
				}
			}
		}
		EventQueue.invokeAndWait(frame::dispose);
		assertNull(thrown[0]);
		assertTrue(dialogs > 0);
	}

	private static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			// Nested containers are searched recursively; the first match in depth-first order
			// wins.
			JButton b = child instanceof Container ? button((Container) child, text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	private static void collect(Container c, List<String> names) {
		for (Component child : c.getComponents()) {
			// Only combos whose first item starts with "Demo" are counted, and only that first
			// item.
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
