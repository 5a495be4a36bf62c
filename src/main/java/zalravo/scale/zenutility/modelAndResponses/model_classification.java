package zalravo.scale.zenutility.modelAndResponses;

/**
 * Same id/desc shape as model_type_data.
 */
public class model_classification extends model_type_data {
}
