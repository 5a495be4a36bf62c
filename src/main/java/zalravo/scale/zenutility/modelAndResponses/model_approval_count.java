package zalravo.scale.zenutility.modelAndResponses;

import android.graphics.drawable.Drawable;

/**
 * A grid entry (title, drawable) with the number of requests waiting.
 */
public class model_approval_count extends model_grid {
    private String count;

    public model_approval_count(String title, String count, Drawable drawable) {
        setTitle(title);
        setDrawable(drawable);
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
