/*
 * Shows a title-less dialog with a message, a conclusion line and one image, and closes it from
 * either button. The constructor only stores the texts and drawable, and onCreate applies them
 * once the layout is inflated. The conclusion decides where the drawable goes: with no conclusion
 * it goes in the diamond view, and with one fixed thank-you text it is not shown and the message
 * is re-spaced instead.
 */
package com.brasatia.tbc.supertyper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomDialogClass extends Dialog implements View.OnClickListener {

    private Activity activity;
    private Button yes;
    private ImageButton btnClose;
    private CharSequence message;
    private CharSequence conclusion;
    private Drawable img;
    private TextView result1;
    private TextView result2;
    private ImageView resultImg;
    private ImageView diamond;

    public CustomDialogClass(Activity a, CharSequence msg, CharSequence con, Drawable img) {
        super(a);
        this.activity = a;
        this.message = msg;
        this.conclusion = con;
        this.img = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        yes = findViewById(R.id.dialog_ok);
        yes.setOnClickListener(this);
        btnClose = findViewById(R.id.dialog_close);
        btnClose.setOnClickListener(this);
        result1 = findViewById(R.id.dialog_content);
        result1.setText(message);
        result2 = findViewById(R.id.dialog_conclusion);
        result2.setText(conclusion);
        resultImg = findViewById(R.id.result_icon);
        diamond = findViewById(R.id.diamond_icon);

        // The null check must come first, because the equals call below would throw on null.
        if (conclusion == null) {
            diamond.setImageDrawable(img);
            yes.setText("Just Easy!");
        } else if (!conclusion.equals("Thank you for using it! :)")){
            resultImg.setImageDrawable(img);
        } else {
            // change layout
            // get/set setMargins dynamically
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) result1.getLayoutParams();
            // Margins are given in dips and turned into pixels by the screen density, with the
            // fraction cut off: at density 2.0, the top is 76 px and each side is 50 px.
            int dpValueTop = 38; // margin in dips
            int dpValueSide = 25; // margin in dips
            float d = getContext().getResources().getDisplayMetrics().density;
            int margin_to_top = (int)(dpValueTop * d); // margin in pixels
            int margin_to_side = (int)(dpValueSide * d); // margin in pixels
            params.setMargins(margin_to_side, margin_to_top, margin_to_side, 0);
            result1.setLayoutParams(params);
            // re-set gravity of conclusion
            result2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons cancel, which also dismisses the dialog; any other view still reaches
            // the dismiss below.
            case R.id.dialog_ok:
                cancel();
                break;
            case R.id.dialog_close:
                cancel();
                break;
            default:
                break;
        }
        dismiss();
    }
}
