package zalravo.scale.zenutility.modelAndResponses;

/**
 * Same id/value shape as model_tds_type.
 */
public class model_expense_master extends model_tds_type {
}
