/*
 * Builds a modal dialog announcing the loss, placed over the main frame; startGameOver shows it.
 */
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class GameOver extends JDialog {
	private JDialog gameOver = new JDialog();
	
	
	GameOver(JFrame mainUI){
		gameOver.setVisible(false);
		gameOver.setModal(true);
		gameOver.setSize(300,300);
		gameOver.setLocationRelativeTo(mainUI);
		gameOver.setTitle("Game Over!");
		// The close box does nothing, so once shown the modal dialog stays up and blocks the game
		// window.
		gameOver.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		JLabel deadMessage = new JLabel("You Have Lost! Reload the game and try again.");
		
		gameOver.add(deadMessage);
		
		gameOver.setLayout(new FlowLayout());
		gameOver.pack();
	}
	
	void startGameOver() {
		gameOver.setVisible(true);
	}
}
