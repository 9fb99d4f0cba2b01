/*
 * Robolectric tests of the sticker album screen. The album keeps its 682 stickers, numbered 0 to
 * 681, in the preferences file "arquivo", each under its number as key, as "N" (missing), "S"
 * (pasted) or "R" (repeated). It shows them 54 to a page, in a list of 9 rows of 6 buttons, over
 * 13 pages. The tests seed or read that file directly and check the counters, button colours,
 * toasts, paging, the welcome dialog, which is shown until its positive button stores
 * "acessofigurinha", and the dialog shown when the album is complete.
 */
package com.my.fifaworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PgfigurinhasActivityTest {

    /**
     * The six button ids of one list row, indexed by column.
     */
    private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
        R.id.button5, R.id.button6};
    /**
     * The expected background colours of a missing, pasted and repeated sticker, compared with the
     * button's ColorDrawable.
     */
    private static final int MISSING = 0xFFBDBDBD;
    private static final int PASTED = 0xFF81C784;
    private static final int REPEATED = 0xFF64B5F6;

    /**
     * This is the file the album reads and writes, so a test can seed sticker states before
     * opening the album and read them back afterwards.
     */
    private final SharedPreferences file =
        RuntimeEnvironment.getApplication().getSharedPreferences("arquivo", Activity.MODE_PRIVATE);

    private static PgfigurinhasActivity open() {
        return Robolectric.buildActivity(PgfigurinhasActivity.class).setup().get();
    }

    private static Button button(Activity album, int row, int column) {
        // The list builds its rows in posted main-looper work; without draining it first,
        // getChildAt could return null.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        ListView list = album.findViewById(R.id.listview1);
        // Row is the child index within the shown page. On page 1, row 0 holds stickers 0 to 5, so
        // button(album, 0, 3) is sticker 3.
        return list.getChildAt(row).findViewById(BUTTONS[column]);
    }

    private static String text(Activity album, int id) {
        return ((TextView) album.findViewById(id)).getText().toString();
    }

    private static void assertCounts(Activity album, String pasted, String missing, String repeated) {
        assertEquals(pasted, text(album, R.id.qtd_figurinhas));
        assertEquals(missing, text(album, R.id.qtd_faltante));
        assertEquals(repeated, text(album, R.id.qtd_repetidas));
    }

    private static void assertSticker(Button button, int colour, String toast) {
        assertEquals(colour, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The numbers shown on the page, row by row. */
    private static List<Integer> page(Activity album) {
        // Walks all 9 by 6 = 54 slots and keeps only the visible buttons. The last page holds 682
        // - 12 * 54 = 34 stickers, so its unused slots must be hidden buttons in existing rows,
        // since every row is asked for.
        List<Integer> shown = new ArrayList<>();
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 6; column++) {
                Button sticker = button(album, row, column);
                if (sticker.getVisibility() == View.VISIBLE) {
                    shown.add(Integer.valueOf(sticker.getText().toString()));
                }
            }
        }
        return shown;
    }

    @Test
    public void firstOpeningStoresEveryStickerAsMissingAndWelcomesUntilConfirmed() {
        Activity album = open();
        // The first opening writes "N" for every key from "0" to "681".
        for (int n = 0; n < 682; n++) {
            assertEquals("N", file.getString(String.valueOf(n), null));
        }
        assertCounts(album, "0", "682", "0");
        // 682 stickers at 54 per page need 13 pages: 12 full pages hold 648.
        assertEquals("1/13", text(album, R.id.txt_paginacao));
        assertEquals("Você possui:", text(album, R.id.lbl_vocepossui));
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(welcome).getMessage().toString().startsWith("Bem vindo"));
        welcome.dismiss();
        // Dismissing without the positive button stores no flag, so the welcome appears again on
        // the next opening.
        assertNull(file.getString("acessofigurinha", null));

        file.edit().putString("idioma", "ingles").commit();
        album = open();
        assertEquals("You have:", text(album, R.id.lbl_vocepossui));
        assertEquals("Missing:", text(album, R.id.lbl_faltam));
        assertEquals("Double:", text(album, R.id.lbl_repetidas));
        welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(welcome).getMessage().toString().startsWith("Welcome"));
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the stored flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", file.getString("acessofigurinha", null));

        // Clears the recorded dialogs, so the null below shows that the third opening, with the
        // flag stored, shows no welcome.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aTapCyclesAStickerThroughPastedRepeatedAndMissing() {
        file.edit().putString("idioma", "ingles").commit();
        Activity album = open();
        Button sticker = button(album, 0, 3);
        assertEquals("3", sticker.getText().toString());

        // A tap moves N to S, S to R, and R back to N. A repeated sticker still counts as pasted,
        // so R gives 1 pasted, 681 missing and 1 repeated.
        sticker.performClick();
        assertSticker(sticker, PASTED, "🏆 Sticker 3 added");
        assertEquals("S", file.getString("3", null));
        assertCounts(album, "1", "681", "0");

        sticker.performClick();
        assertSticker(sticker, REPEATED, "🃏 Sticker 3 repeated ");
        assertEquals("R", file.getString("3", null));
        assertCounts(album, "1", "681", "1");

        sticker.performClick();
        assertSticker(sticker, MISSING, "❌ Sticker 3 removed");
        assertEquals("N", file.getString("3", null));
        assertCounts(album, "0", "682", "0");

        // The fourth tap pastes the sticker again; reopening shows the state is read back from the
        // file.
        sticker.performClick();
        album = open();
        assertCounts(album, "1", "681", "0");
        assertEquals(PASTED, ((ColorDrawable) button(album, 0, 3).getBackground()).getColor());
    }

    @Test
    public void thePagesShowEveryStickerOnceInOrder() {
        Activity album = open();
        List<Integer> shown = new ArrayList<>(page(album));
        // Pages 2 to 13 are reached with btn_next. Page 2 starts at 54 = 1 * 54, and together the
        // pages must hold 0 to 681, each once and in order.
        for (int n = 2; n <= 13; n++) {
            album.findViewById(R.id.btn_next).performClick();
            assertEquals(n + "/13", text(album, R.id.txt_paginacao));
            List<Integer> onPage = page(album);
            if (n == 2) {
                assertEquals(54, (int) onPage.get(0));
            }
            shown.addAll(onPage);
        }
        assertEquals(682, shown.size());
        for (int n = 0; n < 682; n++) {
            assertEquals(n, (int) shown.get(n));
        }

        // btn_next on the last page stays on 13/13.
        album.findViewById(R.id.btn_next).performClick();
        assertEquals("13/13", text(album, R.id.txt_paginacao));
        Button last = button(album, 5, 3);
        assertEquals("681", last.getText().toString());
        assertEquals(MISSING, ((ColorDrawable) last.getBackground()).getColor());
        last.performClick();
        // No language is stored in this test, so the toast is in Portuguese. Sticker 681 is slot
        // 681 - 648 = 33 of page 13, which is row 5, column 3.
        assertSticker(last, PASTED, "🏆 Figurinha 681 adicionada");

        album.findViewById(R.id.btn_back).performClick();
        assertEquals("12/13", text(album, R.id.txt_paginacao));
        // Page 12 starts at 11 * 54 = 594, and page 13 starts at 648.
        assertEquals("594", button(album, 0, 0).getText().toString());
        album.findViewById(R.id.btn_first).performClick();
        assertEquals("1/13", text(album, R.id.txt_paginacao));
        assertEquals("0", button(album, 0, 0).getText().toString());
        // btn_back on page 1 stays on 1/13.
        album.findViewById(R.id.btn_back).performClick();
        assertEquals("1/13", text(album, R.id.txt_paginacao));
        album.findViewById(R.id.btn_last).performClick();
        assertEquals("13/13", text(album, R.id.txt_paginacao));
        assertEquals("648", button(album, 0, 0).getText().toString());
    }

    @Test
    public void theLastMissingStickerCompletesTheAlbumAndOffersTheStorePage() {
        for (int n = 0; n < 682; n++) {
            // Seeds every sticker as pasted except 54, the first one on page 2, so a single tap
            // there completes the album. The stored "acessofigurinha" suppresses the welcome, so
            // the latest dialog is the completion one.
            file.edit().putString(String.valueOf(n), n == 54 ? "N" : "S").commit();
        }
        file.edit().putString("acessofigurinha", "ok").commit();
        Activity album = open();
        assertCounts(album, "681", "1", "0");
        album.findViewById(R.id.btn_next).performClick();
        button(album, 0, 0).performClick();
        assertCounts(album, "682", "0", "0");

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the app's store page through a market: URI with the package
        // name, and the dialog closes.
        Intent store = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.my.fifaworldcup", store.getDataString());
        assertFalse(done.isShowing());
    }
}
