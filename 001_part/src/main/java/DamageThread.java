import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class DamageThread extends Thread {
	private Actor player;
	private double bossDmg = 0;
	private JLabel playerInfo = new JLabel();

	DamageThread(Actor newPlayer, JLabel newPlayerInfo){
		player = newPlayer;
		playerInfo = newPlayerInfo;
	}
	
	void setBossDmg(double newDmg) {
		bossDmg = newDmg;
	}
	
	@Override
	public void run() {
		try {
				while(!Thread.currentThread().isInterrupted()) {
					player.setHealth(-bossDmg);
					SwingUtilities.invokeLater(() -> playerInfo.setText("Player Health: "+ player.getHealth() + " Player Damage: "+ player.getDmg()));
					if(player.getHealth()<=0) {
						return;
					}
					Thread.sleep(2000);
				}
			}
			catch(InterruptedException e) {
				System.out.println("There was an exception in sleeping, the damage thread will not work");
			}
	}
}
