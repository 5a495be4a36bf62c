package zalravo.scale.zenutility.interfaces;

public interface i_getUser {

    public void getUsersss(Object user, String flag);

}
