/*
 * Each test puts a fresh applet in its own frame and swaps the drawing panel's random source for a
 * fixed cycle of values. It fires button and checkbox events on the event thread, then checks the
 * hit, total and percent fields and pixels captured from the screen. Every action waits for the
 * event queue to go idle, so the repaint it causes has landed before anything is read.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the applet as its host shows it, through its buttons' and boxes' listeners, and reads the
 * counters and the drawing after the paint that follows.
 */
public class ConfidenceIntervalTest {

    Frame               f;
    confidenceinterval  a;
    CI_DrawInterval     levels;
    Robot               robot;

    @Before
    public void show() throws Exception {
        robot = new Robot();
        a = new confidenceinterval();
        // 730 x 400 matches the host's window, and the layout assertions depend on it.
        a.setPreferredSize(new Dimension(730, 400));
        f = new Frame();
        f.add(a);
        a.init();
        f.pack();
        f.setVisible(true);
        // The levels column is found as the WEST child of the applet's BorderLayout, since the
        // test holds no other reference to it.
        levels = (CI_DrawInterval) ((BorderLayout) a.getLayout()).getLayoutComponent(BorderLayout.WEST);
        // Idle, pause, idle again lets the first paint finish before any test takes a screenshot.
        robot.waitForIdle();
        robot.delay(300);
        robot.waitForIdle();
    }

    @After
    public void hide() {
        // Disposing the frame keeps one test's window from covering the next one's captures.
        f.dispose();
    }

    /** The samples come from these values in turn, kept off the pixel borders of every level. */
    void draws(double... v) {
        // Values repeat in order: draws(0.5, 2.5, -0.5) yields 0.5, 2.5, -0.5, 0.5, and so on,
        // because i++ % v.length wraps.
        a.dp.X = new StdNormalVar() {
            int i = 0;
            public double get() { return v[i++ % v.length]; }
        };
    }

    void act(Runnable r) throws Exception {
        // invokeAndWait runs the listeners on the event thread, and waitForIdle then lets the
        // repaint they queue run.
        EventQueue.invokeAndWait(r);
        robot.waitForIdle();
    }

    void click(Button b, int times) throws Exception {
        for (int i = 0; i < times; i++)
            act(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
    }

    void choose(Checkbox c) throws Exception {
        // Calling setState alone fires no ItemEvent in AWT, so the event is dispatched by hand to
        // reach the listener.
        act(() -> { c.setState(true); c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED)); });
    }

    String counters() {
        // Gives "hits total percent", for example "1 2 50".
        return a.dc.hitField.getText() + " " + a.dc.totalField.getText() + " " + a.dc.percentField.getText();
    }

    BufferedImage shot() {
        // Image coordinates are relative to the drawing panel's top-left corner.
        return robot.createScreenCapture(new Rectangle(a.dp.getLocationOnScreen(), a.dp.getSize()));
    }

    /** Colour of row j at value x. */
    Color row(BufferedImage img, int j, double x) {
        // Turns value x into a column by inverting value = m * pixel + b; rows lie 4 pixels apart,
        // starting 35 below bottom.
        return new Color(img.getRGB((int) ((x - a.dp.b) / a.dp.m), a.dp.bottom + 35 + 4 * j));
    }

    @Test
    public void startShowsLevelsPanelAndControls() {
        // The three columns are 110 + 510 + 110 = 730 wide.
        assertEquals(new Rectangle(0, 0, 110, 400), levels.getBounds());
        assertEquals(new Rectangle(110, 0, 510, 400), a.dp.getBounds());
        assertEquals(new Rectangle(620, 0, 110, 400), a.dc.getBounds());
        assertTrue(levels.c95.getState());
        assertEquals("0 0 0", counters());
        BufferedImage img = shot();
        int bottom = a.dp.bottom, mu = 0, curve = 0;
        for (int k = -3; k <= 3; k++)
            assertEquals(Color.black, new Color(img.getRGB((int) ((k - a.dp.b) / a.dp.m), bottom + 3)));
        assertEquals(CI_DrawPanel.Colorgreen, new Color(img.getRGB(255, bottom + 100)));
        for (int y = 20; y < bottom; y++) if (CI_DrawPanel.lColor.equals(new Color(img.getRGB(155, y)))) curve++;
        for (int y = bottom + 5; y <= bottom + 15; y++)
            for (int x = 249; x <= 261; x++) if (img.getRGB(x, y) != Color.white.getRGB()) mu++;
        assertTrue(curve > 0);
        assertTrue(mu > 0);
    }

    @Test
    public void sampleAddsOneRowBlackWhenItHoldsTheMeanRedWhenNot() throws Exception {
        draws(0.5, 2.5, -0.5);
        click(a.dc.b, 1);
        assertEquals("1 1 100", counters());
        click(a.dc.b, 1);
        assertEquals("1 2 50", counters());
        BufferedImage img = shot();
        assertEquals(Color.black, row(img, 0, 0.));
        assertEquals(CI_DrawPanel.Colorred, row(img, 1, 2.));
        // the 51st sample overwrites the oldest row
        click(a.dc.b, 49);
        // Of 51 samples, 17 cycles of (hit, miss, hit) give 34 hits, and 34/51 = 66.7 rounds to
        // 67. The 51st draw, v[50 % 3] = -0.5, lands in s[0], while s[1] keeps 2.5.
        assertEquals("34 51 67", counters());
        assertEquals(-0.5, a.dp.s[0], 0.);
        assertEquals(2.5, a.dp.s[1], 0.);
    }

    @Test
    public void sample50ReplacesTheRows() throws Exception {
        draws(0.5, 2.5, -0.5);
        click(a.dc.b, 1);
        click(a.dc.b50, 1);
        // The first 0.5 hits, and of the next 50 draws the 17 that are 2.5 miss, so 1 + 33 = 34 of
        // 51.
        assertEquals("34 51 67", counters());
        // the rows start again at the first slot with the draws after the single sample
        assertEquals(2.5, a.dp.s[0], 0.);
        assertEquals(CI_DrawPanel.Colorred, row(shot(), 0, 2.));
        click(a.dc.b50, 1);
        // Draws 51 to 100 again hold 17 misses: 34 + 33 = 67 of 101 = 66.3, which gives 66.
        assertEquals("67 101 66", counters());
    }

    @Test
    public void resetClearsRowsAndCounters() throws Exception {
        draws(0.5);
        click(a.dc.b50, 1);
        click(a.dc.r, 1);
        assertEquals("0 0 0", counters());
        assertEquals(Color.white, row(shot(), 0, -0.5));
    }

    @Test
    public void levelRedrawsTheRowsAndRecountsThem() throws Exception {
        draws(0.5, 1.5);
        click(a.dc.b50, 1);
        click(a.dc.b, 1);
        // At the default level even 1.5 counts as a hit.
        assertEquals("51 51 100", counters());
        choose(levels.c80);
        // Changing the level recounts only the 50 stored rows, so the total drops from 51 to 50
        // and every 1.5 row misses.
        assertEquals("25 50 50", counters());
        BufferedImage img = shot();
        assertEquals(CI_DrawPanel.Colorred, row(img, 1, 1.));
        // s[0] is 0.5 from the 51st draw; its interval reaches -1.0 at 90% but not at 80%.
        assertEquals(Color.white, row(img, 0, 0.5 - 1.5));
        choose(levels.c90);
        assertEquals(Color.black, row(shot(), 0, 0.5 - 1.5));
        choose(levels.c99);
        assertEquals("50 50 100", counters());
        assertEquals(Color.white, row(shot(), 0, 0.5 - 2.7));
        // At 99% the half-width lies between 2.5 and 2.7.
        assertEquals(Color.black, row(shot(), 0, 0.5 - 2.5));
    }

    @Test
    public void aPaintWithNoActionLeavesTheCountersAsTheyWere() throws Exception {
        draws(0.5, 2.5);
        click(a.dc.b50, 1);
        act(() -> a.dp.repaint());
        assertEquals("25 50 50", counters());
        click(a.dc.b, 2);
        act(() -> a.dp.repaint());
        // The two clicks add one hit (0.5) and one miss (2.5): 26 of 52.
        assertEquals("26 52 50", counters());
    }

    @Test
    public void percentHitRoundsHalfUp() throws Exception {
        draws(0.5, 2.5, 2.5, 2.5, 2.5, 2.5, 2.5, 2.5);
        click(a.dc.b, 8);
        // One hit of 8 is 12.5%, shown as 13.
        assertEquals("1 8 13", counters());
    }

    @Test
    public void myStringMeasuresAndDrawsMuNotItsEntity() {
        BufferedImage drawn = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        BufferedImage mu = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = drawn.getGraphics(), h = mu.getGraphics();
        g.setFont(new Font("SansSerif", Font.BOLD, 10));
        h.setFont(g.getFont());
        myString l = new myString();
        assertEquals(g.getFontMetrics().stringWidth("\u03bc"), l.StringWidth(g, "&mu;"));
        assertNotEquals(g.getFontMetrics().stringWidth("&mu;"), l.StringWidth(g, "&mu;"));
        l.DrawString(g, "&mu;", 5, 15);
        h.drawString("\u03bc", 5, 15);
        // Drawing the entity gives exactly the pixels of drawing U+03BC directly.
        assertArrayEquals(mu.getRGB(0, 0, 40, 20, null, 0, 40), drawn.getRGB(0, 0, 40, 20, null, 0, 40));
    }

    @Test
    public void stdNormalVarHasMeanZeroAndStandardDeviationOne() {
        StdNormalVar X = new StdNormalVar();
        double sum = 0., sq = 0., x;
        int n = 100000;
        for (int i = 0; i < n; i++) {
            x = X.get();
            sum += x;
            sq += x * x;
        }
        assertEquals(0., sum / n, 0.05);
        // The mean's standard error over 100000 draws is about 0.003, so 0.05 leaves a wide
        // margin; the deviation is sqrt(E[x²] - mean²).
        assertEquals(1., Math.sqrt(sq / n - sum * sum / n / n), 0.05);
    }
}
