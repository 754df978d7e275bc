package in.agentcode47.tollfreeindia.constants;

import android.graphics.Color;

public class Constants {

    /**
     * Scales the red, green and blue of color by factor and keeps its alpha, so 0.80f gives a
     * darker shade of the same colour.
     */
    public static int manipulateColor(int color, float factor) {
        return Color.argb(Color.alpha(color),
                Math.min(Math.round(Color.red(color) * factor), 255),
                Math.min(Math.round(Color.green(color) * factor), 255),
                Math.min(Math.round(Color.blue(color) * factor), 255));
    }
}
