package com.jallebex.gnservice.persistence.dto;

/**
 * SMTP settings and the recipient of one email.
 */
public class EmailDto {

    private String smtpServerAddress;
    private int port;
    private String userName;
    private String password;
    private String senderEmail;
    private String emailTo;
    private boolean useAuthentication;
    private boolean useSSLTLS;

    public String getSmtpServerAddress() {
        return smtpServerAddress;
    }

    public void setSmtpServerAddress(String smtpServerAddress) {
        this.smtpServerAddress = smtpServerAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

    public boolean getUseAuthentication() {
        return useAuthentication;
    }

    public void setUseAuthentication(boolean useAuthentication) {
        this.useAuthentication = useAuthentication;
    }

    public boolean getUseSSLTLS() {
        return useSSLTLS;
    }

    public void setUseSSLTLS(boolean useSSLTLS) {
        this.useSSLTLS = useSSLTLS;
    }

}
