package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows as a user does: clicks run later on the event thread, since they
 * may open modal dialogs, and the dialogs are waited for among the showing windows.
 */
public class Gui {

	/**
	 * Clicks a button: through its action listeners when it has them (not when disabled), else
	 * through its mouse listeners, which fire on a disabled button too.
	 */
	public static void click(final Component c) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (c instanceof AbstractButton && ((AbstractButton) c).getActionListeners().length > 0) ((AbstractButton) c).doClick();
				else c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			}
		});
	}

	/** Runs r on the event thread and waits for it, so that what it reads is current. */
	public static void onEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** @return the showing window of that type holding a component of the given class */
	public static <T extends Window> T waitFor(Class<T> type, Class<?> holding) {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && find(w, holding) != null) return type.cast(w);
			}
			pause(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " with a " + holding.getSimpleName());
	}

	/** @return the first component of class type in c, depth first, or null */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** @return the button labelled text in c */
	public static AbstractButton button(Container c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
		for (Component child : c.getComponents()) {
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	/**
	 * @return the file that the open file chooser proposed (its folder when it proposed no name),
	 *         after approving file instead
	 */
	public static File choose(final File file) {
		final JDialog d = waitFor(JDialog.class, JFileChooser.class);
		final File[] proposed = new File[1];
		onEdt(new Runnable() {
			public void run() {
				JFileChooser chooser = find(d, JFileChooser.class);
				File name = chooser.getSelectedFile();
				proposed[0] = name == null ? chooser.getCurrentDirectory() : new File(chooser.getCurrentDirectory(), name.getName());
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		return proposed[0];
	}

	/** @return the message of the open message dialog, after closing it (typing input first) */
	public static String answer(final String input) {
		final JDialog d = waitFor(JDialog.class, JOptionPane.class);
		final String[] message = new String[1];
		onEdt(new Runnable() {
			public void run() {
				JOptionPane pane = find(d, JOptionPane.class);
				message[0] = String.valueOf(pane.getMessage());
				if (input != null) pane.setInputValue(input);
				pane.setValue(JOptionPane.OK_OPTION);
			}
		});
		for (int i = 0; i < 50 && d.isShowing(); i++) pause(100);
		return message[0];
	}

	public static String closeMessage() {
		return answer(null);
	}

	/** @return the value of a private field of o, for the controls a test presses */
	public static <T> T field(Object o, String name, Class<T> type) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return type.cast(f.get(o));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits up to five seconds for condition. */
	public static void waitUntil(java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) pause(100);
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
