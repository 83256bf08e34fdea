/*
 * Simulates repeated confidence intervals around a known mean of 0 and draws them under a bell
 * curve. Up to 50 sample values are kept in the ring buffer s. Sample, Sample50, Reset and setCI
 * change s and the counters, then repaint. Each paint redraws everything off screen, counts the
 * intervals that miss the mean, and writes hit, total and percent back into the controls panel
 * through the applet. The field sampled tells drawAxis which rows are new and so should be
 * counted.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

class CI_DrawPanel extends Panel {
    
    /**
     * Marks an empty slot in s; loops stop at the first one, and slots fill from index 0 without
     * gaps.
     */
    protected final static int      END = -9999;
    /**
     * Value of sampled meaning every drawn row is new and should be counted.
     */
    protected final static int      MANY = -1;
    protected final static int      LEFT = 55;
    protected final static int      RIGHT = 55;
    confidenceinterval              target;
    
    protected int                   bottom;
    protected double                m = 0.;
    protected double                b = 0.;
    protected int                   total = 0;
    protected int                   miss = 0;
    protected int                   sampled = MANY;
    public double                   CI = 1.960, Mean = 0., StdDev = 1.;
    protected double []             s = new double[50];
    protected int                   ns = 0;
    protected StdNormalVar          X;
    
    protected final static Color    ColorBgd = new Color(232, 232, 232);
    protected final static Color    Colorred = new Color(220, 0, 0);
    protected final static Color    Colorgreen = new Color(10, 125, 0);
    protected final static Color    lColor = new Color(146, 118, 175);

    private Image buff_image=null;
    private Graphics bg;
    private eval num = new eval();
    private Font f = null;

    public CI_DrawPanel(confidenceinterval t) {
        target = t;
        setBackground(Color.white);
        X = new StdNormalVar();
        Reset();
    }

    public void setCI(double ci) {
        CI = ci;
        // Total becomes the number of rows on screen, because misses are recounted for all of them
        // at the new width; earlier samples already overwritten drop out of the tally.
        miss = 0; total = 0; for (int j = 0; j < 50 && s[j] != END; j++) total++;
        sampled = MANY;
        repaint();
    }
    
    public void Reset() {
        for (int i = 0; i < 50; i++) s[i] = END;
        ns = 0;
        total = 0;
        miss = 0;
        sampled= MANY;
        repaint();
    }
    
    /**
     * Writes at ns and wraps after slot 49, overwriting the oldest row, while total keeps counting
     * every sample taken.
     */
    public void Sample() {
        s[ns] = X.get();
        sampled = ns;
        ns++; if (ns >= 50) ns = 0;
        total++;
        repaint();
    }
    
    public void Sample50() {
        for (int i = 0; i < 50; i++) s[i] = X.get();
        sampled = MANY;
        ns = 0;
        total = total + 50;
        repaint();
    }

    public void update(Graphics g) {
        // Skips the default clear, since paint covers the whole area from the buffer.
        paint(g);
    }

    public void paint(Graphics g) {
        if (buff_image == null) {
            // On the first paint only, the buffer and the pixel map m, b are fixed to the size at
            // that time. With width 600, m = 7.8/490 ≈ 0.0159 and b ≈ -4.78, so pixel 55 maps to
            // -3.9, pixel 300 to 0 and pixel 545 to 3.9.
            buff_image = createImage(getSize().width,getSize().height);
            Mean = 0.; StdDev = 1.;
            // linear map from pixel x to value: value = ix * m + b
            m = 7.8 * StdDev / (getSize().width - LEFT - RIGHT);
            b = Mean - 3.9 * StdDev - m * LEFT;
            bottom = getSize().height / 3;
            if (f == null) f = new Font("SansSerif", Font.BOLD, 10);
        }
        bg = buff_image.getGraphics();
        bg.setFont(f);
        bg.setColor(Color.white);
        bg.fillRect(0,0,getSize().width,getSize().height);
        drawCurve(bg);
        drawAxis(bg);
        g.drawImage(buff_image,0,0,this);
        bg.dispose();
        
        target.dc.hitField.setText("" + (total - miss));
        target.dc.totalField.setText("" + total);
        // Percent is rounded to the nearest whole number: 45 hits of 48 gives 93.75 + 0.5,
        // truncated to 94.
        if (total == 0) target.dc.percentField.setText("0");
        else target.dc.percentField.setText("" + (int) (0.5+100.0 * (total - miss) / total));
    }
    
    public void drawAxis(Graphics g) {
        int     iy0;
        int     iy;
        int     ix; 
        int     ix0;
        int     ix1;
        int     j;
        
        iy0 = bottom - 4;
        iy = bottom + 4;
        g.setColor(Color.black);
        g.drawLine(LEFT, bottom, getSize().width-RIGHT, bottom);
        
        ix = (int) ((-3. - b) / m);
        g.drawLine(ix, iy0, ix, iy);
        ix = (int) ((-2. - b) / m);
        g.drawLine(ix, iy0, ix, iy);
        ix = (int) ((-1. - b) / m);
        g.drawLine(ix, iy0, ix, iy);
        // Since LEFT equals RIGHT this is width/2, the pixel where the value 0, the mean, lands.
        ix = (getSize().width - LEFT + RIGHT) / 2;
        g.drawLine(ix, iy0, ix, iy);
        
        myString l = new myString();
        int w = l.StringWidth(g, "&mu;");
        l.DrawString(g, "&mu;", ix - w / 2, bottom + 15);

        g.setColor(Colorgreen);
        g.drawLine(ix, bottom + 30, ix, bottom + 40 + 196);
        g.drawLine(ix, bottom, ix, 20);
        
        // intervals that do not contain the mean are drawn red and counted as misses
        for (j = 0; j < 50 && s[j] != END; j++) {
            // The endpoints are the sample value plus and minus CI, converted to pixels by
            // inverting value = ix*m + b.
            ix0 = (int) ((s[j] - CI - b) / m);
            ix1 = (int) ((s[j] + CI - b) / m);
            g.setColor(Color.black);
            if (ix0 > ix || ix1 < ix) {
                g.setColor(Colorred);
                if (sampled == MANY) miss++;
                else if (j == sampled) miss++;
            }
            // Row j sits 4 pixels below row j-1, so 50 rows span 196 pixels, which the green mean
            // line reaching bottom + 236 covers.
            g.drawLine(ix0, bottom + 35 + 4 * j, ix1, bottom + 35 + 4 * j);
            
            ix0 = (int) ((s[j] - b) / m);
            g.setColor(Color.red);
            g.drawOval(ix0 - 1, bottom + 35 + 4 * j - 1, 2, 2);
        }
        // The misses are counted once: a later paint with no new action counts none.
        sampled = END;
 
        g.setColor(Color.black);
        ix = (int) ((1. - b) / m);
        g.drawLine(ix, iy0, ix, iy);
        ix = (int) ((2. - b) / m);
        g.drawLine(ix, iy0, ix, iy);
        ix = (int) ((3. - b) / m);
        g.drawLine(ix, iy0, ix, iy);
    }
    
    public void drawCurve(Graphics g) {
        int     ix;
        int     iy;
        double  X;
        double  z;
        double  Y;
        int     ix0 = -1;
        int     iy0 = -1;
        
        for (ix = LEFT; ix < getSize().width - RIGHT; ix++) {
            X = ix * m + b;
            z = (X - Mean) / StdDev;
            Y = Math.exp(-0.5 * z * z) / StdDev;
            // Y is 1 at the mean and falls toward 0, so the curve peaks at y = 20 and flattens
            // onto the axis at bottom.
            iy = (int) Math.round(Y * (20.0 - bottom) * StdDev + bottom);
            
            if (ix0 == -1) {
                ix0 = ix;
                iy0 = iy;
            }
            g.setColor(lColor);
            g.drawLine(ix0, iy0, ix, iy);
            ix0 = ix;
            iy0 = iy;
        }
    }

}
