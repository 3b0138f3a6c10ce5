package com.talvefen.shendeng.morelight;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * Runs the app as a phone would: the manifest's launcher screen, then each screen the app opens by
 * itself, printing its name and visible texts. Not a test: run it with
 * {@code mvn -q test -Dtest=StartApp}.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = open(launcher, launch);
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + visibleTexts(screen));
            idle(2000);
            screen = follow(screen);
        }
    }
}
