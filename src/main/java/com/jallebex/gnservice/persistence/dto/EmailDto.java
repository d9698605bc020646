package com.jallebex.gnservice.persistence.dto;

/**
 * SMTP settings and the recipient of one email.
 */
public class EmailDto extends EmailSettingsDto {

    private String emailTo;

    public String getEmailTo() {
        return emailTo;
    }

    public void setEmailTo(String emailTo) {
        this.emailTo = emailTo;
    }

}
