/*
 * Pairs a tab name with a count, both Strings, supplied through the constructor or the setters;
 * the class has no @SerializedName keys and no no-argument constructor.
 */
package zalravo.scale.zenutility.modelAndResponses;

public class model_count_leaves {
    private String tabName;
    private String count;

    /**
     * Stores both arguments as given with no checks, so null, empty or non-numeric counts are kept
     * and appear in toString as written.
     */
    public model_count_leaves(String tabName, String count) {
        this.tabName = tabName;
        this.count = count;
    }

    @Override
    public String toString() {
        return "model_count_leaves{" +
                "tabName='" + tabName + '\'' +
                ", count='" + count + '\'' +
                '}';
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
