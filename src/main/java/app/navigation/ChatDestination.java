/*
 * Defines the single CHAT navigation destination with route "chat", the nav_chat label and a
 * vector image. The static initializer builds that image only when the holder field c_2.a is null
 * and then stores it there, so an image already held is reused instead of being rebuilt. equals
 * treats all ChatDestination instances as equal, hashCode returns a matching constant and toString
 * is fixed at "Chat".
 */
package app.navigation;

import c2.k0_2;

import club.dorvevex.linva.R;

import w1.q1_2;
import w1.s1_2;
import w1.u1_2;

public final class ChatDestination extends NavDestination {
    public static final ChatDestination CHAT;

    static {
        // Build the chat icon once and cache it in the shared holder field.
        c2.h_2 icon = android.support.v4.media.session.c_2.a;
        if (icon == null) {
            // The path below is made of four subpaths, each ended with f(), and is added to
            // builder together with the solid fill before b() produces the image.
            c2.f_2 builder = new c2.f_2("AutoMirrored.Filled.Chat", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
            int fillType = k0_2.a;
            w1.a0_2.Companion.getClass();
            long fillColor = w1.a0_2.b;
            q1_2 fill = new q1_2(fillColor);
            s1_2.Companion.getClass();
            u1_2.Companion.getClass();
            c2.i_2 path = new c2.i_2(0, false);
            path.n(20.0F, 2.0F);
            path.l(4.0F, 2.0F);
            path.h(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
            path.l(2.0F, 22.0F);
            path.m(4.0F, -4.0F);
            path.k(14.0F);
            path.h(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.l(22.0F, 4.0F);
            path.h(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.f();
            path.n(6.0F, 9.0F);
            path.k(12.0F);
            path.r(2.0F);
            path.l(6.0F, 11.0F);
            path.l(6.0F, 9.0F);
            path.f();
            path.n(14.0F, 14.0F);
            path.l(6.0F, 14.0F);
            path.r(-2.0F);
            path.k(8.0F);
            path.r(2.0F);
            path.f();
            path.n(18.0F, 8.0F);
            path.l(6.0F, 8.0F);
            path.l(6.0F, 6.0F);
            path.k(12.0F);
            path.r(2.0F);
            path.f();
            c2.f_2.a(builder, path.a, fill);
            icon = builder.b();
            android.support.v4.media.session.c_2.a = icon;
        }
        CHAT = new ChatDestination("chat", R.string.nav_chat, icon);
    }

    @Override
    public final boolean equals(Object other) {
        // Any two instances compare equal whatever their route, label or icon.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant keeps hashCode consistent with equals, which treats all instances as equal.
        return 1453182463;
    }

    @Override
    public final String toString() {
        return "Chat";
    }

    public ChatDestination(String route, int labelRes, c2.h_2 imageVector) {
        super(route, labelRes, imageVector);
    }
}
