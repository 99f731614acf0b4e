/*
 * Holds a Context and a type so a caller can pass a ready link opener wherever a Function0 is
 * expected. invoke builds an ACTION_VIEW Intent for the page matching type and starts it on the
 * stored context.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each type opens a fixed address with ACTION_VIEW through the stored context. The exception is
 * type 2, which opens nothing.
 */
public final class OpenLinkAction implements Function0
{
    /**
     * Types 0 and 5 open the same page, as do 1 and every value outside 0 to 5. Types 3 and 4 each
     * open their own page, and 2 does nothing.
     */
    public final int type;
    public final Context context;

    public OpenLinkAction(Context context, int type) {
        this.type = type;
        this.context = context;
    }
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacy?lang=zh"));
                    // The Intent is started with no extra flags. Any exception from startActivity
                    // propagates to whoever called invoke.
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/support?lang=zh"));
                    context.startActivity(intent2);
                    return Unit.INSTANCE;
                }
            case 2:
                return Unit.INSTANCE;
            case 3:
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/terms"));
                context.startActivity(intent3);
                return Unit.INSTANCE;
            case 4:
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacy"));
                context.startActivity(intent4);
                return Unit.INSTANCE;
            case 5:
                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacy?lang=zh"));
                context.startActivity(intent5);
                return Unit.INSTANCE;
            // Negative types land here too, and so do values above 5.
            default:
                Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/support?lang=zh"));
                context.startActivity(intent6);
                return Unit.INSTANCE;
        }
    }
}
