/*
 * Builds the right-hand control strip: three buttons that forward clicks to the shared
 * CI_DrawPanel, and three read-only counters. The buttons only trigger actions. All counting and
 * state live in the draw panel, whose paint method writes fresh values into these fields on each
 * redraw.
 */
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CI_DrawControls extends Panel implements ActionListener {
    
    CI_DrawPanel target;
    
    Button          b;
    Button          r;
    Button          b50;
    
    TextField       hitField;
    TextField       totalField;
    TextField       percentField;
    
    Font            f;

    public CI_DrawControls(CI_DrawPanel target) {
        this.target = target;
        
        setLayout(new FlowLayout(FlowLayout.CENTER, 10, 25));
        setBackground(target.ColorBgd);
        if (f == null) f = new Font("SansSerif", Font.BOLD, 10);
        setFont(f);
    
        add(b = new Button("Sample"));
            b.addActionListener(this);

        add(b50 = new Button("Sample 50"));
            b50.addActionListener(this);

        Panel   p;
        p = new Panel();
        p.setLayout(new GridLayout(2, 1, 0, 0));
        p.add(new Label("Hit:"));
        // Read-only, so the only writer is CI_DrawPanel.paint, which reaches these fields through
        // the applet's dc reference.
        p.add(hitField = new TextField("0", 5));
            hitField.setEditable(false);
        add(p);

        p = new Panel();
        p.setLayout(new GridLayout(2, 1, 0, 0));
        p.add(new Label("Total:"));
        p.add(totalField = new TextField("0", 5));
            totalField.setEditable(false);
        add(p);

        p = new Panel();
        p.setLayout(new GridLayout(2, 1, 0, 0));
        p.add(new Label("Percent hit:"));
        p.add(percentField = new TextField("0", 5));
            percentField.setEditable(false);
        add(p);

        add(r = new Button("Reset"));
            r.addActionListener(this);
    }

    public void paint(Graphics g) {
        Rectangle   r;
    
        r = bounds();
    
        g.setColor(target.ColorBgd);
        g.fillRect(0, 0, r.width, r.height);
    }
   
    /**
     * Dispatches on the action command, which for these buttons defaults to the label, so renaming
     * a button without changing the matching string here leaves that button doing nothing.
     */
    public void actionPerformed(ActionEvent evt) {
        String s;
        
        s = evt.getActionCommand();
        
        if (s.equals("Sample")) target.Sample();
        else if (s.equals("Sample 50")) target.Sample50();
        else if (s.equals("Reset")) target.Reset();
    }

    /**
     * The width is fixed at 110 to keep the strip narrow; the height is whatever the layout
     * already gave.
     */
    public Dimension getPreferredSize() {
        return new Dimension(110, size().height);
    }
}
