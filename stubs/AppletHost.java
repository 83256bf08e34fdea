/*
 * Stand-in for the applet's host (a browser or appletviewer), which JDK 17 no longer has. It does
 * the host's part and no more: it creates the applet, calls init() then start(), and shows it in a
 * fixed 730 x 400 window titled with getAppletInfo(); closing the window calls stop() and destroy().
 * Run it with: java -cp target/classes stubs/AppletHost.java
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletHost {

    public static void main(String[] args) {
        // Unlike a browser, this sets no AppletStub, so getParameter or getCodeBase would throw.
        confidenceinterval a = new confidenceinterval();
        Frame f = new Frame(a.getAppletInfo());

        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                a.stop();
                a.destroy();
                System.exit(0);
            }
        });
        a.setPreferredSize(new Dimension(730, 400));
        f.add(a);
        f.setResizable(false);
        a.init();
        f.pack();
        f.setVisible(true);
        a.start();
    }
}
