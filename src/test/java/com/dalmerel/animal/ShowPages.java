/*
 * Prints what the app shows, for a person to read. If the love.db property is set, that file
 * replaces the app's database before start. The activity then runs through its full start-up. Each
 * fragment's view tree is walked depth-first, printing text views' text and whether image views
 * have a drawable.
 */
package com.dalmerel.animal;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app under Robolectric as Android starts it and prints what each page shows. Not part
 * of the default test run: mvn -q test -Dtest=ShowPages [-Dlove.db=path/to/love.db]. Without
 * love.db the app finds a new, empty database.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPages {
    @Test
    public void show() throws Exception {
        // Names a file on the host. Copying it over the app's database path means onCreate reads
        // its rows instead of an empty database.
        String given = System.getProperty("love.db");
        if (given != null) {
            File target = RuntimeEnvironment.getApplication().getDatabasePath("love.db");
            // The database directory may not exist yet in a fresh Robolectric app, and the copy
            // needs it.
            target.getParentFile().mkdirs();
            Files.copy(new File(given).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("action bar: " + activity.getSupportActionBar().getTitle());
        // Lists only fragments the manager holds. At this point that is both pager pages, since
        // the neighbouring page is kept alive.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("== " + page.getClass().getSimpleName());
            print(page.getView());
        }
    }

    /**
     * A ViewGroup prints only its children, recursively, never itself. Leaves that are neither
     * TextView nor ImageView print nothing.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
            return;
        }
        // Every printed leaf needs an id. getResourceEntryName throws Resources.NotFoundException
        // for an id it cannot resolve.
        String id = view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            System.out.println(id + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println(id + ": " + (((ImageView) view).getDrawable() != null ? "picture" : "no picture"));
        }
    }
}
