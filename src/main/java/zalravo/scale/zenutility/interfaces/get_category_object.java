/*
 * Callback contract that passes back an object labelled by a string tag.
 */
package zalravo.scale.zenutility.interfaces;

public interface get_category_object {

    public void getCategoryObject(String tag, Object object);
}
