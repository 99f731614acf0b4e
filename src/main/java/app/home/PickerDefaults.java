/*
 * Five static j1.g_2 values are built once when the class initialises and are shared by every
 * caller. Four wrap LabelledContentFunction with arguments 13 through 16, one wraps
 * ResourceContentLambda, and all pass false as the third argument.
 */
package app.home;

import app.auth.ResourceContentLambda;

import app.compose.lambda.LabelledContentFunction;

/**
 * Cached composable lambdas used by the home screen.
 */
public abstract class PickerDefaults {

    public static final j1.g_2 lightSpec = new j1.g_2(1083090905, new LabelledContentFunction(13), false);

    public static final j1.g_2 mediumSpec = new j1.g_2(-1181326277, new LabelledContentFunction(14), false);

    public static final j1.g_2 darkSpec = new j1.g_2(1423229949, new LabelledContentFunction(15), false);

    public static final j1.g_2 wideSpec = new j1.g_2(1414567990, new LabelledContentFunction(16), false);

    public static final j1.g_2 tallSpec = new j1.g_2(-1513164569, new ResourceContentLambda(16), false);
}
