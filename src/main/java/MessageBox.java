import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class MessageBox extends JFrame {
	private String messsage = "This message is not meant to be here";
	
	MessageBox(){}
	
	MessageBox(String newMessage){
		messsage = newMessage;
	}
	
	void startMessageBox(JFrame parent) {
		JOptionPane.showMessageDialog(parent, messsage, "Problem Solved!", JOptionPane.INFORMATION_MESSAGE);
	}
	
	void setMessage(String newMessage) {
		messsage = newMessage;
	}
}
