/*
 * Robolectric checks of the saved-pictures grid, driven through the real screens. The first check
 * saves two pictures from the editor and opens the grid from the start screen. It opens the second
 * cell and confirms that Share sends that file through a chooser. It then deletes the file,
 * delivers the share screen's result back to the grid by hand, and expects one cell to remain. The
 * second check expects an empty grid when nothing has been saved.
 */
package com.miberex.ipl.kolkatadp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.miberex.ipl.kolkatadp.activites.ImageShareActivity;
import com.miberex.ipl.kolkatadp.activites.MyCreationActivity;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyCreationActivityTest extends AppDriver {

    @Test
    public void creationsAreSharedAndDeleted() {
        PhotoActivityTest.save(PhotoActivityTest.openEditor());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moving the main looper's clock one second between saves separates the two saves in time;
        // the test then expects the later save at cell 1, relying on the grid's sort by path to
        // place it last.
        String second = PhotoActivityTest.save(PhotoActivityTest.openEditor());

        Activity start = launch();
        tap(start.findViewById(R.id.btnMyCreation));
        MyCreationActivity creations = follow(start);
        GridView grid = creations.findViewById(R.id.gridCreation);
        assertEquals(2, grid.getChildCount());

        tap(grid.getChildAt(1).findViewById(R.id.ivImageThumb));
        // Peeking leaves the request in place so follow can still start the share screen from it,
        // and open is kept to answer that same request later.
        Intent open = shadowOf(creations).peekNextStartedActivityForResult().intent;
        ImageShareActivity share = follow(creations);
        assertEquals(second, share.getIntent().getStringExtra("ImagePath"));

        tap(share.findViewById(R.id.btnShareImage));
        // The started activity is the chooser; the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(second)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(share.findViewById(R.id.btnDeleteImage));
        assertTrue(share.isFinishing());
        assertFalse(new File(second).exists());
        // The share screen's result code is delivered to the grid against the original request
        // intent, which runs its onActivityResult.
        shadowOf(creations).receiveResult(open, shadowOf(share).getResultCode(), null);
        idle();
        // getChildCount counts laid-out cells, so this also checks that the grid laid itself out
        // again during idle().
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void emptyFolderShowsAnEmptyGrid() {
        Activity start = launch();
        tap(start.findViewById(R.id.btnMyCreation));
        MyCreationActivity creations = follow(start);
        // getCount reads the adapter, so the check holds even though no cells are laid out.
        assertEquals(0, ((GridView) creations.findViewById(R.id.gridCreation)).getCount());
    }
}
