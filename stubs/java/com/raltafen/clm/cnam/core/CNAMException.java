/* Stand-in for the CNAM core library's CNAMException. */
package com.raltafen.clm.cnam.core;

/**
 * Erreur d un client CNAM : code, et detail (code et libelle) du service appele.
 */
public class CNAMException extends Exception {

    private final String errorCode;

    private String detailCode;

    private String detailLabel;

    public CNAMException(String errorCode) {
        this(errorCode, errorCode);
    }

    public CNAMException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public String getDetailLabel() {
        return detailLabel;
    }

    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }
}
