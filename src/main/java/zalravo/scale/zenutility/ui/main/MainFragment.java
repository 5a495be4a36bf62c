/*
 * Inflates the main_fragment layout as this fragment's view, and obtains a MainViewModel scoped to
 * this fragment once the host activity has been created.
 */
package zalravo.scale.zenutility.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import zalravo.scale.zenutility.R;

public class MainFragment extends Fragment {

    private MainViewModel mViewModel;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) keeps the same model instance across configuration changes until
        // the fragment is finally destroyed.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

}
