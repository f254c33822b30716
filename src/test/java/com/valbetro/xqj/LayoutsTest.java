/*
 * Lists the generated binding classes in the compiled databinding package and calls each one's
 * static inflate(LayoutInflater) by reflection, using an inflater from a Robolectric
 * AppCompatActivity. Every failure goes into one assertion message, so a single run names all
 * broken layouts instead of stopping at the first.
 */
package com.valbetro.xqj;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates through its binding: names each one with a missing view or a wrong root type. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyBindingInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        File dir = new File("target/classes/com/valbetro/xqj/databinding");
        List<String> failures = new ArrayList<>();
        String[] names = dir.list();
        // Requiring over 100 entries makes the test fail when the directory is missing or nearly
        // empty, rather than pass with nothing checked.
        assertTrue(names != null && names.length > 100);
        for (String file : names) {
            if (!file.endsWith("Binding.class")) continue;
            String name = "com.valbetro.xqj.databinding." + file.replace(".class", "");
            try {
                Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                // Only an exception thrown inside inflate is recorded, by its cause; a class
                // without that method ends the test at once.
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
