/*
 * Checks, under Robolectric, how CustomDialogClass fills its views from the message, conclusion
 * and image it is given, and how its buttons close it. Each test builds a fresh activity and a
 * shown dialog through show, then reads views back by id with the text and drawable helpers. Three
 * content cases are pinned: a normal conclusion puts the image in result_icon; a null conclusion
 * moves it to diamond_icon and relabels OK; the thank-you conclusion changes the message margins,
 * centres the conclusion and puts the image in neither icon.
 */
package com.brasatia.tbc.supertyper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogClassTest {

    /**
     * The assertSame and assertNotSame checks compare against this exact object, so they prove
     * which ImageView was handed the image.
     */
    private final Drawable image = new ColorDrawable(Color.MAGENTA);

    private CustomDialogClass show(CharSequence message, CharSequence conclusion) {
        // setup drives the activity through its start-up lifecycle so it can host the dialog
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialogClass dialog = new CustomDialogClass(activity, message, conclusion, image);
        dialog.show();
        return dialog;
    }

    private static String text(CustomDialogClass dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Drawable drawable(CustomDialogClass dialog, int id) {
        return ((ImageView) dialog.findViewById(id)).getDrawable();
    }

    @Test
    public void resultShowsTextsAndImageAsResultIcon() {
        CustomDialogClass dialog = show("42 words a minute", "Well done");
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("42 words a minute", text(dialog, R.id.dialog_content));
        assertEquals("Well done", text(dialog, R.id.dialog_conclusion));
        assertEquals("OK", text(dialog, R.id.dialog_ok));
        assertSame(image, drawable(dialog, R.id.result_icon));
        // The diamond icon must keep some other drawable or none when a conclusion is given.
        assertNotSame(image, drawable(dialog, R.id.diamond_icon));
    }

    @Test
    public void noConclusionShowsImageAsDiamondAndRelabelsOk() {
        CustomDialogClass dialog = show("Diamond", null);
        assertSame(image, drawable(dialog, R.id.diamond_icon));
        assertNotSame(image, drawable(dialog, R.id.result_icon));
        assertEquals("Just Easy!", text(dialog, R.id.dialog_ok));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void thankYouRestylesMessageAndCentresConclusion() {
        CustomDialogClass dialog = show("Thanks", "Thank you for using it! :)");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                dialog.findViewById(R.id.dialog_content).getLayoutParams();
        // These pixel values hold only under the xhdpi qualifier set on this test.
        assertEquals(50, params.leftMargin);
        assertEquals(76, params.topMargin);
        assertEquals(50, params.rightMargin);
        assertEquals(0, params.bottomMargin);
        assertEquals(Gravity.CENTER, ((TextView) dialog.findViewById(R.id.dialog_conclusion)).getGravity());
        // In the thank-you case neither icon receives the image.
        assertNotSame(image, drawable(dialog, R.id.result_icon));
        assertNotSame(image, drawable(dialog, R.id.diamond_icon));
    }

    @Test
    public void okAndCloseButtonsCancelTheDialog() {
        // A new dialog is shown for each button, because the first click leaves the dialog no
        // longer showing.
        for (int button : new int[] {R.id.dialog_ok, R.id.dialog_close}) {
            CustomDialogClass dialog = show("Bye", "Well done");
            AtomicBoolean cancelled = new AtomicBoolean();
            dialog.setOnCancelListener(d -> cancelled.set(true));
            dialog.findViewById(button).performClick();
            // Runs the messages queued on the main looper so the cancel listener has run before
            // the asserts read the flag.
            ShadowLooper.idleMainLooper();
            assertTrue(cancelled.get());
            assertFalse(dialog.isShowing());
        }
    }
}
