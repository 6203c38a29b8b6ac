/*
 * Builds two CollectionActivity instances at once so the two exits can be told apart. The home
 * button finishes both screens, while the back button finishes only the screen it belongs to.
 */
package com.peldetra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The collections menu: its labels, home closes every screen and back closes it. */
public class CollectionActivityTest extends AppTest {

    @Test
    public void showsTheLabelsAndHomeClosesTheScreens() throws Exception {
        CollectionActivity menu = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertTrue(texts(menu).contains("Agencies"));
        assertTrue(texts(menu).contains("Teachers"));
        CollectionActivity other = Robolectric.buildActivity(CollectionActivity.class).setup().get();

        menu.findViewById(R.id.home_iv).performClick();
        // The home case is checked after idling, so finishing the other screen may happen through
        // posted work; the back case is checked right after the click.
        idle();
        assertTrue(menu.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backClosesOnlyThisScreen() throws Exception {
        CollectionActivity menu = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        CollectionActivity other = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        menu.findViewById(R.id.back_iv).performClick();
        assertTrue(menu.isFinishing());
        assertFalse(other.isFinishing());
    }
}
