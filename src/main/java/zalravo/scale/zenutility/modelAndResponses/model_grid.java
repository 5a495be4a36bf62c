/*
 * Holds a title and a Drawable for one grid entry, both set through setters. model_approval_count
 * sets both in its constructor.
 */
package zalravo.scale.zenutility.modelAndResponses;

import android.graphics.drawable.Drawable;

public class model_grid {
    private String title;
    private Drawable drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
