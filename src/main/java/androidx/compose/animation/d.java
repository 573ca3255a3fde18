package androidx.compose.animation;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.di.AppComponent;

public final class d {
    /**
     * The boolean is appended as the text true or false, followed by the char, and the builder
     * keeps both appends.
     */
    public static String a(StringBuilder sb, boolean prefix, char suffix) {
        sb.append(prefix);
        sb.append(suffix);
        return sb.toString();
    }

    public static <T> Provider<T> b(AppComponent appComponent, int resId) {
        AppComponent.ComponentProvider<T> provider = new AppComponent.ComponentProvider<>(appComponent, resId);
        return DoubleCheck.provider(provider);
    }
}
