import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

//A panel that paints its picture behind the components added to it.
public class BackgroundImage extends JPanel {
	private Image image;
	
	BackgroundImage(String imageLoc) {
		image = new ImageIcon(imageLoc).getImage();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		// Fills the background first so the picture draws over it. If the file is missing, nothing
		// is drawn and the plain background stays.
		super.paintComponent(g);
		g.drawImage(image, 0, 0, this);
	}
}
