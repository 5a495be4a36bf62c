/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package zalravo.scale.zenutility.modelAndResponses;

public class model_files {
}
