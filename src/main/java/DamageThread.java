import javax.swing.JLabel;
import javax.swing.SwingUtilities;

//A thread to act as an attack speed timer as well as the damage splash function. 
public class DamageThread extends Thread {

    private Actor player; //Reference to player;
    /**
     * Volatile because the event thread writes it and this loop reads it.
     */
    private volatile double bossDmg = 0; //The damage that the boss is currently doing;
    private JLabel playerInfo = new JLabel(); //A label to show the players information;
    private Splash dmgSplash = new Splash(); //Splash screen object;

    //Constructor for the class;
    DamageThread(Actor newPlayer, JLabel newPlayerInfo) {

        this.player = newPlayer;
        this.playerInfo = newPlayerInfo;
        // The splash thread lives as long as this one. The finally block in run interrupts it.
        dmgSplash.start();
    }

    //Setts the bosses damage. 
    void setBossDmg(double newDmg) {

        bossDmg = newDmg;
    }

    //The run method for the damage thread;
    public void run() {

        try {

            while (!interrupted()) {

                //Sets the players health to be damaged by the bosses damage; 
                player.setHealth(-bossDmg);
                
                //Invokes later to ensure the info is always being updated;
                SwingUtilities.invokeLater(() -> {
                    // Runs on the event thread. The text change fires a property change on
                    // playerInfo, and MainMenu's listener checks it for game over.
                    playerInfo.setText("Player Health: " + player.getHealth() + " Player Damage: " + player.getDmg());
                });

                //If the boss does damage, the splash will appear/reappear; 
                if (bossDmg > 0) {
                    dmgSplash.startSplash();
                }

                //If the player health goes to or below zero it stops the damage loop; 
                if (player.getHealth() <= 0) {
                    // Leaves without sleeping again. The finally block still stops the splash.
                    return;
                }

                //Sleeps for two seconds; 
                sleep(2000);
            }
        } catch (InterruptedException e) {
            // An interrupt during sleep ends the loop here, then the splash is stopped.
            System.out.println("There was an exception in sleeping, the damage thread will not work");
        } finally {
            //Stops the splash along with the damage loop;
            dmgSplash.interrupt();
        }
    }
}
