import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//Test helper: answers the game's modal option panes and finds its windows, as a player would.
class Dialogs {
	interface Action { void run() throws Exception; }
	
	//Runs the action in its own thread and answers each option pane it opens: an input pane with the
	//next input (null cancels), any other with OK. Returns "title: message" of each, in order.
	static List<String> answer(Action action, String... inputs) throws Exception {
		List<String> said = new ArrayList<>();
		// An array so the lambda can hand the exception back to this thread.
		Exception[] failed = new Exception[1];
		Thread runner = new Thread(() -> {
			try { action.run(); } catch (Exception e) { failed[0] = e; }
		});
		runner.start();
		int next = 0;
		// The whole run gets 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (runner.isAlive()) {
			assertTrue(System.currentTimeMillis() < end, "still waiting after " + said);
			JOptionPane pane = optionPane();
			// Answers only once the runner is blocked on the pane; see waiting.
			if (pane != null && waiting(runner)) {
				said.add(((Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle() + ": " + pane.getMessage());
				// Input panes take the inputs in order, and one more input pane than inputs
				// throws. Other panes get OK.
				String input = pane.getWantsInput() ? inputs[next++] : "";
				// Setting the value on the event thread closes the pane.
				SwingUtilities.invokeAndWait(() -> {
					if (input != null) pane.setInputValue(input);
					pane.setValue(input == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
				});
			}
			Thread.sleep(10);
		}
		// Passes the action's failure on to the test.
		if (failed[0] != null) throw failed[0];
		return said;
	}
	
	//True once the runner waits on a modal dialog or on the event thread. A dialog shown from
	//another thread and answered before its wait begins would block that thread for good.
	static boolean waiting(Thread runner) {
		for (StackTraceElement call : runner.getStackTrace())
			if (call.getClassName().equals("java.awt.WaitDispatchSupport") || call.getMethodName().equals("invokeAndWait"))
				return true;
		return false;
	}
	
	static JOptionPane optionPane() {
		// The first showing dialog that holds an option pane.
		Window w = showing(d -> d instanceof Dialog && !all(d, JOptionPane.class).isEmpty());
		return w == null ? null : all(w, JOptionPane.class).get(0);
	}
	
	//Clicks the button on the event thread, as a player's clicks are.
	static void click(AbstractButton button, int times) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// All clicks run in one event-thread task, so a dialog they open stops the rest until
			// it is answered.
			for (int i = 0; i < times; i++) button.doClick(0);
		});
	}
	
	//Waits up to 5 seconds for what the test expects.
	static void until(BooleanSupplier done, String what) throws InterruptedException {
		// 500 polls of 10 ms give 5 seconds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
		assertTrue(done.getAsBoolean(), what);
	}
	
	static Window showing(Predicate<Window> wanted) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && wanted.test(w)) return w;
		return null;
	}
	
	//The showing window with this title, once it shows.
	static Window window(String title) throws InterruptedException {
		// Frames and dialogs both have titles, but no common type declares getTitle.
		Predicate<Window> titled = w -> title.equals(w instanceof Frame ? ((Frame) w).getTitle()
				: w instanceof Dialog ? ((Dialog) w).getTitle() : null);
		until(() -> showing(titled) != null, "no window " + title);
		return showing(titled);
	}
	
	//The components of this type in c, in the order they were added.
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// Searches depth first, so nested components follow their container in add order.
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}
}
