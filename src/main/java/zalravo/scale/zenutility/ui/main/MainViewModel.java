/*
 * Empty ViewModel obtained by MainFragment; it holds no state or logic.
 */
package zalravo.scale.zenutility.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
