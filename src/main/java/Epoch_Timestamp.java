/*
 * Starts the program: creates the timestamp window, makes closing it exit, and shows it
 * fixed-size.
 */
import javax.swing.JFrame;

// Class linking tasks together
public class Epoch_Timestamp {

    public static void main(String[] args)
    {
        JFrame jFrame = new EpochUtilInterface();
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jFrame.setVisible(true);
        jFrame.setResizable(false);
    }
}
