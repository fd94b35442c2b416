/*
 * Plays the game end to end through MainMenu, the way a player would. Each test calls start(),
 * which runs startMenu through Dialogs.answer and then takes the frame's six controls by their
 * position in the content pane. The tests click those controls and check three things: the label
 * texts, the option panes each click opened, and some private MainMenu fields read or set by
 * reflection. closeGame runs after every test; it stops the game's threads and hides all windows,
 * so nothing carries over into the next test. The last test runs this class's main in a separate
 * JVM to see whether the program ends.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

//One test a job of the game, through MainMenu as the program starts it.
class GameTest {
	/**
	 * The "title: message" form that Dialogs.answer records for the name prompt.
	 */
	private static final String ASK = "Welcome to Ender 3 Clicker Game: Please enter your name";
	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh game.
	 */
	private MainMenu game = new MainMenu();
	private JButton printer, upgrades;
	private JLabel bossHealth, bossName, playerInfo, points;
	
	//Starts the game for the player Ender and takes its controls, in the order startMenu adds them.
	private void start() throws Exception {
		// "Ender" answers the single input pane. Every other pane startMenu shows, such as the
		// tutorial, is answered with OK.
		Dialogs.answer(game::startMenu, "Ender");
		Container pane = ((JFrame) Dialogs.window("Ender 3 Clicker Game")).getContentPane();
		// These casts depend on the order in which startMenu adds its components. If that order
		// changes, they throw ClassCastException or pick up the wrong label.
		printer = (JButton) pane.getComponent(0);
		bossHealth = (JLabel) pane.getComponent(1);
		bossName = (JLabel) pane.getComponent(2);
		playerInfo = (JLabel) pane.getComponent(3);
		points = (JLabel) pane.getComponent(4);
		upgrades = (JButton) pane.getComponent(5);
	}
	
	private List<String> click(JButton button, int times) throws Exception {
		// The clicks run on the event thread inside the answering thread, so any pane they open
		// gets answered. An empty list means that no pane appeared.
		return Dialogs.answer(() -> Dialogs.click(button, times));
	}
	
	//A field of MainMenu that no control shows.
	private static Field field(String name) throws Exception {
		// Throws NoSuchFieldException if the field is renamed. setAccessible lets tests read and
		// write private fields.
		Field f = MainMenu.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
	
	private static String picture(JButton button) {
		// An ImageIcon built from a file name keeps that name as its description, so this returns
		// the path the picture was loaded from.
		return ((ImageIcon) button.getIcon()).getDescription();
	}
	
	@AfterEach
	void closeGame() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof DamageThread || t instanceof Splash) {
				// join waits for the thread to end, so no damage tick or splash reaches the next
				// test.
				t.interrupt();
				t.join();
			}
		//Hidden, not disposed: disposing fires playerInfo's listener, which shows Game Over again at 0 health.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.setVisible(false);
		});
	}
	
	@Test
	void startAsksForANameUntilOneIsGivenThenShowsTheTutorial() throws Exception {
		// The answers are null, which cancels, then an empty name, then "Ender". The prompt
		// appears three times, so a cancel or an empty name makes it ask again.
		List<String> said = Dialogs.answer(() -> MainMenu.main(new String[0]), null, "", "Ender");
		assertEquals(List.of(ASK, ASK, ASK), said.subList(0, 3));
		assertTrue(said.get(3).startsWith("Problem Solved!: Your objective is to create 3D prints for points"), said.get(3));
		assertEquals(4, said.size());
		JFrame frame = (JFrame) Dialogs.window("Ender 3 Clicker Game");
		assertEquals(new Dimension(900, 900), frame.getSize());
		assertInstanceOf(BackgroundImage.class, frame.getContentPane());
	}
	
	@Test
	void eachClickOnThePrinterAddsItsPoints() throws Exception {
		start();
		assertEquals("/app/All_Images/Ender3.jpg", picture(printer));
		// Three clicks give 1.5 points, at 0.5 per click. The first boss comes at 20 points, so 20
		// - 1.5 = 18.5.
		assertEquals(List.of(), click(printer, 3));
		assertEquals("Available Points: 1.5", points.getText());
		assertEquals("Points Until Next Boss: 18.5", bossName.getText());
	}
	
	@Test
	void tutorialShowsUpgradesAtTenPointsAndHealthAtFifteen() throws Exception {
		start();
		// Twenty clicks reach exactly 10.0 points with no pane. The 21st click, at 10.5, brings
		// the message. Ten more clicks make 15.5, which passes fifteen.
		assertEquals(List.of(), click(printer, 20));
		assertFalse(upgrades.isVisible());
		List<String> said = click(printer, 1);
		assertTrue(said.get(0).startsWith("Problem Solved!: You can now purchase upgrades"), said.get(0));
		assertTrue(upgrades.isVisible());
		assertFalse(playerInfo.isVisible());
		said = click(printer, 10);
		assertEquals(1, said.size());
		assertTrue(said.get(0).startsWith("Problem Solved!: The first boss is about to appear"), said.get(0));
		assertTrue(playerInfo.isVisible());
	}
	
	@Test
	void storeSellsAnUpgradeForItsPriceAndRefusesWithoutPoints() throws Exception {
		start();
		// 31 clicks give the 15.5 points shown in the store's title.
		click(printer, 31);
		// invokeLater lets the test thread go on and find the store while the click is handled.
		SwingUtilities.invokeLater(() -> upgrades.doClick(0));
		Window store = Dialogs.window("-> Upgrade Store <- Current Available Points: 15.5");
		List<JButton> lines = Dialogs.all(store, JButton.class);
		assertEquals(List.of("Upgrade Gained: Upgrade: BLtouch +0.5 damage has been purchased you now have 1.5 damage"),
				click(lines.get(0), 1));
		assertEquals("Direct Driver Extruder +1.5 damage Cost: 65.0 points", lines.get(0).getText());
		assertEquals(List.of("Current Points Available: 0.5: Not enough points you need: 15.0"), click(lines.get(1), 1));
		assertEquals("PEI Hot Bed +2 health Cost: 15.0 points", lines.get(1).getText());
		SwingUtilities.invokeAndWait(() -> store.setVisible(false));
		click(printer, 1);
		// 0.5 + 0.5 = 1.0, so the damage upgrade left the points per click unchanged.
		assertEquals("Available Points: 1.0", points.getText());
	}
	
	@Test
	void bossFightsUntilBeatenThenThePrinterComesBack() throws Exception {
		start();
		// 40 clicks reach 20 points. Panes 0 and 1 are the tutorial messages at 10.5 and 15.5, so
		// the boss's pane is the third.
		List<String> said = click(printer, 40);
		assertEquals("Bed Not Leveled: An issue has appeared! Solve the problem before you take to much damage", said.get(2));
		assertEquals("/app/All_Images/BedNotLevel.jpg", picture(printer));
		assertEquals("Boss Health: 10.0", bossHealth.getText());
		assertEquals("Boss Name: Bed Not Leveled", bossName.getText());
		// Health drops from 10.0 to 9.0 once the damage thread strikes.
		Dialogs.until(() -> playerInfo.getText().equals("Player Health: 9.0 Player Damage: 1.0"), playerInfo.getText());
		Dialogs.until(() -> Dialogs.showing(w -> w instanceof JFrame && ((JFrame) w).isUndecorated()
				&& "/app/All_Images/splash.png".equals(((ImageIcon) Dialogs.all((JFrame) w, JLabel.class).get(0).getIcon())
						.getDescription())) != null, "no damage splash");
		// At 1.0 damage per click, ten clicks take the boss's 10.0 health.
		said = click(printer, 10);
		assertTrue(said.get(0).startsWith("Problem Solved!: You were able to tram the bed"), said.toString());
		assertEquals("/app/All_Images/Ender3.jpg", picture(printer));
		assertEquals("", bossHealth.getText());
		Dialogs.until(() -> playerInfo.getText().equals("Player Health: 10.0 Player Damage: 1.0"), playerInfo.getText());
		assertEquals(List.of(), click(printer, 1));
		// Boss clicks added no points, so one click brings 20.5 points, and the next boss at 50 is
		// 50 - 20.5 = 29.5 away.
		assertEquals("Points Until Next Boss: 29.5", bossName.getText());
	}
	
	@Test
	void gameOverWhenThePlayersHealthIsGoneAndTheDamageStops() throws Exception {
		start();
		((Actor[]) field("allActors").get(game))[0].setHealth(-9);
		// The damage thread is taken before the fight so the test can check afterwards that Game
		// Over ended it.
		Thread damage = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof DamageThread).findFirst().get();
		click(printer, 40);
		Window gameOver = Dialogs.window("Game Over!");
		assertEquals("You Have Lost! Reload the game and try again.", Dialogs.all(gameOver, JLabel.class).get(0).getText());
		damage.join(3000);
		assertFalse(damage.isAlive());
	}
	
	@Test
	void certificateAfterTheFifthBossThenStrongerBosses() throws Exception {
		start();
		//Each boss comes on the click that reaches its threshold (20, 50, 148, 246, 630 points) and takes its health in clicks.
		String[] bosses = {"Bed Not Leveled", "Clogged Nozzle", "Failing Supports", "Incorrect Slicer Settings", "New Printer Release"};
		// The reach values are counts of 0.5-point clicks from the previous threshold; for
		// example, 60 = (50 - 20) / 0.5. The fight values are the bosses' healths at 1 damage per
		// click.
		int[] reach = {40, 60, 196, 196, 768}, fight = {10, 20, 40, 60, 100};
		for (int i = 0; i < 5; i++) {
			List<String> said = click(printer, reach[i]);
			assertTrue(said.get(said.size() - 1).startsWith(bosses[i] + ": An issue has appeared!"), said.toString());
			click(printer, fight[i]);
		}
		SwingUtilities.invokeLater(() -> printer.doClick(0));
		Window cert = Dialogs.window("This is the end cert");
		assertInstanceOf(BackgroundImage.class, ((JDialog) cert).getContentPane());
		List<JLabel> lines = Dialogs.all(cert, JLabel.class);
		assertEquals("Name: Ender", lines.get(1).getText());
		// Boss clicks add no points, so the total stays at the fifth threshold, 630.
		assertEquals("Total Points: 630.0", lines.get(2).getText());
		click(Dialogs.all(cert, JButton.class).get(0), 1);
		// An empty invokeAndWait returns only after the events queued by the button click are
		// handled.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(cert.isShowing());
		Actor[] actors = (Actor[]) field("allActors").get(game);
		assertEquals(500, actors[5].getHealth());
		assertEquals(10, actors[5].getDmg());
		assertEquals("Available Points: 0.5", points.getText());
		//Beating all five again.
		field("bossSelect").set(game, 6);
		List<String> said = click(printer, 1);
		assertTrue(said.get(0).startsWith("Game Over: You have beaten all five bosses again!"), said.toString());
		assertEquals(1000, actors[5].getHealth());
		assertEquals(20, actors[5].getDmg());
	}
	
	@Test
	void closingTheGameWindowEndsTheProgram() throws Exception {
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "GameTest").inheritIO().start();
		try {
			assertTrue(run.waitFor(30, TimeUnit.SECONDS), "the game still runs after its window closed");
		} finally {
			// Runs in finally so that a game that hangs does not outlive the test.
			run.destroyForcibly();
		}
	}
	
	//Run by the test above in its own process: starts the game, then closes its window.
	public static void main(String[] args) throws Exception {
		Dialogs.answer(() -> MainMenu.main(args), "Ender");
		Window frame = Dialogs.window("Ender 3 Clicker Game");
		// Sends WINDOW_CLOSING on the event thread, as the close box would. main returns straight
		// after, so only the game's reaction to the close can end the process.
		SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}
}
