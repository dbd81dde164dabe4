/*
 * Checked exception for network API failures that can carry a status code and error message, which
 * default to "-1" and a fixed connection-error text.
 */
package com.ixderen.module.lib.exception;

public class NetAPIException extends Exception {

   
    private static final long serialVersionUID = 917760694040976673L;

    private String statusCode = "-1";

    private String errorMessage = "网络连接异常,请确保网络通畅";

    public NetAPIException() {
    }

    public NetAPIException(String msg) {
        super(msg);
    }

    public NetAPIException(String msg, Exception cause) {
        super(msg, cause);
    }

    /**
     * Only errorMessage receives msg here, so getMessage() returns null; read the text through
     * getErrorMSG().
     */
    public NetAPIException(String statusCode, String msg) {
        this.statusCode = statusCode;
        this.errorMessage = msg;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getErrorMSG() {
        return errorMessage;
    }
   

}
