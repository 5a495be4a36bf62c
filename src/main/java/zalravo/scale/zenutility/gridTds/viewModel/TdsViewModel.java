/*
 * Keeps a list of model_files in a ViewModel, so the list can outlive the screen that shows it.
 * The list starts empty and can be read or replaced whole.
 */
package zalravo.scale.zenutility.gridTds.viewModel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import zalravo.scale.zenutility.modelAndResponses.model_files;

public class TdsViewModel extends ViewModel {
    public ArrayList<model_files> modelFilesArrayList;

    public TdsViewModel()
    {
        modelFilesArrayList = new ArrayList<>();
    }

    public ArrayList<model_files> getModelFilesArrayList() {
        return modelFilesArrayList;
    }

    /**
     * Stores the reference itself, so later edits to the passed list show through
     * getModelFilesArrayList.
     */
    public void setModelFilesArrayList(ArrayList<model_files> modelFilesArrayList) {
        this.modelFilesArrayList = modelFilesArrayList;
    }
}
