package com.torritix.SuperBusSoft2.control;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * The automatic card-payment controller as the screens see it. There is one controller: the main
 * screen hands it its views, while the pay screens and the floating window pass nulls to reach
 * the same one.
 */
public abstract class FlashCardFactory {
    private static AutoFlashCard afc;

    /** 1 ready to swipe, 2 unpaid bill (cannot swipe), 3 updating; 0 before the first start. */
    public int state;

    /** Checks the card service and its bill. Runs again each time the main screen's content changes. */
    public abstract void start();

    /** Writes the server's response for the current bill to the card. */
    public abstract void setBillEnsure(String response);

    /**
     * Returns the controller. Non-null arguments replace the screen, icon and hint it works on;
     * nulls keep the current ones.
     */
    public static synchronized AutoFlashCard getDefaultAFC(Activity context, ImageView target, View hintLayout) {
        if (afc == null) {
            afc = new AutoFlashCard();
        }
        if (context != null) {
            afc.attach(context);
        }
        if (target != null) {
            AutoFlashCard.target = target;
        }
        if (hintLayout != null) {
            AutoFlashCard.main_hint_text = hintLayout;
        }
        return afc;
    }
}
