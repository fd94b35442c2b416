/*
 * Checks the rules underneath the game by using Actor, UpgradeBox and BackgroundImage directly,
 * without MainMenu. Store clicks are answered through Dialogs, and panels are painted into an
 * image so their pixels can be read.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The rules that the jobs rest on.
class RulesTest {
	@Test
	void healthStopsAtZeroAndSpendingLeavesTheTotal() {
		Actor player = new Actor();
		// A fresh Actor set to -1 reads 0. setCurPoints adds to the current points, so 20 and then
		// -15 leave 5, while the total counts only the 20 gained.
		player.setHealth(-1);
		assertEquals(0, player.getHealth());
		player.setCurPoints(20);
		player.setCurPoints(-15);
		assertEquals(5, player.getCurPoints());
		assertEquals(20, player.getTotalPoints());
	}
	
	@Test
	void eachUpgradeLineSellsThreeItemsInOrderAtRisingCostsThenSellsOut() throws Exception {
		Actor player = new Actor();
		// 1000 points is enough to buy every item on every line.
		player.setCurPoints(1000);
		UpgradeBox box = new UpgradeBox(new JFrame(), player);
		SwingUtilities.invokeLater(() -> box.setUpVis(true));
		Window store = Dialogs.window("-> Upgrade Store <- Current Available Points: 1000.0");
		List<JButton> lines = Dialogs.all(store, JButton.class);
		List<String> said = new ArrayList<>();
		// Four clicks on each line make three purchases plus one click on a sold-out line. The
		// sold-out click shows no pane, so nine messages are recorded.
		for (JButton line : lines) said.addAll(Dialogs.answer(() -> Dialogs.click(line, 4)));
		SwingUtilities.invokeAndWait(() -> store.setVisible(false));
		assertEquals(List.of("BLtouch +0.5 damage: 1.5 damage", "Direct Driver Extruder +1.5 damage: 3.0 damage",
				"Linear Rails XYZ axis +2 damage: 5.0 damage", "PEI Hot Bed +2 health: 2.0 health", "PID Tuning +3 health: 5.0 health",
				"Input Shaping +5 health: 10.0 health", "Slicer Supports +0.5 points per click: 1.0 points per click",
				"Understanding Infill (less PLA used) +1 points per click: 2.0 points per click",
				"Expert Retraction and Speed Settings +2 points per click: 4.0 points per click"),
				said.stream().map(s -> s.replace("Upgrade Gained: Upgrade: ", "").replace(" has been purchased you now have", ":")).toList());
		// The item costs rise by position the same way on all three lines: 3 × (15 + 65 + 115) =
		// 585 spent, which leaves 415.
		assertEquals(1000 - 3 * (15 + 65 + 115), player.getCurPoints());
		for (JButton line : lines) assertEquals("No More Upgrades", line.getText());
	}
	
	@Test
	void backgroundPaintsItsPictureBehindAndAMissingOneLeavesItPlain(@TempDir File dir) throws Exception {
		BufferedImage picture = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		picture.setRGB(0, 0, Color.RED.getRGB());
		File file = new File(dir, "red.png");
		ImageIO.write(picture, "png", file);
		// The top-left pixel is red only if the picture was drawn.
		assertEquals(Color.RED.getRGB(), shown(new BackgroundImage(file.getPath())).getRGB(0, 0));
		BackgroundImage plain = new BackgroundImage(dir + "/missing.png");
		// With a missing file nothing is drawn, so the pixel keeps the panel's background.
		assertEquals(plain.getBackground().getRGB(), shown(plain).getRGB(0, 0));
	}
	
	private static BufferedImage shown(BackgroundImage panel) {
		// There is no layout to size the panel, so it is given a size before being painted into
		// the 20×20 image.
		panel.setSize(20, 20);
		BufferedImage shown = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		panel.paint(shown.getGraphics());
		return shown;
	}
}
