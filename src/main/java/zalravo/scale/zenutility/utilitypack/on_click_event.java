/*
 * Callback interface that hands a single string id to its implementer.
 */
package zalravo.scale.zenutility.utilitypack;

public interface on_click_event {
    public void onClickEvent(String id);
}
