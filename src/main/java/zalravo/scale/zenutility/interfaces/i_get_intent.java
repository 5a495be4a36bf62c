/*
 * Callback contract that passes an Intent along with a string tag and an int value.
 */
package zalravo.scale.zenutility.interfaces;

import android.content.Intent;

public interface i_get_intent {

    public void getIntent(String tag, Intent intent, int data);

}
