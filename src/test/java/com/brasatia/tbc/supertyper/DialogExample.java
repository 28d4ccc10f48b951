/*
 * Prints, rather than asserts, what the dialog shows for a message, conclusion and button press
 * read from system properties. A case can be tried by setting those properties on the test run.
 * The test builds and shows the dialog, then reports its texts, which icon holds the image, the
 * message margins and the conclusion gravity. It then clicks one button and reports whether the
 * cancel listener ran and whether the dialog is still showing.
 */
package com.brasatia.tbc.supertyper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Plays a game screen: shows the dialog from the properties message, conclusion and press. */
@RunWith(RobolectricTestRunner.class)
public class DialogExample {

    @Test
    public void show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Drawable image = new ColorDrawable(Color.MAGENTA);
        // An absent message becomes an empty string, while an absent conclusion stays null.
        // CustomDialogClassTest shows that null takes the diamond path.
        CustomDialogClass dialog = new CustomDialogClass(activity,
                System.getProperty("message", ""), System.getProperty("conclusion"), image);
        // A one-element array lets the lambda change the flag while the captured variable stays
        // effectively final.
        boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();

        TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
        TextView conclusion = (TextView) dialog.findViewById(R.id.dialog_conclusion);
        RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Identity is checked against result_icon first, then diamond_icon. The result is none
        // when neither holds the image, as in the thank-you case.
        String holder = ((ImageView) dialog.findViewById(R.id.result_icon)).getDrawable() == image
                ? "result_icon"
                : ((ImageView) dialog.findViewById(R.id.diamond_icon)).getDrawable() == image
                        ? "diamond_icon" : "none";
        System.out.println("message: " + content.getText());
        System.out.println("conclusion: " + conclusion.getText());
        System.out.println("ok button: " + ((TextView) dialog.findViewById(R.id.dialog_ok)).getText());
        System.out.println("image in: " + holder);
        System.out.println("message margins (left, top, right, bottom px): " + margins.leftMargin + ", "
                + margins.topMargin + ", " + margins.rightMargin + ", " + margins.bottomMargin);
        // Gravity is a combination of bits, so hex shows it directly; for example, Gravity.CENTER
        // prints as 0x11.
        System.out.println("conclusion gravity: 0x" + Integer.toHexString(conclusion.getGravity()));

        String press = System.getProperty("press", "ok");
        // Any press value other than close, including the default, clicks OK.
        dialog.findViewById("close".equals(press) ? R.id.dialog_close : R.id.dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("pressed " + press + ": cancelled " + cancelled[0] + ", showing " + dialog.isShowing());
    }
}
