/*
 * Holds a replaceable message and shows it in an information dialog over a given frame, always
 * under the title "Problem Solved!", tutorial text included.
 */
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class MessageBox extends JFrame {
	private String message = "This message is not meant to be here";
	
	MessageBox(){}
	
	MessageBox(String newMessage){
		message = newMessage;
	}
	
	void startMessageBox(JFrame parent) {
		JOptionPane.showMessageDialog(parent, message, "Problem Solved!", JOptionPane.INFORMATION_MESSAGE);
	}
	
	void setMessage(String newMessage) {
		message = newMessage;
	}
}
