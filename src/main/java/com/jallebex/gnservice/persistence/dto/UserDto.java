/*
 * Wraps a user response, made of a Result plus rc, rm and src values, and converts it into a
 * UserDbo.
 */
package com.jallebex.gnservice.persistence.dto;

import com.jallebex.gnservice.communication.response.models.Result;
import com.jallebex.gnservice.persistence.dbo.UserDbo;

public class UserDto {

    /**
     * The fields are public and also have accessors; under JavaBeans naming, getRC and getRM map
     * to the properties RC and RM.
     */
    public Result result;
    public int rc;
    public String rm;
    public String src;

    public Result getResult() {
        return result;
    }
    public int getRC() {
        return rc;
    }
    public String getRM() {
        return rm;
    }
    public String getSrc() {
        return src;
    }

    public void setResult(Result result) {
        this.result = result;
    }
    public void setRC(int rc) {
        this.rc = rc;
    }
    public void setRM(String rm) {
        this.rm = rm;
    }
    public void setSrc(String src) {
        this.src = src;
    }



    /**
     * Copies the user fields from result, and rc, rm and src from this object, into a new UserDbo.
     * Result must be non-null, or a NullPointerException is thrown.
     */
    public UserDbo convertToDbo() {
        UserDbo dbo = new UserDbo();

        dbo.setUserId(this.result.userId);
        dbo.setUserName(this.result.userName);
        dbo.setFirstName(this.result.firstName);
        dbo.setLastName(this.result.lastName);
        dbo.setIsActive(this.result.isActive);
        dbo.setToken(this.result.token);
        dbo.setGroupId(this.result.groupId);
        dbo.setHasKeys(this.result.hasKeys);
        dbo.setIsOwner(this.result.isOwner);
        dbo.setUnsafeApCount(this.result.unsafeApCount);
        dbo.setRc(this.rc);
        dbo.setRm(this.rm);
        dbo.setSrc(this.src);
        dbo.setEmail(this.result.email);

        return dbo;
    }

    @Override
    public String toString() {
        // Also dereferences result, so calling it while result is null throws
        // NullPointerException.
        return "Result=" + result.toString() + "\nrc=" + rc + "\nrm" + rm + "\nsrc" + src;
    }



}
