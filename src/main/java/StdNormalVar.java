/*
 * One Random per instance backs get(); the tests subclass it so get() returns chosen values.
 */
import java.util.Random;

/**
 * Standard normal random variable: each get() is a fresh draw with mean 0 and standard deviation 1.
 */
class StdNormalVar {

    protected Random    r = new Random();

    public double get() {
        return r.nextGaussian();
    }
}
