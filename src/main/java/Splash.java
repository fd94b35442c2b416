import java.awt.Color;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

//A thread to display a damage splash animation
public class Splash extends Thread {

    private JFrame splashUI = new JFrame(); //The frame that holds the splash image;
    private final String IMAGE_LOC = "/app/All_Images/splash.png"; //file path for the image;
    /**
     * Atomic because the damage thread sets it and this thread consumes it.
     */
    private final AtomicBoolean on = new AtomicBoolean(false); //Boolean to decide if the splash is to be displayed;

    //Costructor for the class;
    Splash() {

        //Basicly sets up the frame so that it has no border or backround and sets the bounds;
        splashUI.setSize(900, 900);
        splashUI.setAlwaysOnTop(true);
        splashUI.setUndecorated(true);
        // Must come after setUndecorated, since a translucent background on a decorated frame
        // throws.
        splashUI.setBackground(new Color(0, 0, 0, 0));
        splashUI.setVisible(on.get());
        // The frame takes no mouse or key input while it lies over the game.
        splashUI.setEnabled(false);

        //Creates the image icon and the label. Adds the label to the frame, adds it with the backround and shape of the label;
        ImageIcon splashImage = new ImageIcon(IMAGE_LOC);
        JLabel splashLabel = new JLabel();
        splashLabel.setIcon(splashImage);
        splashUI.add(splashLabel);
    }

    //Sets the splash to be displayed for a single run;
    void startSplash() {

        on.set(true);
    }

    //The run method for the splash;
    public void run() {

        try {

            while (!interrupted()) {

                //Displays the image if it is to be displayed and sleeps for a second;
                boolean show = on.getAndSet(false);
                SwingUtilities.invokeLater(() -> splashUI.setVisible(show));
                sleep(1000);

                //removes the splash image after a 1 second sleep;
                SwingUtilities.invokeLater(() -> splashUI.setVisible(on.get()));
            }
        } catch (InterruptedException e) {
            System.out.println("There was an error with slpash thread, it will not run");
        }
        //Releases the frame once the splash stops;
        SwingUtilities.invokeLater(splashUI::dispose);
    }

}
