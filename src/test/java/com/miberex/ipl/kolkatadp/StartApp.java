package com.miberex.ipl.kolkatadp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;

/**
 * The start command (see README): launches the app from its launcher, gives the update check a
 * moment, saves the screen to target/start-screen.png and prints the texts it shows.
 */
public class StartApp extends AppDriver {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            idle();
        }
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + ", screen saved to " + png);
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
