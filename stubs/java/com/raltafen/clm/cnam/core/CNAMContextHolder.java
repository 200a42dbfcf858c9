/* Stand-in for the CNAM core library's CNAMContextHolder. */
package com.raltafen.clm.cnam.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Contexte CNAM de chaque thread.
 */
public final class CNAMContextHolder {

    private static final ThreadLocal<CNAMContext> CONTEXT = ThreadLocal.withInitial(CNAMContext::new);

    public static CNAMContext currentContext() {
        return CONTEXT.get();
    }

    /**
     * Parametres, messages recu (logIn) et envoye (logOut) de l appel en cours.
     */
    public static class CNAMContext {

        private final Map<String, String> parameters = new HashMap<String, String>();

        private String logIn;

        private String logOut;

        /**
         * Plain stand-in: no e-carte Vitale service here, every card is taken as valid.
         */
        public void validationECarteVitale(Map<String, String> parameters) {
        }

        public void clear() {
            parameters.clear();
            logIn = null;
            logOut = null;
        }

        public Map<String, String> getParameters() {
            return parameters;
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

        public void setReadFacturation(boolean readFacturation) {
        }
    }
}
