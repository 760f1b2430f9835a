/*
 * Checks the layout chooser's page indicators, and which editor each layout button opens with
 * which grid code. It checks how each grid code lays out its cells, and that back closes the
 * chooser. Each case reaches the chooser through App.chooser, which mounts storage and runs the
 * splash out first. The grid codes are then fed to Grid3Activity directly, through the
 * "GridSelectorCode" extra the buttons set.
 */
package com.valrevan.photo.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    /**
     * Every code that the chooser sends to Grid3Activity, in the order that the cell counts in
     * eachGridCodeOpensItsLayout follow.
     */
    private static final int[] GRID_CODES = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 26, 27};

    @Test
    public void indicatorsFollowThePage() {
        Activity chooser = App.chooser();
        ViewPager pager = chooser.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Visits pages 1, 2 and then 0, so each indicator is seen both on and off the page it
        // marks.
        for (int page : new int[] {1, 2, 0}) {
            pager.setCurrentItem(page);
            App.idle();
            for (int i = 0; i < 3; i++) {
                Button indicator = chooser.findViewById(new int[] {R.id.btn1, R.id.btn2, R.id.btn3}[i]);
                // Only the current page's indicator shows its 1-based number and is 40 high; the
                // others are blank and 20 high.
                assertEquals(i == page ? String.valueOf(i + 1) : "", indicator.getText().toString());
                assertEquals(i == page ? 40 : 20, indicator.getMaxHeight());
            }
        }
    }

    @Test
    public void everyLayoutButtonOpensItsEditorWithItsCode() {
        Activity chooser = App.chooser();
        ViewPager pager = chooser.findViewById(R.id.viewPager);
        // page, button id, code (0: none), Grid3Activity or FreeGridActivity
        int[][] table = {
            {0, R.id.freegrid, 0}, {0, R.id.grid2, 2}, {0, R.id.grid3, 3}, {0, R.id.grid4, 4},
            {0, R.id.grid5, 5}, {0, R.id.grid6, 6}, {0, R.id.grid17, 17}, {0, R.id.grid18, 18},
            {0, R.id.grid19, 19}, {1, R.id.grid7, 7}, {1, R.id.grid8, 8}, {1, R.id.grid9, 9},
            {1, R.id.grid10, 10}, {1, R.id.grid11, 11}, {1, R.id.grid12, 12}, {1, R.id.grid20, 20},
            {1, R.id.grid21, 21}, {1, R.id.grid22, 22}, {2, R.id.grid13, 13}, {2, R.id.grid14, 14},
            {2, R.id.grid15, 15}, {2, R.id.grid16, 16}, {2, R.id.grid23, 23}, {2, R.id.grid24, 24},
            {2, R.id.grid25, 25}, {2, R.id.grid26, 26}, {2, R.id.grid27, 27},
        };
        for (int[] row : table) {
            pager.setCurrentItem(row[0]);
            App.idle();
            chooser.findViewById(row[1]).performClick();
            Intent intent = shadowOf(chooser).getNextStartedActivity();
            // Codes 0 and 17 to 25 open FreeGridActivity, and all other codes open Grid3Activity;
            // for example, 19 opens the free editor and 26 opens the grid editor.
            Class<? extends Activity> type = row[2] != 0 && (row[2] < 17 || row[2] > 25)
                    ? Grid3Activity.class : FreeGridActivity.class;
            assertEquals(type.getName(), intent.getComponent().getClassName());
            // The free-grid button sends no extra at all, so the next line reads the default 0 for
            // it.
            assertEquals(row[2] != 0, intent.hasExtra("GridSelectorCode"));
            assertEquals(row[2], intent.getIntExtra("GridSelectorCode", 0));
            // Launches the editor from the very intent the button built, so every layout must also
            // start without throwing.
            Robolectric.buildActivity(type, intent).setup();
        }
    }

    @Test
    public void eachGridCodeOpensItsLayout() {
        // Cell counts by index of GRID_CODES: code 2 has 2 cells, codes 3 to 6 have 3, codes 7 to
        // 10 have 4, and codes 11 to 16, 26 and 27 have 5.
        int[] cells = {2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5};
        for (int i = 0; i < GRID_CODES.length; i++) {
            Intent intent = new Intent().putExtra("GridSelectorCode", GRID_CODES[i]);
            Activity editor = Robolectric.buildActivity(Grid3Activity.class, intent).setup().visible().get();
            int[] images = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
            int[] adds = {R.id.addImagebtn1, R.id.addImagebtn2, R.id.addImagebtn3, R.id.addImagebtn4, R.id.addImagebtn5};
            for (int cell = 0; cell < 5; cell++) {
                assertEquals("code " + GRID_CODES[i] + " cell " + (cell + 1), cell < cells[i],
                        editor.findViewById(images[cell]) != null);
                // The && stops findViewById from being dereferenced for cells beyond the count,
                // whose views are absent, so those cells expect false.
                assertEquals(cell < cells[i], cell < cells[i] && editor.findViewById(adds[cell]).hasOnClickListeners());
            }
            // Only code 5 has the extra top image layout.
            assertEquals(GRID_CODES[i] == 5, editor.findViewById(R.id.topImageRLayout) != null);
        }
    }

    @Test
    public void backLeavesTheChooser() {
        Activity chooser = App.chooser();
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
    }
}
