/*
 * Builds six j1.g_2 constants once, in the static initializer, each pairing a fixed int with a new
 * lambda instance and false; the lambdas come from ResourceContentLambda and
 * LabelledContentFunction with differing int arguments.
 */
package app.chat.ui;

import app.auth.ResourceContentLambda;
import app.compose.lambda.LabelledContentFunction;

public abstract class PracticeKeys {
    public static final j1.g_2 keyA;
    public static final j1.g_2 keyB;
    public static final j1.g_2 keyC;
    public static final j1.g_2 keyD;
    public static final j1.g_2 keyE;
    public static final j1.g_2 keyF;

    static {
        // These are static finals, so any change to an int or lambda argument here affects every
        // reader of that key.
        keyA = new j1.g_2(644962081, new ResourceContentLambda(8), false);
        keyB = new j1.g_2(1862300151, new LabelledContentFunction(6), false);
        keyC = new j1.g_2(1432641845, new LabelledContentFunction(7), false);
        keyD = new j1.g_2(1557797584, new ResourceContentLambda(9), false);
        keyE = new j1.g_2(558726075, new LabelledContentFunction(8), false);
        keyF = new j1.g_2(-938047745, new ResourceContentLambda(10), false);
    }
}
