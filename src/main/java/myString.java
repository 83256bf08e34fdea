/*
 * Decode is the step both other methods share: StringWidth measures and DrawString draws the
 * decoded text, so a measured width always matches what is drawn.
 */
import java.awt.Graphics;

/**
 * Measures and draws text written with HTML character entities, such as "&mu;" for the Greek mu,
 * in the current font and colour of g.
 */
class myString {

    /**
     * Entity names of the lower-case Greek letters, in the order of their characters from U+03B1.
     */
    protected final static String []    GREEK = {"alpha", "beta", "gamma", "delta", "epsilon", "zeta",
        "eta", "theta", "iota", "kappa", "lambda", "mu", "nu", "xi", "omicron", "pi", "rho", "sigmaf",
        "sigma", "tau", "upsilon", "phi", "chi", "psi", "omega"};

    /**
     * Turns each known entity into its character; any other text stays as it is.
     */
    public String Decode(String s) {
        // Each pass swaps every "&name;" for U+03B1 plus the name's index, so "&mu;" at index 11
        // gives U+03BC and "sigmaf" at 17 gives final sigma U+03C2; matching is case-sensitive, so
        // "&Mu;" stays as text.
        for (int n = 0; n < GREEK.length; n++) s = s.replace("&" + GREEK[n] + ";", "" + (char) (0x3B1 + n));
        return s;
    }

    public int StringWidth(Graphics g, String s) {
        return g.getFontMetrics().stringWidth(Decode(s));
    }

    public void DrawString(Graphics g, String s, int x, int y) {
        g.drawString(Decode(s), x, y);
    }
}
