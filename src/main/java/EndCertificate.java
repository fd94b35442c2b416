/*
 * Builds a modal certificate dialog over a background image, showing the player's name and
 * lifetime points as read at construction time, with a button that disposes it. Since the dialog
 * is modal, startEndCert blocks until it is closed and then returns 1.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class EndCertificate extends JDialog{
	/**
	 * The dialog that is filled and shown; the EndCertificate object itself gets no components.
	 */
	private JDialog endCertUI;
	private final String IMAGE_LOC = "/app/All_Images/cert.png";
	
	EndCertificate(Actor player, JFrame mainUI){
		endCertUI = new JDialog();
		endCertUI.setContentPane(new BackgroundImage(IMAGE_LOC));
		endCertUI.setTitle("This is the end cert");
		endCertUI.setLocationRelativeTo(mainUI);
		endCertUI.setModal(true);
		endCertUI.setVisible(false);
		endCertUI.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		endCertUI.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		JLabel congratz = new JLabel("Congradulations you have completed the game, you can now exit or continue playing.");
		JLabel playerName = new JLabel("Name: "+player.getName());
		JLabel totalPoints= new JLabel("Total Points: "+player.getTotalPoints());
		
		gbc.gridx=1;
		gbc.gridy=1;
		gbc.anchor = GridBagConstraints.CENTER;
		endCertUI.add(congratz, gbc);
		
		gbc.gridy=2;
		endCertUI.add(playerName, gbc);
		
		gbc.gridy=3;
		endCertUI.add(totalPoints, gbc);
		
		JButton conButton = new JButton("Click to Continue");
		gbc.gridx = 1;
		gbc.gridy = 8;
		// LAST_LINE_END anchors the button to the bottom-right corner of its cell below the
		// labels.
		gbc.anchor = GridBagConstraints.LAST_LINE_END;
		endCertUI.add(conButton, gbc);
		
		conButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				endCertUI.dispose();
			}
		});
		
		endCertUI.setPreferredSize(new Dimension(600, 600));
		endCertUI.pack();
	}
	
	public int startEndCert() {
		endCertUI.setVisible(true);
		return 1;
	}
}
