package com.raltafen.clm.ald.client;

import fr.cnamts.affectionlongueduree.ListerResponse;

/**
 * Reponse de l appel SEREQALD lister, avec les messages recu (logIn) et envoye (logOut).
 */
public class ALDResponse {

    private ListerResponse reponse;

    private String logIn;

    private String logOut;

    public ListerResponse getReponse() {
        return reponse;
    }

    public void setReponse(ListerResponse reponse) {
        this.reponse = reponse;
    }

    public String getLogIn() {
        return logIn;
    }

    public void setLogIn(String logIn) {
        this.logIn = logIn;
    }

    public String getLogOut() {
        return logOut;
    }

    public void setLogOut(String logOut) {
        this.logOut = logOut;
    }
}
