/*
 * Runs the clicker game: clicks on the central button add points per click until the player's
 * lifetime total reaches the next threshold, then the button turns into a boss that each click
 * damages until its health reaches zero. allActors holds the player at index 0 and the bosses at 1
 * to 5, in the order bossSelect walks them. The damage thread gets the boss damage when a fight
 * starts and zero when it ends. After the fifth boss, the bosses are rearmed with more health and
 * doubled damage.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class MainMenu extends JFrame{
	private final String PLAYER_IMAGE = "/app/All_Images/Ender3.jpg";
	private final String BOSS_ONE_IMAGE = "/app/All_Images/BedNotLevel.jpg";
	private final String BOSS_TWO_IMAGE = "/app/All_Images/CloggedNozzle.jpg";
	private final String BOSS_THREE_IMAGE = "/app/All_Images/SupportsFailing.jpg";
	private final String BOSS_FOUR_IMAGE = "/app/All_Images/WrongSlice.png";
	private final String BOSS_FIVE_IMAGE = "/app/All_Images/NewPrinter.jpg";
	private final String BACKGROUND_IMAGE_LOC = "/app/All_Images/MainBackground.jpg";	
	private int bossSelect = 1;
	/**
	 * Lifetime totals that summon bosses 1 to 5, indexed by bossSelect-1; at 0.5 points per click
	 * the first boss takes 40 clicks.
	 */
	private double[] pointTillBoss = {20, 50, 148, 246, 630};
	private boolean bossFight = false;
	/**
	 * Player health saved as a fight starts and restored when the boss falls.
	 */
	private double tempHealth = 0;
	/**
	 * Set once the end certificate has shown, so later rounds skip it.
	 */
	private boolean endGameContent=false;
	
	//Tutorial
	private boolean tutorialOn = true;
	/**
	 * The tutorial listener sets upgradeOn at exactly 10 lifetime points and playerInfoOn at 15 or
	 * more.
	 */
	private boolean upgradeOn = false;
	private boolean playerInfoOn = false;
	
	private Actor[] allActors = new Actor[6];
	private MessageBox [] defeatMessage = new MessageBox[5];

	MainMenu(){
		allActors[0] = new Actor("Empty Name", PLAYER_IMAGE, 10, 1);
		allActors[1] = new Actor("Bed Not Leveled", BOSS_ONE_IMAGE, 10, 1);
		allActors[2] = new Actor("Clogged Nozzle", BOSS_TWO_IMAGE, 20, 2);
		allActors[3] = new Actor("Failing Supports", BOSS_THREE_IMAGE, 40, 3);
		allActors[4] = new Actor("Incorrect Slicer Settings", BOSS_FOUR_IMAGE, 60, 4);
		allActors[5] = new Actor("New Printer Release", BOSS_FIVE_IMAGE, 100, 5);
		
		defeatMessage[0] = new MessageBox("You were able to tram the bed (leveling) using the four springs on the bottom.\n"
				+ "A BLtouch would greatly speed this process up. But both are needed for a smooth first layer.");
		defeatMessage[1] = new MessageBox("You have unclogged the nozzle!\nBe on the lookout for a nozzle that too close to "
				+ "the surface or slow extrusion rate, thats usually the cause.");
		defeatMessage[2] = new MessageBox("You have restarted the print but adding a brim support to help the structure stay "
				+ "planted on the bed surface.");
		defeatMessage[3] = new MessageBox("You have updated your slicer settings to the correct values.\nThese settings are "
				+ "very powerful but without practice can cause lots of problems.");
		defeatMessage[4] = new MessageBox("You have defeated the newest printer release!\nWith your knowledge of the mechanical "
				+ "structure and silcer settings any printer can be used effectivly.");
	}
	
	/**
	 * With bossSelect at 1, boss i gains i*100 health, so from the zero left by its defeat it
	 * returns with 100 to 500, its damage doubles, and the player's points are cleared so
	 * thresholds count from zero again. Any other value shows a notice, sets bossSelect to 1 and
	 * recurses once into that branch.
	 */
	public void endGameIfs(JFrame mainUI) {
		if(bossSelect==1) {
			for(int i=1;i<6;i++) {
				allActors[i].setHealth(i*100);;
				allActors[i].setDmg(2*allActors[i].getDmg());;
				allActors[0].resetCurPoints();
			}
		}
		else {
			JOptionPane.showMessageDialog(mainUI, 
					"You have beaten all five bosses again!\nEverytime you continue all boss damage is doubled!\nGood Luck!",
					"Game Over",
					JOptionPane.INFORMATION_MESSAGE);
			bossSelect = 1;
			endGameIfs(mainUI);
		}
	}
	

	public void startMenu(){
		JFrame mainUI = new JFrame("Ender 3 Clicker Game");
		mainUI.setPreferredSize(new Dimension(900,900));
		mainUI.setContentPane(new BackgroundImage(BACKGROUND_IMAGE_LOC));
		mainUI.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainUI.setLayout(new GridBagLayout());
		mainUI.setVisible(true);
		// GridBagLayout copies the constraints on each add, so this one object is reset and reused
		// for every component.
		GridBagConstraints gbc = new GridBagConstraints();
		
		ImageIcon clickImage = new ImageIcon(allActors[0].getImageLoc());
		JButton clickButton = new JButton();
		clickButton.setIcon(clickImage);
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.gridwidth = 3;
		gbc.gridheight = 3;
		mainUI.add(clickButton, gbc);
		
		
		JLabel bossHealth = new JLabel();
		bossHealth.setOpaque(true);
		bossHealth.setBackground(Color.WHITE);
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		mainUI.add(bossHealth, gbc);
	
		JLabel bossName = new JLabel();
		bossName.setOpaque(true);
		bossName.setBackground(Color.WHITE);
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		mainUI.add(bossName, gbc);
		
		
		JLabel playerInfo = new JLabel("Player Heath: " + allActors[0].getHealth() + " Player Damage: " + allActors[0].getDmg());
		playerInfo.setOpaque(true);
		playerInfo.setBackground(Color.WHITE);
		gbc.gridx = 3;
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		mainUI.add(playerInfo, gbc);
		playerInfo.setVisible(playerInfoOn);
		
		// Starts damage thread
		DamageThread dmg = new DamageThread(allActors[0], playerInfo);
		dmg.start();
		
		GameOver gameOver = new GameOver(mainUI);
		// Fires on any bound property change of the label, such as its text, and opens the
		// game-over dialog once player health is at or below zero.
		playerInfo.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if(allActors[0].getHealth() <= 0) {
					gameOver.startGameOver();
				}
		    }
		});
			
		JLabel currentPoints = new JLabel("Available Points: ");
		currentPoints.setOpaque(true);
		currentPoints.setBackground(Color.WHITE);
		
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		mainUI.add(currentPoints, gbc);
		
		clickButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Must run before any pointTillBoss lookup: after the fifth boss bossSelect is 6,
				// and index 5 would be out of range.
				if(bossSelect > 5){
					if(!endGameContent) {
						EndCertificate endCert = new EndCertificate(allActors[0], mainUI);
						// The modal certificate blocks until closed and returns 1, restarting the
						// boss order.
						bossSelect = endCert.startEndCert();
						endGameContent = true;
					}
					endGameIfs(mainUI);
				}
				
				if(!bossFight) {
					allActors[0].setCurPoints(allActors[0].getPPC());
					currentPoints.setText("Available Points: "+allActors[0].getCurPoints());
					// Example: 20 - 7.5 = 12.5 points remain before the first boss.
					bossName.setText("Points Until Next Boss: " + (pointTillBoss[bossSelect-1]- allActors[0].getTotalPoints()));
					
				}
		
				// Tested on the same click that added points, so the click that crosses a
				// threshold starts the fight without dealing damage.
				if(allActors[0].getTotalPoints()>=pointTillBoss[bossSelect-1] && !bossFight) {
					tempHealth = allActors[0].getHealth();
					bossFight = true;
					JOptionPane.showMessageDialog(mainUI, "An issue has appeared! Solve the problem before you take to much damage", allActors[bossSelect].getName(), JOptionPane.WARNING_MESSAGE);
					ImageIcon bossImage = new ImageIcon(allActors[bossSelect].getImageLoc()); 
					clickButton.setIcon(bossImage);
					bossHealth.setText("Boss Health: "+allActors[bossSelect].getHealth());
					bossName.setText("Boss Name: "+ allActors[bossSelect].getName());
					dmg.setBossDmg(allActors[bossSelect].getDmg());
				}
				else if(bossFight){
					// The negative change lowers boss health by the player's damage, clamped at
					// zero by setHealth.
					allActors[bossSelect].setHealth(-allActors[0].getDmg());
					bossHealth.setText("Boss Health: "+allActors[bossSelect].getHealth());
					if(allActors[bossSelect].getHealth() <= 0) {
						dmg.setBossDmg(0);
						// bossSelect still names the defeated boss here, so its message is picked
						// before the increment below.
						defeatMessage[bossSelect-1].startMessageBox(mainUI);
						clickButton.setIcon(clickImage);
						bossHealth.setText("");
						bossName.setText("");
						bossFight = false;
						bossSelect++;
						// setHealth adds its argument, so adding tempHealth minus current health
						// restores the saved value: 10 saved and 4 left adds 6.
						allActors[0].setHealth(tempHealth-allActors[0].getHealth());
					}
				}				
			}
		});
		
		// showInputDialog returns null on cancel, so the prompt repeats until a non-empty name is
		// given.
		String opt = "";
		while(opt==null||opt.isEmpty()) {
			opt = JOptionPane.showInputDialog(mainUI, "Please enter your name", "Welcome to Ender 3 Clicker Game", JOptionPane.QUESTION_MESSAGE);
		}
		
		allActors[0].setName(opt);

		UpgradeBox upgradeBox = new UpgradeBox(mainUI, allActors[0]);
		
		JButton upgradeButton = new JButton("Upgrades");
		gbc.gridx = 8;
		gbc.gridy = 6;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		mainUI.add(upgradeButton, gbc);
	
		upgradeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				upgradeBox.setUpVis(true);
			}
		});	
		upgradeButton.setVisible(upgradeOn);
		
		// Rebuilds the player line whenever the frame is activated, for example when a modal
		// dialog over it closes.
		mainUI.addWindowListener(new WindowAdapter()
	    {
	        @Override
	        public void windowActivated( WindowEvent e )
	        {
	        	playerInfo.setText("Player Heath: " + allActors[0].getHealth() + " Player Damage: "+ allActors[0].getDmg());
	        }
	    });
		
		//Tutorial
		MessageBox tutorialMessage = new MessageBox("Your objective is to create 3D prints for points, one 3D print equals half a point,"
				+ "\ncreate your first print by clicking on the Ender 3 in the center of the screen,"
				+ "\nyour points are displayed in the bottom left corner");
		tutorialMessage.startMessageBox(mainUI);
		
		clickButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				if(tutorialOn) {
					// Exact match works because halves add without rounding: 20 clicks at 0.5
					// reach 10.0 exactly.
					if(allActors[0].getTotalPoints() == 10) {
						tutorialMessage.setMessage("You can now purchase upgrades using the upgrade tab in the bottom right corner.\n"
								+ "Each upgrade will cost points");
						upgradeOn = true;
						upgradeButton.setVisible(upgradeOn);
						tutorialMessage.startMessageBox(mainUI);
					}
					else if(allActors[0].getTotalPoints() >= 15) {
						tutorialMessage.setMessage("The first boss is about to appear, you must click on them to defeat the problem\n"
								+ "Beware you have your own health and\nbosses attack every two seconds. Good Luck!");
						playerInfoOn = true;
						playerInfo.setVisible(playerInfoOn);
						tutorialOn = false;
						tutorialMessage.startMessageBox(mainUI);
					}
				}
				
				
			}
		});
		
		mainUI.pack();
	}
	
	public static void main(String[] args) {
		new MainMenu().startMenu();
	}
}
