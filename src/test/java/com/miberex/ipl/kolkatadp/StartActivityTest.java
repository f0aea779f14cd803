/*
 * Tests the start screen under Robolectric, using AppDriver to launch activities and tap views.
 * The update-check tests first call publish, which serves version JSON from a local UpdateServer
 * and routes the JVM's HTTP traffic to it through the proxy properties; stopServer undoes both
 * after every test. Each test then reads the newest dialog or started intent to check how
 * StartActivity reacted to the version info or to a button.
 */
package com.miberex.ipl.kolkatadp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.miberex.ipl.kolkatadp.activites.MyCreationActivity;
import com.miberex.ipl.kolkatadp.activites.PhotoActivity;
import com.miberex.ipl.kolkatadp.activites.StartActivity;
import com.miberex.ipl.kolkatadp.model.MoreappData;
import com.miberex.ipl.kolkatadp.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import updateserver.UpdateServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppDriver {

    private HttpServer server;

    /** Serves the JSON as the published version info and points the JVM's proxy at it. */
    private void publish(String json) throws Exception {
        // The temp file is the server's data source, and UpdateServer reads it again on every
        // request.
        Path file = Files.createTempFile("splash", ".json");
        Files.write(file, json.getBytes("UTF-8"));
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address to set the proxy port.
        server = UpdateServer.start(0, file);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    /**
     * Builds the JSON from the two fields the tests vary; every other field is fixed, so the
     * dialog texts and the store link are known in advance.
     */
    private void publish(String versionCode, String force) throws Exception {
        publish("{\"versionCode\":\"" + versionCode + "\",\"versionMsg\":\"New version\",\"forceDownload\":\"" + force
                + "\",\"forceDownload_Msg\":\"Update now\",\"play_store_url\":\"market://store\"}");
    }

    @After
    public void stopServer() {
        // The properties are cleared before the server is stopped, so a later test that publishes
        // nothing gets no proxy pointing at a dead port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void newerVersionOffersUpdate() throws Exception {
        // Version "2" is above the installed "1" (see the third test), and force "0" makes the
        // dialog dismissible and show versionMsg.
        publish("2", "0");
        StartActivity start = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", message(dialog));
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        // A second launch fetches the same file again, giving a fresh dialog whose positive button
        // is then tested.
        start = launch();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://store", store.getDataString());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // Force "1" switches the text to forceDownload_Msg, and back must not close the dialog;
        // its negative button finishes the activity instead.
        publish("5", "1");
        StartActivity start = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update now", message(dialog));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(start.isFinishing());
    }

    @Test
    public void noDialogWithoutNewerVersion() throws Exception {
        launch(); // no server: the request fails
        assertNull(ShadowDialog.getLatestDialog());
        publish("1", "1"); // the installed version
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // publish replaces the server field, so the running server is stopped here, or stopServer
        // would only reach the second one.
        server.stop(0);
        publish("not json");
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        StartActivity start = launch();
        tap(start.findViewById(R.id.btnStart));
        assertTrue(follow(start) instanceof PhotoActivity);
        tap(start.findViewById(R.id.btnMyCreation));
        assertTrue(follow(start) instanceof MyCreationActivity);
        tap(start.findViewById(R.id.btnPrivacy));
        assertEquals(Constant.privacyURL, shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsListsEveryAppAndOpensItsLink() {
        StartActivity start = launch();
        tap(start.findViewById(R.id.btnMoreApps));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(8, list.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(MoreappData.nameArray[i], list.getAdapter().getItem(i));
        }
        // Position 2 and id 2 pick the third app, whose URL must be the one opened.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(MoreappData.urlArray[2], link.getDataString());
    }
}
