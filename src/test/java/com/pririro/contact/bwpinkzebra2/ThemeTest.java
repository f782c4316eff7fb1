/*
 * Robolectric tests that load the theme's resources in this app's own context and reuse
 * ThemeHost's raw-resource readers, so the host's parsing is exercised too. Most tests walk R's
 * nested classes by reflection, so adding a resource widens their coverage without editing them.
 */
package com.pririro.contact.bwpinkzebra2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * The application context itself, not the package context that ThemeHost opens.
     */
    private final Context theme = RuntimeEnvironment.getApplication();
    private final Resources res = theme.getResources();

    @Test
    public void everyIdOfRNamesItsResourceInTheApk() throws Exception {
        int count = 0;
        // Each nested class such as R.string holds int ids; every id must map back to its class
        // name as type and its field name as entry.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
                count++;
            }
        }
        // Total across all nested R classes, so adding or removing any resource means updating
        // this number.
        assertEquals(246, count);
    }

    @Test
    public void listEntryHasNameAuthorArchitectureAndColour() throws Exception {
        for (int id : new int[] {R.string.theme_name, R.string.author, R.string.architecture, R.string.app_name}) {
            // The entry name is the failure message; a value of only whitespace counts as empty.
            assertFalse(res.getResourceEntryName(id), theme.getString(id).trim().isEmpty());
        }
        // No assert is needed, because parseColor throws on text it cannot read.
        ThemeHost.themeColor(theme, R.raw.theme_color);
    }

    @Test
    public void everyDrawableAndColourLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        for (Field field : R.color.class.getFields()) {
            // getColor throws for an id it cannot resolve, which fails the test.
            res.getColor(field.getInt(null), null);
        }
    }

    @Test
    public void rawPartsParseToRootViewsAndReportInflates() throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // theme_color holds a colour line, not XML, so it is skipped.
            if (field.getInt(null) != R.raw.theme_color) {
                assertNotNull(field.getName(), ThemeHost.rawPart(theme, field.getInt(null)));
            }
        }
        assertNotNull(LayoutInflater.from(theme).inflate(R.layout.report, null));
    }

    @Test
    public void contactsAppTextFormatsItsArgumentsAndKeypadLetters() {
        assertTrue(theme.getString(R.string.recentCalls_callNumber, "5550123").contains("5550123"));
        assertTrue(theme.getString(R.string.recentCalls_group_count, 42).contains("42"));
        int[] keys = {R.string.dial_num_2, R.string.dial_num_3, R.string.dial_num_4, R.string.dial_num_5,
                R.string.dial_num_6, R.string.dial_num_7, R.string.dial_num_8, R.string.dial_num_9};
        String[] letters = {"ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
        // The two arrays are parallel: index 0 pairs dial_num_2 with "ABC".
        for (int i = 0; i < keys.length; i++) {
            assertEquals(letters[i], theme.getString(keys[i]));
        }
    }
}
