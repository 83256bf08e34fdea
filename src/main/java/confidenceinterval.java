/*
 * Lays out the applet with the draw panel in the center, the buttons to the east and the
 * confidence-level choice to the west. The draw panel reads the dc field during paint to update
 * the counters.
 */
import java.applet.Applet;
import java.awt.BorderLayout;

public class confidenceinterval extends Applet {

    CI_DrawPanel    dp;
    CI_DrawControls dc;
    
    protected static final String AppletInfo = "Confidence Interval v2.1, Copyright (c) 2007 by Example Media, Inc. All rights reserved.";
    
    public void init() {
        setLayout(new BorderLayout());
        dp = new CI_DrawPanel(this);
            add("Center", dp);
        add("East", dc = new CI_DrawControls(dp));
        add("West", new CI_DrawInterval(dp));
    }

    public String getAppletInfo() {
        return AppletInfo;
    }

}
