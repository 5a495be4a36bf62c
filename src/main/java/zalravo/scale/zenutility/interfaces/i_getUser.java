/*
 * Callback contract that hands back a user object together with a flag string.
 */
package zalravo.scale.zenutility.interfaces;

public interface i_getUser {

    public void getUser(Object user, String flag);

}
