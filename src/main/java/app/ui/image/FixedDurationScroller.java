/*
 * Makes every scroll run for one configured duration, 1000 milliseconds unless set otherwise.
 */
package app.ui.image;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * Passed as milliseconds to Scroller.startScroll; change it before a scroll starts.
     */
    public int duration = 1000;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int str_x, int str_y, int x, int y) {
        // Without this override, the four-argument form would use Scroller's own default duration.
        super.startScroll(str_x, str_y, x, y, duration);
    }

    // The requested time is ignored; every scroll uses the configured duration
    @Override
    public void startScroll(int str_x, int str_y, int x, int y, int time) {
        super.startScroll(str_x, str_y, x, y, duration);
    }
}
