/*
 * Runs a modal upgrade store with three buttons, one per upgrade track: damage, health and points
 * per click. Each track walks its own index through a slice of the shared name and value arrays
 * and charges a cost that rises after each sale. A button's listener checks the player's points
 * with pointCheck, then charges the player, applies the value and relabels the button. Once a
 * track's index passes its slice, the button shows the final label.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class UpgradeBox extends JDialog
{	
	private JDialog upDialog = new JDialog();
	//Upgrade names per button: damage (0-2), health (3-5), points per click (6-8), then the sold-out label.
	private String itemName[] = {"BLtouch +0.5 damage","Direct Driver Extruder +1.5 damage","Linear Rails XYZ axis +2 damage","PEI Hot Bed +2 health",
			"PID Tuning +3 health","Input Shaping +5 health","Slicer Supports +0.5 points per click","Understanding Infill (less PLA used) +1 points per click",
			"Expert Retraction and Speed Settings +2 points per click", "No More Upgrades"};
	private Actor player;
	/**
	 * Start indexes for the three tracks; each track owns three entries, so up1Loc runs 0 to 3,
	 * up2Loc 3 to 6 and up3Loc 6 to 9.
	 */
	private int up1Loc = 0, up2Loc = 3, up3Loc = 6;
	/**
	 * Every track starts at 15 and rises by 50 per purchase, so the three buys in a track cost 15,
	 * 65 and 115.
	 */
	private double up1Cost = 15 , up2Cost = 15, up3Cost = 15, costIncrease = 50;
	/**
	 * Amounts passed to the player's setters, kept index-aligned with the first nine itemName
	 * entries.
	 */
	private double itemValue[] = {1.5,3,5,2,3,5,.5,1,2};
	
	//Constructor intializes dialog
	UpgradeBox(JFrame mainUI, Actor newPlayer)
	{
		player = newPlayer;
		// The dialog is modal, so setVisible(true) blocks the caller until the dialog is hidden,
		// and closing it only hides it, so track indexes and costs persist between visits.
		upDialog.setVisible(false);
		upDialog.setModal(true);
		// This title holds the points at construction time; the windowActivated listener refreshes
		// it each time the dialog gains focus.
		upDialog.setTitle("-> Upgrade Store <- Current Available Points: " + player.getCurPoints());
		upDialog.setSize(500, 200);
		upDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		
		JButton up1 = new JButton(itemName[up1Loc] + " Cost: " + up1Cost + " points");
		JButton up2 = new JButton(itemName[up2Loc] + " Cost: " + up2Cost + " points");
		JButton up3 = new JButton(itemName[up3Loc] + " Cost: " + up3Cost + " points");
		upDialog.add(up1);
		upDialog.add(up2);
		upDialog.add(up3);
		upDialog.setLocationRelativeTo(mainUI);
		upDialog.setLayout(new GridLayout(3,1));
		up1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Affordability is checked first, and the index bound stops buying once the
				// track's three entries are used.
				if(pointCheck(up1Cost) && up1Loc < 3)
				{	
					//Purchase and apply item upgrade.
					player.setCurPoints(-up1Cost);
					player.setDmg(itemValue[up1Loc]);
					JOptionPane.showMessageDialog(upDialog, "Upgrade: " + itemName[up1Loc] + " has been purchased you now have " + player.getDmg() + " damage","Upgrade Gained",JOptionPane.INFORMATION_MESSAGE);
					//Increase cost and upgrade location.
					up1Loc += 1;
					up1Cost += costIncrease;
					// After the third buy, up1Loc is 3 and this briefly shows a health name; the
					// check below replaces it with the sold-out label in the same click.
					up1.setText(itemName[up1Loc] + " Cost: " + up1Cost + " points");
				}
				else if(up1Loc < 3)
				{
					JOptionPane.showMessageDialog(upDialog, "Not enough points you need: " + up1Cost, "Current Points Available: " + player.getCurPoints(), JOptionPane.WARNING_MESSAGE);
				}
				if(up1Loc > 2)
				{
					//Set text once all upgrades are purchased.
					up1.setText(itemName[9]);
				}
			}
		});
		up2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The same flow as the damage track, bounded by 6 instead of 3.
				if(pointCheck(up2Cost) && up2Loc < 6)
				{
					//Purchase and apply item upgrade.
					player.setCurPoints(-up2Cost);
					player.setHealth(itemValue[up2Loc]);
					JOptionPane.showMessageDialog(upDialog, "Upgrade: " + itemName[up2Loc] + " has been purchased you now have " + player.getHealth() + " health","Upgrade Gained",JOptionPane.INFORMATION_MESSAGE);
					//Increase cost and upgrade location.
					up2Loc += 1;
					up2Cost += costIncrease;
					up2.setText(itemName[up2Loc] + " Cost: " + up2Cost + " points");
				}
				else if(up2Loc < 6)
				{
					JOptionPane.showMessageDialog(upDialog, "Not enough points you need: " + up2Cost, "Current Points Available: " + player.getCurPoints(), JOptionPane.WARNING_MESSAGE);
				}
				if(up2Loc > 5)
				{
					//Set text once all upgrades are purchased.
					up2.setText(itemName[9]);
				}
			}
		});
		up3.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The same flow bounded by 9; on the last buy up3Loc reaches 9, so the relabel
				// below reads itemName[9] before the sold-out check sets it again.
				if(pointCheck(up3Cost) && up3Loc < 9)
				{
					//Purchase and apply item upgrade.
					player.setCurPoints(-up3Cost);
					player.setPPC(itemValue[up3Loc]);
					JOptionPane.showMessageDialog(upDialog, "Upgrade: " + itemName[up3Loc] + " has been purchased you now have " + player.getPPC() + " points per click","Upgrade Gained",JOptionPane.INFORMATION_MESSAGE);
					//Increase cost and upgrade location.
					up3Loc += 1;
					up3Cost += costIncrease;
					up3.setText(itemName[up3Loc] + " Cost: " + up3Cost + " points");
				}
				else if(up3Loc < 9)
				{
					JOptionPane.showMessageDialog(upDialog, "Not enough points you need: " + up3Cost, "Current Points Available: " + player.getCurPoints(), JOptionPane.WARNING_MESSAGE);
				}
				if(up3Loc > 8)
				{
					//Set text once all upgrades are purchased.
					up3.setText(itemName[9]);
				}
			}
		});
		upDialog.addWindowListener(new WindowAdapter() 
		{
			public void windowActivated(WindowEvent e) 
			{
				upDialog.setTitle("-> Upgrade Store <- Current Available Points: " + player.getCurPoints());
			}
		});
	}
	
	void setUpVis(boolean tf)
	{
		upDialog.setVisible(tf);
	}
	
	boolean pointCheck(double cost)
	{
		// Equal points count as enough, so 15 points buys a 15-point upgrade.
		if(player.getCurPoints() >= cost)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
