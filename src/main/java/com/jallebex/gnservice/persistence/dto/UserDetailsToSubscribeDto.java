package com.jallebex.gnservice.persistence.dto;

/**
 * A user to be subscribed, with the email and cell number to reach them on.
 */
public class UserDetailsToSubscribeDto {

    private String userId;
    private String userEmail;
    private String userCellNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCellNo() {
        return userCellNo;
    }

    public void setUserCellNo(String userCellNo) {
        this.userCellNo = userCellNo;
    }

}
