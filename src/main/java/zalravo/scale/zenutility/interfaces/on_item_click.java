/*
 * Click callback that carries a tag, the clicked view, its position and an attached object.
 */
package zalravo.scale.zenutility.interfaces;

import android.view.View;

public interface on_item_click {
    public void onItemClick(String tag, View v, int position, Object obj);
}
