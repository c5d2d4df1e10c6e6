// Stand-in for Fast Android Networking's error (com.androidnetworking.error.ANError): names what
// went wrong, e.g. "connectionError", "responseFromServerError", "parseError", "requestCancelledError".
package com.androidnetworking.error;

public class ANError extends Exception {

    private final String errorDetail;

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
