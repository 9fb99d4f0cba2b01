/*
 * Robolectric tests of the main menu activity. One test taps the two flag views and checks three
 * things: each choice is written to the preferences file "arquivo" under "idioma", the six entry
 * images swap between the Portuguese and English drawables, and a fresh menu start follows the
 * stored choice, since preferences outlive each activity instance within a test. The other test
 * taps each entry in turn, checks that the started intent names the matching screen, and builds
 * that screen from the intent.
 */
package com.my.fifaworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPorActivityTest {

    /**
     * ENTRIES, PORTUGUESE and ENGLISH are parallel arrays: the drawable at index i of either image
     * array is the one expected on view ENTRIES[i], so all three must keep the same length and
     * order.
     */
    private static final int[] ENTRIES = {R.id.img_noticias, R.id.img_historia, R.id.img_equipes,
        R.id.img_estadios, R.id.img_jogos, R.id.img_figurinhas};
    private static final int[] PORTUGUESE = {R.drawable.gif_noticias, R.drawable.gif_historia,
        R.drawable.gif_equipes, R.drawable.gif_estadios, R.drawable.gif_jogos, R.drawable.gif_figurinhas};
    private static final int[] ENGLISH = {R.drawable.gif_noticias_ingles, R.drawable.gif_historia_ingles,
        R.drawable.gif_paises_ingles, R.drawable.gif_estadios_ingles, R.drawable.gif_jogos_ingles,
        R.drawable.gif_figurinhas_eng};

    private static MenuPorActivity start() {
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and their click listeners are set before any test uses them.
        return Robolectric.buildActivity(MenuPorActivity.class).setup().get();
    }

    private static void assertImages(Activity menu, int[] images) {
        for (int i = 0; i < ENTRIES.length; i++) {
            ImageView entry = menu.findViewById(ENTRIES[i]);
            // getCreatedFromResId gives the resource id the shadowed drawable was loaded from,
            // which is how the loaded image is identified.
            assertEquals(images[i], shadowOf(entry.getDrawable()).getCreatedFromResId());
        }
    }

    private static String idioma(Activity activity) {
        // Reads the same file and key the menu writes; this is null if no language was ever
        // chosen.
        return activity.getSharedPreferences("arquivo", Activity.MODE_PRIVATE).getString("idioma", null);
    }

    @Test
    public void languageChoiceSwitchesTheImagesAndANewStartFollowsIt() {
        MenuPorActivity menu = start();
        assertImages(menu, PORTUGUESE);
        // In Portuguese the header strip linear2 has no background; only English gives it
        // subcab_ingles, as checked after the restart below.
        assertNull(menu.findViewById(R.id.linear2).getBackground());

        menu.findViewById(R.id.linguagem_ingles).performClick();
        assertEquals("ingles", idioma(menu));
        assertImages(menu, ENGLISH);

        menu = start();
        assertImages(menu, ENGLISH);
        assertEquals(R.drawable.subcab_ingles,
            shadowOf(menu.findViewById(R.id.linear2).getBackground()).getCreatedFromResId());

        menu.findViewById(R.id.linguagem_brasil).performClick();
        assertEquals("portugues", idioma(menu));
        assertImages(menu, PORTUGUESE);

        menu = start();
        assertImages(menu, PORTUGUESE);
        assertNull(menu.findViewById(R.id.linear2).getBackground());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        Class<?>[] screens = {NoticiasPgActivity.class, HistoriaDasCopasActivity.class,
            PgEquipesActivity.class, PgestadiosActivity.class, PgjogosActivity.class,
            PgfigurinhasActivity.class};
        MenuPorActivity menu = start();
        for (int i = 0; i < ENTRIES.length; i++) {
            menu.findViewById(ENTRIES[i]).performClick();
            // getNextStartedActivity consumes the oldest intent not yet read, so each click is
            // matched with its own intent.
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Building the target from the very intent the menu sent checks that the screen can be
            // created from it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened)
                .setup().get();
            assertEquals(screens[i], screen.getClass());
        }
    }
}
