package zalravo.scale.zenutility.modelAndResponses;

/**
 * One label/value cell of a salary breakdown; model_count_leaves holds the same pair (tabName is
 * the label, count the value).
 */
public class model_sal extends model_count_leaves {
    public model_sal(String label, String value) {
        super(label, value);
    }
}
