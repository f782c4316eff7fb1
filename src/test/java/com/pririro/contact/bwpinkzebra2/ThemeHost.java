package com.pririro.contact.bwpinkzebra2;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the contacts app that loads this theme (the app itself is not part of this
 * project). Like that app, it opens the theme by its package name and looks each resource up by
 * name. Started with {@code mvn -B test -Dtest=ThemeHost}; surefire does not run it by default.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHost {
    static final String THEME = "com.pririro.contact.bwpinkzebra2";

    /** Reads the theme colour, one #AARRGGBB line, from the raw resource {@code id}. */
    static int themeColor(Context theme, int id) throws Exception {
        try (InputStream in = theme.getResources().openRawResource(id)) {
            // Trimming drops the trailing newline. Color.parseColor then reads #AARRGGBB with
            // alpha first, so "#80FF0000" gives alpha 0x80, and any malformed line throws
            // IllegalArgumentException.
            return Color.parseColor(new String(in.readAllBytes(), UTF_8).trim());
        }
    }

    /** Parses the raw layout part {@code id} and creates the root view that it names. */
    static View rawPart(Context theme, int id) throws Exception {
        try (InputStream in = theme.getResources().openRawResource(id)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the XML declaration or byte
            // order mark.
            parser.setInput(in, null);
            // This skips the prolog and whitespace to the root start tag; text before it throws.
            parser.nextTag();
            // Only the root tag's name is used: with null attributes and no parent, its XML
            // attributes and children are never applied.
            return LayoutInflater.from(theme).onCreateView(theme, null, parser.getName(), null);
        }
    }

    @Test
    public void show() throws Exception {
        // CONTEXT_IGNORE_SECURITY opens the package even if its signature differs from the
        // caller's.
        Context theme = RuntimeEnvironment.getApplication()
                .createPackageContext(THEME, Context.CONTEXT_IGNORE_SECURITY);
        Resources res = theme.getResources();
        // getIdentifier returns 0 for a missing name, and getString(0) then throws
        // Resources.NotFoundException.
        System.out.printf("Theme %s by %s (architecture %s, %s), colour #%08X%n",
                theme.getString(res.getIdentifier("theme_name", "string", THEME)),
                theme.getString(res.getIdentifier("author", "string", THEME)),
                theme.getString(res.getIdentifier("architecture", "string", THEME)),
                theme.getString(res.getIdentifier("app_name", "string", THEME)),
                themeColor(theme, res.getIdentifier("theme_color", "raw", THEME)));
        for (Field field : R.raw.class.getFields()) {
            // theme_color is a colour line, not XML, so rawPart would fail on it.
            if (field.getName().equals("theme_color")) continue;
            View root = rawPart(theme, res.getIdentifier(field.getName(), "raw", THEME));
            System.out.println("raw/" + field.getName() + ": " + root.getClass().getSimpleName());
        }
        View report = LayoutInflater.from(theme)
                .inflate(res.getIdentifier("report", "layout", THEME), null);
        System.out.println("layout/report: " + report.getClass().getSimpleName());
        int drawables = 0;
        for (Field field : R.drawable.class.getFields()) {
            // Only drawables that load to a non-null object are counted.
            if (res.getDrawable(res.getIdentifier(field.getName(), "drawable", THEME), null) != null) {
                drawables++;
            }
        }
        int colours = 0;
        for (Field field : R.color.class.getFields()) {
            // getColor throws on a missing or non-colour entry; the value is not used.
            res.getColor(res.getIdentifier(field.getName(), "color", THEME), null);
            colours++;
        }
        System.out.println(drawables + " drawables and " + colours + " colours loaded");
    }
}
