/*
 * Robolectric tests of the match list screen against the Firebase stub. Each opening writes a JSON
 * database of match records to a temporary file, points FirebaseDatabase.FILE_PROPERTY at it and
 * stores the language before the activity is built. The screen then lists only the records whose
 * LINGUAGEM matches the language, POR for "portugues" and ENG for "ingles", and whose GRUPO falls
 * in the selected stage. It also switches the header image by stage and language and shows team
 * flags. Rows follow record key order, because the stub delivers children sorted by numeric key.
 */
package com.my.fifaworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PgjogosActivityTest {

    /**
     * Gives each test fresh database files, which are deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetDatabase() {
        // Clearing the property leaves later tests with an empty database; a property still naming
        // a deleted file would make the stub report a read failure instead.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /**
     * Every record has score 2 to 1, date 20/11, hour 13 and zone BRT; only the language, group,
     * teams and round vary.
     */
    private static String match(String lingua, String grupo, String a, String b, String rodada) {
        return String.format("{\"LINGUAGEM\":\"%s\",\"GRUPO\":\"%s\",\"SELECAO_A\":\"%s\",\"SELECAO_B\":\"%s\","
            + "\"PLACAR_A\":\"2\",\"PLACAR_B\":\"1\",\"DATA\":\"20/11\",\"HORA\":\"13\",\"FUSO\":\"BRT\","
            + "\"RODADA\":\"%s\"}", lingua, grupo, a, b, rodada);
    }

    /** Opens the match screen on a database holding these records, under the keys 1, 2, ... */
    private Activity open(String idioma, String... records) throws Exception {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < records.length; i++) {
            // Keys are "1", "2" and so on, in argument order, with a comma before all but the
            // first. For example, two records give {"1":{...},"2":{...}}.
            json.append(i == 0 ? "\"" : ",\"").append(i + 1).append("\":").append(records[i]);
        }
        File database = folder.newFile();
        Files.write(database.toPath(), json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        // The stub reads this file anew each time it answers a listener, so each opening sees only
        // its own records.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
        // The language is stored before the build, so the screen reads it while it is being
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("arquivo", Activity.MODE_PRIVATE)
            .edit().putString("idioma", idioma).commit();
        return Robolectric.buildActivity(PgjogosActivity.class).setup().get();
    }

    private static ListView list(Activity screen) {
        // The stub answers listeners in posted main-looper work, so the records reach the list
        // only once these tasks have run.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return screen.findViewById(R.id.listview1);
    }

    private static String text(Activity screen, int row, int id) {
        return ((TextView) list(screen).getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int image(Activity screen, int row, int id) {
        return shadowOf(((ImageView) list(screen).getChildAt(row).findViewById(id)).getDrawable())
            .getCreatedFromResId();
    }

    private static int header(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.img_cabecalho)).getDrawable()).getCreatedFromResId();
    }

    /** The first team of each row shown, checking that the list holds no other row. */
    private static List<String> teams(Activity screen) {
        ListView list = list(screen);
        List<String> teams = new ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            teams.add(text(screen, row, R.id.txttime1));
        }
        // getChildCount counts only the rows laid out. Matching it against the adapter count shows
        // that no row was left off screen, so the returned list is the whole stage.
        assertEquals(list.getAdapter().getCount(), teams.size());
        return teams;
    }

    @Test
    public void theFirstLoadListsTheChosenLanguagesGroupStage() throws Exception {
        // Of these four records, only the two Portuguese group-stage ones are expected. "Grupo A"
        // and "GRUPO B" both count as group stage, while the English record and the OITAVAS one
        // are left out.
        Activity screen = open("portugues",
            match("POR", "Grupo A", "Brasil", "Sérvia", "Rodada 1"),
            match("ENG", "GROUP A", "Brazil", "Serbia", "Round 1"),
            match("POR", "OITAVAS", "Brasil", "Coreia do Sul", "Oitavas 1"),
            match("POR", "GRUPO B", "Xyz", "Alemanha", "Rodada 2"));
        assertEquals(R.drawable.fase_grupos_por, header(screen));
        assertEquals(Arrays.asList("Brasil", "Xyz"), teams(screen));
        // The date line joins DATA, HORA with an added "h", and FUSO: 20/11, 13 and BRT give
        // "20/11 - 13h - BRT".
        assertEquals("20/11 - 13h - BRT", text(screen, 0, R.id.datahora));
        assertEquals("Sérvia", text(screen, 0, R.id.txttime2));
        assertEquals("2", text(screen, 0, R.id.txtplacar_a));
        assertEquals("1", text(screen, 0, R.id.txtplacar_b));
        assertEquals("Rodada 1", text(screen, 0, R.id.txt_grupo));
        assertEquals("GRUPO B", text(screen, 1, R.id.txt_grupo));
        assertEquals(R.drawable.flag_brazil, image(screen, 0, R.id.imgtime1));
        assertEquals(R.drawable.flag_serbia, image(screen, 0, R.id.imgtime2));
        // The team Xyz has no flag, so the row falls back to default_image.
        assertEquals(R.drawable.default_image, image(screen, 1, R.id.imgtime1));
        assertEquals(R.drawable.flag_germany, image(screen, 1, R.id.imgtime2));
        for (int id : new int[] {R.id.btn_oitavas, R.id.btn_quartas, R.id.btn_semifinal}) {
            assertTrue(screen.findViewById(id).isEnabled());
        }

        // With a single group record in the database, btn_oitavas is disabled. The first database,
        // which also held an OITAVAS record, enabled all three buttons.
        screen = open("portugues", match("POR", "GRUPO A", "Brasil", "Sérvia", "Rodada 1"));
        assertEquals(Arrays.asList("Brasil"), teams(screen));
        assertFalse(screen.findViewById(R.id.btn_oitavas).isEnabled());
    }

    @Test
    public void eachStageButtonListsItsOwnStage() throws Exception {
        // Portuguese records cover the group stage, round of 16, semifinal, third place and final,
        // but not the quarter-finals. English records cover the group stage, quarter-final and
        // final.
        String[] records = {
            match("POR", "GRUPO A", "Brasil", "Suíça", "Rodada 1"),
            match("POR", "GRUPO A", "Costa Rica", "Sérvia", "Rodada 1"),
            match("POR", "OITAVAS", "Brasil", "México", "Oitavas 1"),
            match("POR", "SEMIFINAL", "França", "Bélgica", "Semifinal 1"),
            match("POR", "TERCEIRO", "Bélgica", "Inglaterra", "Terceiro lugar"),
            match("POR", "FINAL", "França", "Croácia", "Final"),
            match("ENG", "GROUP A", "Brazil", "Switzerland", "Round 1"),
            match("ENG", "GROUP A", "Costa Rica", "Serbia", "Round 1"),
            match("ENG", "QUARTER", "Uruguay", "France", "Quarter-final 1"),
            match("ENG", "FINAL", "France", "Croatia", "Final")};

        Activity screen = open("portugues", records);
        screen.findViewById(R.id.btn_oitavas).performClick();
        assertEquals(Arrays.asList("Brasil"), teams(screen));
        assertEquals(R.drawable.oitavas_por, header(screen));
        screen.findViewById(R.id.btn_quartas).performClick();
        // With no Portuguese quarter-final record the list is empty, yet the header still changes.
        assertEquals(Arrays.asList(), teams(screen));
        assertEquals(R.drawable.quartas_por, header(screen));
        screen.findViewById(R.id.btn_semifinal).performClick();
        // The semifinal button lists the SEMIFINAL, TERCEIRO and FINAL records, in key order.
        assertEquals(Arrays.asList("França", "Bélgica", "França"), teams(screen));
        assertEquals(R.drawable.semifinal_por, header(screen));
        screen.findViewById(R.id.btn_fase_grupos).performClick();
        assertEquals(Arrays.asList("Brasil", "Costa Rica"), teams(screen));
        assertEquals(R.drawable.fase_grupos_por, header(screen));

        screen = open("ingles", records);
        assertEquals("Round of 16", ((TextView) screen.findViewById(R.id.btn_oitavas)).getText().toString());
        assertEquals(R.drawable.fase_grupos_eng, header(screen));
        screen.findViewById(R.id.btn_oitavas).performClick();
        // The Portuguese OITAVAS record is not shown in English, so the English round of 16 is
        // empty.
        assertEquals(Arrays.asList(), teams(screen));
        assertEquals(R.drawable.oitavas_eng, header(screen));
        screen.findViewById(R.id.btn_quartas).performClick();
        assertEquals(Arrays.asList("Uruguay"), teams(screen));
        assertEquals(R.drawable.quartas_eng, header(screen));
        screen.findViewById(R.id.btn_semifinal).performClick();
        // With no English semifinal record, only the FINAL record is listed here.
        assertEquals(Arrays.asList("France"), teams(screen));
        assertEquals(R.drawable.semifinal_eng, header(screen));
        screen.findViewById(R.id.btn_fase_grupos).performClick();
        assertEquals(Arrays.asList("Brazil", "Costa Rica"), teams(screen));
        assertEquals(R.drawable.fase_grupos_eng, header(screen));
    }
}
