/*
 * A bean that records one HTTP postback: whether it succeeded, the status code, the request and
 * response bodies, and a message. It has no logic.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * The outcome of one HTTP postback: the request sent and the response or error received.
 */
public class HttpServiceCallResult {

    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean callBackSuccess;
    /**
     * Boxed, so it stays null until set. A result without a status code can therefore be told
     * apart from one that has a code.
     */
    private Integer statusCode;
    private String requestBody;
    private String responseBody;
    private String message;

    public boolean isCallBackSuccess() {
        return callBackSuccess;
    }

    public void setCallBackSuccess(boolean callBackSuccess) {
        this.callBackSuccess = callBackSuccess;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
