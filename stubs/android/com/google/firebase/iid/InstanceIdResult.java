// Stand-in for com.google.firebase.iid.InstanceIdResult (the real one needs Google Play services):
// the token handed out by FirebaseInstanceId.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
