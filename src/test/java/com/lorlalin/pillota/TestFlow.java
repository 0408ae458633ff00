/*
 * Static helpers shared by the UI tests: they build a screen from a Game, read and set text, click
 * views, menu items and dialog buttons, and follow the intent a screen started. Each of click,
 * press, clickText and menu runs the main looper to idle afterwards, so started activities, toasts
 * and dialogs are in place before the test checks them.
 */
package com.lorlalin.pillota;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlalin.pillota.utils.Game;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: moves from screen to screen the way the app does, passing each intent through a
 * Parcel so that the next screen gets its own copy of the Game, as on a device.
 */
public class TestFlow {

    public static Activity next(Activity from) throws Exception {
        // Takes and removes the next started intent from the shadow's queue, and fails with
        // NullPointerException if none was started.
        Intent sent = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Reading must start from the beginning of what was written, and recycle returns the
        // parcel to the pool once the copy exists.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The intent must name an explicit component, because its class name decides which
        // activity is built.
        Class<? extends Activity> screen =
                Class.forName(received.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, received).setup().get();
    }

    public static Activity handScreen(Game g) {
        // Passes the Game under "Class" and "0" under "FromWhere", the extras the hand screen is
        // started with.
        Intent intent = new Intent().putExtra("Class", g).putExtra("FromWhere", "0");
        return Robolectric.buildActivity(AddMinorGame.class, intent).setup().get();
    }

    public static Activity scoreSheet(Game g) {
        Intent intent = new Intent().putExtra("Class", g).putExtra("Stat", "0")
                .putExtra("Main_btn", "0").putExtra("Back", "0");
        return Robolectric.buildActivity(ScoreSheet.class, intent).setup().get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static AlertDialog dialog() {
        // Robolectric keeps the latest dialog shown, so this returns the last one opened by any
        // screen.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickText(Activity a, int string) {
        ArrayList<View> found = new ArrayList<View>();
        // Clicks the first view showing the string, and throws if no view shows it.
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(string), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void menu(Activity a, int item) {
        // Asserts that the menu item was handled, so a missing or disabled item fails the test
        // here.
        assertTrue(a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
