/*
 * Offers the confidence level as a radio group and turns the chosen level into a z multiplier on
 * the draw panel. Selecting a level calls setCI, which resets the miss count and makes the next
 * paint recount every interval already on screen.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CI_DrawInterval extends Panel implements ItemListener {

    CI_DrawPanel    target;
    
    Checkbox        c80;
    Checkbox        c90;
    Checkbox        c95;
    Checkbox        c99;
    myLabel         l;
    Font            f = new Font("SansSerif", Font.BOLD, 10);

    public CI_DrawInterval(CI_DrawPanel t) { 
        this.target = t;
        Panel        p;
        CheckboxGroup cbg = new CheckboxGroup();
        setLayout(new FlowLayout(FlowLayout.CENTER, 10, 30));
        setBackground(target.ColorBgd);
        setFont(f);
        
        p = new Panel();
        p.setLayout(new GridLayout(2, 1, 0, 0));
        p.add(new Label("Confidence"));
        p.add(new Label(" Level (C)"));
        add(p);
        add(c80 = new Checkbox("80%", false, cbg));
            c80.addItemListener(this);
        add(c90 = new Checkbox("90%", false, cbg));
            c90.addItemListener(this);
        // 95% starts selected to match the draw panel's initial CI of 1.960; changing one without
        // the other leaves the checkbox and the drawn intervals out of step.
        add(c95 = new Checkbox("95%", true, cbg));
            c95.addItemListener(this);
        add(c99 = new Checkbox("99%", false, cbg));
            c99.addItemListener(this);
    }

    public void paint(Graphics g) {
        Rectangle   r;

        r = bounds();

        g.setColor(target.ColorBgd);
        g.fillRect(0, 0, r.width, r.height);
    }

    /**
     * The label text picks the multiplier, so the labels and the strings below must match exactly;
     * an unmatched label changes nothing. Because the panel's standard deviation is 1, the value
     * passed becomes the half-width of every interval.
     */
    public void itemStateChanged(ItemEvent evt) {
    	String s;
    	
    	if (evt.getSource() instanceof Checkbox) {
	        s = ((Checkbox)evt.getSource()).getLabel();
    	
	        // z-values of the standard normal for each confidence level
	        if (s.equals("80%")) target.setCI(1.282);
	        else if (s.equals("90%")) target.setCI(1.645);
	        else if (s.equals("95%")) target.setCI(1.960);
	        else if (s.equals("99%")) target.setCI(2.576);
        }
    }
    
    public Dimension getPreferredSize() {
        return new Dimension(110, size().height);
    }
}
